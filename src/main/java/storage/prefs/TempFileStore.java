/*
 * Keeps string values as files, one per key, named key plus ".sptmp" in the directory
 * PathUtils.getSpDir returns, and writes and reads them through FileUtils.
 */
package storage.prefs;

import app.storage.FileUtils;
import app.storage.PathUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * 存储于缓存文件中的数据
 */
public class TempFileStore {
    private static final String tempFileSuffix = "sptmp";
    private static TempFileStore instance;

    private TempFileStore() {
    }

    public static TempFileStore getInstance() {
        if (instance == null) {
            synchronized (TempFileStore.class) {
                instance = new TempFileStore();
            }
        }
        return instance;
    }

    /**
     * The key goes into the file name unchanged, so two keys share a file only if they are equal
     * strings.
     */
    private String buildPath(String key) {
        return PathUtils.getSpDir() + File.separator + key + "." + tempFileSuffix;
    }

    /**
     * 生成空文件
     */
    public void writeEmpty(String key) {
        String filePath = buildPath(key);
        try {
            // Writes a zero-length file. UTF-8 is a charset every Java platform must support, so
            // this catch never runs.
            FileUtils.writeBytesToFile("".getBytes("utf-8"), filePath);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String readFile(String key) {
        String filePath = buildPath(key);
        return FileUtils.readFileToString(filePath);
    }

    public void writeFile(String key, String content) {
        String filePath = buildPath(key);
        try {
            // Content is encoded as UTF-8; a null content throws NullPointerException at this
            // call.
            FileUtils.writeBytesToFile(content.getBytes("utf-8"), filePath);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
