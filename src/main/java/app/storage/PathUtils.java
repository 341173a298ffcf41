/*
 * Builds the app's file and directory path strings from the Android files, cache and external
 * storage directories. Only clearAllDirs creates anything on disk; the other methods just return
 * strings. getStorageRootDir checks WRITE_EXTERNAL_STORAGE on every call, so getAppDir and
 * getDownloadDir, and every path built on them, can point at external storage or at the files
 * directory depending on the permission at that moment. Trailing separators differ:
 * getFilesDirPath, getStorageRootDir, getDownloadDir and getSyncDir end in one while most others
 * do not, which is why the builders add File.separator where they join.
 */
package app.storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.renvivik.baselib.BaseApplication;

import device.AppInfo;

import java.io.File;

import hash.HashUtils;

public class PathUtils {
    // 1.应用目录

    private static final String APP_DIR_NAME = "renviVik";
    private static final String SP_DIR_NAME = "sp";
    // 2.files目录
    public static String getFilesDirPath() {
        return BaseApplication.getAppContext().getFilesDir().toString() + File.separator;
    }

    // 3.存储根目录
    public static String getStorageRootDir() {
        // Without the permission this falls back to getFilesDirPath. With the permission denied
        // and a files directory F, getAppDir gives F/renviVik, the same string as getAppFilesDir.
        Context context = BaseApplication.getAppContext();

        // 检查有没有写入外部存储权限
        boolean isExternalWritable = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (isExternalWritable) {
            return Environment.getExternalStorageDirectory().toString() + File.separator;
        }

        return getFilesDirPath();
    }

    // 4.下载目录
    public static String getDownloadDir() {
        return getStorageRootDir() + Environment.DIRECTORY_DOWNLOADS + File.separator;
    }

    // 5.应用下载目录
    public static String getAppDownloadDir() {
        // Uses the literal "renviVik" rather than APP_DIR_NAME, and adds no trailing separator.
        return getDownloadDir() + "renviVik";
    }

    // 6.应用根目录
    public static String getAppDir() {
        return getStorageRootDir() + APP_DIR_NAME;
    }

    public static String getSpDir() {
        // getDataDir already ends in a slash, so this yields /data/data/<package>//sp;
        // java.io.File collapses the doubled separator when the path is used.
        return getDataDir() + File.separator + SP_DIR_NAME;
    }

    // 7.同步 目录
    public static String getSyncDir() {
        return getFilesDirPath() + "sync" + File.separator;
    }

    public static String getScriptDir() {
        return getSyncDir() + "script" + File.separator;
    }

    public static String getEngineFilePath() {
        // Each sync file carries the .text suffix and sits directly in getSyncDir.
        return getSyncDir() + "engine.text";
    }

    public static String getNoteFilePath() {
        return getSyncDir() + "note.text";
    }

    public static String getSettingFilePath() {
        return getSyncDir() + "setting.text";
    }

    public static String getSiteFilePath() {
        return getSyncDir() + "site.text";
    }

    public static String getMobileSettingFilePath() {
        return getSyncDir() + "Mobile-setting.text";
    }

    public static String getTodoFilePath() {
        return getSyncDir() + "todo.text";
    }

    public static String getManualFilePath() {
        return getSyncDir() + "manual.text";
    }

    public static String getWallPaperFilePath() {
        return getSyncDir() + "wallPaper.text";
    }

    public static String getWallPaperDir() {
        return getFilesDirPath() + "wallPaper" + File.separator;
    }

    public static String getNewWallPaperFilePath() {
        String wallPaperDir = getWallPaperDir();
        String version = AppInfo.getVersion();

        // The name joins AppInfo.getVersion and the current millisecond count, so calls made in
        // different milliseconds get different paths.
        return wallPaperDir + version + "_" + System.currentTimeMillis() + ".png";

    }

    // 8.缩略图目录
    public static String getThumbnailDir() {
        return getFilesDirPath() + "thumbnail";
    }

    // 9.图标目录
    public static String getIconDir() {
        return getThumbnailDir() + File.separator + "icon";
    }



    // 10.图片目录
    public static String getImagesDir() {
        return getAppDir() + File.separator + "images";
    }


    // 11.多窗口目录
    public static String getMultiDir() {
        return getAppDir() + File.separator + "multi";
    }

    // 12.日志目录
    public static String getLogsDir() {
        return getAppDir() + File.separator + "logs";
    }

    // 13.OTA目录
    public static String getOtaDir() {
        return getAppDir() + File.separator + "ota";
    }


    // 14.缓存目录
    public static String getCacheDir2() {
        return BaseApplication.getAppContext().getCacheDir().getAbsolutePath();
    }
    // 15.data目录
    public static String getDataDir() {
        // Built from a fixed /data/data/ prefix and the package name instead of a Context
        // directory call, and ends in a slash.
        return "/data/data/" + AppInfo.getPackageName(BaseApplication.getAppContext()) + "/";
    }

    // 16.缩略图路径
    public static final String THUMB_PREFIX = "thumb-";

    public static String getThumbnailFilePath(String identity) {
        // Thumbnails go in the multi directory under the app root, not in getThumbnailDir.
        return getMultiDir() + File.separator + THUMB_PREFIX + identity + ".jpg";
    }
    public static String getIconFilePath(String address) {
        // The address passes through HashUtils.hash to form the file name inside thumbnail/icon.
        return getIconDir() + File.separator + "icon_" + HashUtils.hash(address) + ".png";
    }

    public static String getAccountDir() {
        return getAppDir() + File.separator + ".account";
    }

    public static String getAccountFilePath() {
        return getAccountDir() + File.separator + "tnuocca.wee";
    }

    // 创建所有缺失的目录
    public static void clearAllDirs() {

        // The order of these calls does not matter, because createDirIfMissing uses mkdirs, which
        // also builds missing parents; none of the results are checked.
        FileUtils.createDirIfMissing(getAppDir());
        FileUtils.createDirIfMissing(getDataDir());
        FileUtils.createDirIfMissing(getCacheDir2());
        FileUtils.createDirIfMissing(getAccountDir());
        FileUtils.createDirIfMissing(getSpDir());
        FileUtils.createDirIfMissing(getThumbnailDir());
        FileUtils.createDirIfMissing(getMultiDir());
        FileUtils.createDirIfMissing(getDownloadDir());
        FileUtils.createDirIfMissing(getAppDownloadDir());
        FileUtils.createDirIfMissing(getOtaDir());
        FileUtils.createDirIfMissing(getAppFilesDir());
        FileUtils.createDirIfMissing(getSyncDir());
        FileUtils.createDirIfMissing(getWallPaperDir());
        FileUtils.createDirIfMissing(getImagesDir());
        FileUtils.createDirIfMissing(getScriptDir());
        FileUtils.createDirIfMissing(getIconDir());




    }

    public static String getAppFilesDir() {
        return getFilesDirPath() + APP_DIR_NAME;

    }

    public static String getIconFilePathForHash(String host) {
        String iconDir = getThumbnailDir();
        // Places the icon directly in getThumbnailDir, so for the same input this path differs
        // from getIconFilePath, which uses the icon subdirectory.
        return iconDir + File.separator + "icon_" + HashUtils.hash(host)+ ".png";

    }
}
