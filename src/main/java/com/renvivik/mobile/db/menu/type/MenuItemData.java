/*
 * Carries one menu item between JSON and local storage: title, link, local image name and remote
 * image url, keyword, rating, time, source, a list of type tags and a search keyword, plus several
 * boolean flags. fastjson maps the JSON key _id onto mid, while _mmid is the separate database
 * key. Getters and setters are plain, with the boolean getters named getIs..., and the full
 * constructor copies all seventeen values unchecked.
 */
package com.renvivik.mobile.db.menu.type;

import java.util.List;

import app.model.list.OperationResult;

import com.alibaba.fastjson.annotation.JSONField;

public class MenuItemData extends OperationResult {
    //数据库ID
    public Long _mmid;

    /**
     * fastjson writes and parses this field under the key _id instead of mid.
     */
    @JSONField(name = "_id")
    public String mid;

    public String uid;
    //标题
    public String name;
    public String url;
    //本地图片名称
    public String imgname;
    //网络图片url
    public String src;
    //关键词
    public String keyword;
    //评分
    public String rate;
    /**
     * Primitive long, so 0 when no value is supplied.
     */
    public long time;
    public boolean isInfinity;
    //是否是中文网站
    public boolean isZh;
    //来源
    public String source;
    /**
     * An int that defaults to 0 when neither the JSON nor a constructor supplies a value.
     */
    public int descrption;
    //是否强制置顶
    public boolean isAboveall;
    /**
     * May be null, since neither a field initialiser nor the empty constructor creates a list.
     */
    public List<String> type;
    // 关键字搜索字段
    public String searchKeyWord;

    public int getDescrption() {
        return descrption;
    }

    public String getImgname() {
        return imgname;
    }

    public boolean getIsAboveall() {
        return isAboveall;
    }

    public boolean getIsInfinity() {
        return isInfinity;
    }

    public boolean getIsZh() {
        return isZh;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public String getSource() {
        return source;
    }

    public String getSrc() {
        return src;
    }

    public long getTime() {
        return time;
    }

    public List<String> getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public Long get_mmid() {
        return _mmid;
    }

    public void setDescrption(int descrption) {
        this.descrption = descrption;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public void setIsAboveall(boolean isAboveall) {
        this.isAboveall = isAboveall;
    }

    public void setIsInfinity(boolean isInfinity) {
        this.isInfinity = isInfinity;
    }

    public void setIsZh(boolean isZh) {
        this.isZh = isZh;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void set_mmid(Long _mmid) {
        this._mmid = _mmid;
    }

    /**
     * Assigns each argument in order with no validation; the type list is stored as given, so
     * later changes to the caller's list show here too.
     */
    public MenuItemData(Long _mmid, String mid, String uid, String name, String url, String imgname, String src, String keyword, String rate, long time, boolean isInfinity, boolean isZh, String source, int descrption, boolean isAboveall, List<String> type, String searchKeyWord) {
        this._mmid = _mmid;
        this.mid = mid;
        this.uid = uid;
        this.name = name;
        this.url = url;
        this.imgname = imgname;
        this.src = src;
        this.keyword = keyword;
        this.rate = rate;
        this.time = time;
        this.isInfinity = isInfinity;
        this.isZh = isZh;
        this.source = source;
        this.descrption = descrption;
        this.isAboveall = isAboveall;
        this.type = type;
        this.searchKeyWord = searchKeyWord;
    }

    /**
     * No-argument form, which JSON libraries such as fastjson use to create the object before
     * filling its fields.
     */
    public MenuItemData() {
    }
}
