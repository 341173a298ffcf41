/*
 * Stores engine modes through BackUpDao under the SEARCHER sync key and keeps bgText to at most
 * two characters on both add and update. saveSearchEngine fills a mode from a name and a search
 * URL, then either inserts it or overwrites the stored row found by its old uuid. save replaces
 * the whole table with copies of a given list.
 */
package search;

import android.text.TextUtils;

import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.gen.EngineAdditionalModeDao;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;

import java.util.ArrayList;
import java.util.List;

import app.converter2.BackUpDao;
import hash.HashUtils;

public class EngineAdditionalModeManager extends BackUpDao<EngineAdditionalMode, EngineAdditionalModeDao> {
	private static EngineAdditionalModeManager instance;
	
	/**
	 * Lazily creates the shared instance under the class lock on the first call.
	 */
	public static final synchronized EngineAdditionalModeManager getInstance() {
		if (instance == null) {
			instance = new EngineAdditionalModeManager();
		}
		return instance;
	}
	
	public EngineAdditionalModeManager() {
		super(EngineAdditionalMode.class);
	}
	
	@Override
	public long add(EngineAdditionalMode mode, boolean b) {
		// bgText longer than two characters is cut to its first two, so Bing is stored as Bi; null
		// or empty text passes through.
		if (!TextUtils.isEmpty(mode.bgText)) {
			if (mode.bgText.length() > 2) {
				mode.bgText = mode.bgText.substring(0,2);
			}
		}
		return super.add(mode, b);
	}
	
	/**
	 * Copies every listed field except _id, so the copy is added as a new row; types is assigned
	 * directly, so both objects share the same list.
	 */
	public EngineAdditionalMode copyMode(EngineAdditionalMode source) {
		EngineAdditionalMode dest = new EngineAdditionalMode();
		dest.bgColor = source.bgColor;
		dest.bgFont = source.bgFont;
		dest.bgText = source.bgText;
		dest.bgType = source.bgType;
		dest.target = source.target;
		dest.updatetime = source.updatetime;
		dest.name = source.name;
		dest.logo = source.logo;
		dest.uuid = source.uuid;
		dest.types = source.types;
		return dest;
	}
	
	@Override
	public String backUpKey() {
		return SyncKeys.SEARCHER.getValue();
	}
	
	public EngineAdditionalMode findFirstByName(String name) {
		return listFirst(EngineAdditionalModeDao.Properties.Name.eq(name));
	}

	public void del(String uuid) {
		// Removes every row with this uuid, not only the first one.
		del(list(EngineAdditionalModeDao.Properties.Uuid.eq(uuid)));
	}

	public EngineAdditionalMode findFirstByUuid(String uuid) {
		return listFirst(EngineAdditionalModeDao.Properties.Uuid.eq(uuid));
	}

	public EngineAdditionalMode saveSearchEngine(EngineAdditionalMode mode, String name, String search_url, String old_id) {
		if (mode == null){
			return null;
		}
		mode.bgFont = 30;
		mode.name = name;
		mode.target = search_url;
		mode.updatetime = System.currentTimeMillis();

		ArrayList<SearchTypeBean> searchList = new ArrayList<SearchTypeBean>();
		SearchTypeBean searchTypeBean = new SearchTypeBean();
		searchTypeBean.name = name;
		searchTypeBean.url = search_url;
		searchList.add(searchTypeBean);
		mode.types = searchList;
		// The fresh uuid comes from the current time and survives only for new entries, because an
		// update takes the stored uuid instead.
		mode.uuid = "add-search-" + HashUtils.hash(String.valueOf(System.currentTimeMillis()));
		//当id是空的时候，说明是新的
		if(TextUtils.isEmpty(old_id)){
			add(mode);
		}else{
			EngineAdditionalMode store_mode = findFirstByUuid(old_id);
			// When old_id matches no stored row, nothing is written, but the filled mode is still
			// returned.
			if(store_mode!=null){
				//如果找到那么更新
				mode._id = store_mode._id;
				//新的uuid采用老的值
				mode.uuid = store_mode.uuid;
				update(mode);
			}
		}
		return mode;
	}

	@Override
	public boolean update(EngineAdditionalMode src, boolean waitUpdateTime) {
		// Every update stamps the current time, replacing any updatetime the caller set.
		src.updatetime = System.currentTimeMillis();
		if (!TextUtils.isEmpty(src.bgText)) {
			if (src.bgText.length() > 2) {
				src.bgText = src.bgText.substring(0,2);
			}
		}
		return super.update(src,waitUpdateTime);
	}

	public void save(List<EngineAdditionalMode> engineAdditionalModes, boolean waitUpdateTime) {
		// All existing rows are deleted first, so an empty list leaves the table empty.
		del(queryAll());
		for (EngineAdditionalMode src : engineAdditionalModes) {
			EngineAdditionalMode dest = copyMode(src);
			add(dest, waitUpdateTime);
		}
	}
	
}
