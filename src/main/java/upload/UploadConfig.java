/*
 * Holds upload settings with their defaults and copies them through Object.clone, which is
 * shallow, so a copy shares the same httpManager object. copyOf never returns null: a null
 * argument or a failed clone yields a fresh default config.
 */
package upload;

import com.qiniu.android.http.j_2;

public final class UploadConfig implements Cloneable {

    /**
     * 上传服务器地址
     */
    public String uploadUrl = "https://pipeline.qiniu.com";
    /**
     * 自定义 Http 网络请求客户端
     */
    public j_2 httpManager;
    /**
     * 重试上传次数
     */
    public int retryCount = 3;
    /**
     * 请求超时时间
     */
    public int connectTimeout = 10;


    public static UploadConfig copyOf(UploadConfig config) {
        if (config == null) {
            return new UploadConfig();
        }
        try {
            return config.clone();
        } catch (CloneNotSupportedException e) {
            return new UploadConfig();
        }
    }

    @Override
    public UploadConfig clone() throws CloneNotSupportedException {
        return (UploadConfig) super.clone();
    }
}
