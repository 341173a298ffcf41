/*
 * Static helpers for local file work on Android: streaming bytes into files, copying, reading
 * text, renaming and deleting, saving bitmaps, and handing files to other apps or to the media
 * scanner. Most writers funnel through writeStreamToFile or writeBytesToFile. Deletions go through
 * deleteFile or deleteFileSafely, and deleteFileSafely itself calls renameFile, which calls
 * deleteFile on its target first. Most methods report failure through a return value such as
 * false, null or an empty string, and print the exception instead of throwing it, so callers must
 * check the result.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.image.Logger2;
import app.image.StringUtils;

import com.renvivik.baselib.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

/**
 * 文件操作工具类
 * 提供常用的文件操作方法，包括文件读写、复制、删除等
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    
    /**
     * 文件缓冲大小
     */
    public static final int BUFFER_SIZE = 4096;
    
    /**
     * 兆字节大小常量
     */
    public static final long ONE_MB = 1024 * 1024;

    /**
     * 安静地关闭字节/文件流
     * 捕获并处理IOException
     * @param sCloseable 可关闭对象
     */
    public static final void closeQuietly(Closeable sCloseable) {
        // A null argument is skipped, and a close failure is printed instead of thrown, so this
        // call can sit in a finally block without hiding the original exception.
        try {
            if (sCloseable != null) {
                sCloseable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将输入流内容写入到文件
     * @param in 输入流
     * @param toFile 目标文件路径
     * @return 是否写入成功
     */
    public static boolean writeStreamToFile(InputStream in, String toFile) {
        // The method takes ownership of in and closes it in finally whether or not the copy
        // succeeds, so callers must not reuse the stream. If toFile has no parent, getParentFile
        // returns null; the resulting exception is caught and the result is false.
        BufferedOutputStream ou = null;
        try {
            // 确保目标文件的父目录存在
            File parentDir = new File(toFile).getParentFile();
            if(!parentDir.exists()){
                parentDir.mkdirs();
            }
            // 如果目标文件存在，先删除
            deleteFile(toFile);
            // 创建缓冲输出流
            ou = new BufferedOutputStream(new FileOutputStream(toFile));
            // The 1024-byte chunk is local and separate from BUFFER_SIZE; the loop ends on the
            // first read that returns 0 or -1.
            byte[] available = new byte[1024];
            int len = 0;
            // 循环读取输入流并写入到文件
            while ((len = in.read(available)) > 0) {
                ou.write(available, 0, len);
            }
            // finally still runs after this return, so both streams are closed before the caller
            // sees true; an exception partway through leaves a partial file and gives false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            closeQuietly(ou);
            closeQuietly(in);
        }
        return false;
    }

    /**
     * 复制文件
     * @param originalFilePath 原始文件路径
     * @param desFilePath 目标文件路径
     * @return 是否复制成功
     */
    public static boolean copyFile(String originalFilePath, String desFilePath) {
        // A missing or unreadable source throws FileNotFoundException when it is opened and yields
        // false. Once the stream is open, writeStreamToFile closes it and its result is returned
        // unchanged.
        try {
            // 确保目标文件的父目录存在
            File desFile = new File(desFilePath);
            if (!desFile.getParentFile().exists()) {
                desFile.getParentFile().mkdirs();
            }
            FileInputStream fileInputStream = new FileInputStream(originalFilePath);
            // 将源文件流写入目标文件
            return writeStreamToFile(fileInputStream, desFilePath);
        } catch (FileNotFoundException e) {
        }
        return false;
    }

    /**
     * 创建目录（如果不存在）
     * @param path 目录路径
     */
    public static void createDirIfMissing(String path) {
        // mkdirs creates every missing ancestor; its boolean result is dropped, so the caller gets
        // no signal either way.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 删除文件
     * @param fileName 文件路径
     */
    public static void deleteFile(String fileName) {
        // Only a regular file is removed: null or empty names and directories are left alone, and
        // the outcome is logged, not returned.
        if (!TextUtils.isEmpty(fileName)) {
            File deleteFile = new File(fileName);
            if (deleteFile.isFile() && deleteFile.exists()) {
                boolean delete = deleteFile.delete();
                Logger2.debug("fileDeleteStatus:"+delete+"=====");
            }
        }
    }
    /**
     * Walks depth-first and deletes each child before its parent, because a directory must be
     * empty before it can be deleted; every removal goes through deleteFileSafely. A null or
     * non-directory argument does nothing, so a plain file passed here is not deleted.
     */
    public static void deleteRecursively(File dir) {
        if(dir != null && dir.isDirectory()){
            for (File f : dir.listFiles()) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                }else {
                    deleteFileSafely(f);
                }

            }
            // Runs after the loop, once the directory has been emptied.
            deleteFileSafely(dir);
        }

    }
    /**
     * 安全删除文件(通过重命名再删除)
     * @param ff 要删除的文件
     */
    public static void deleteFileSafely(File ff) {
        // The file is renamed to its own path with the current millisecond count appended, and
        // that new name is deleted; for /a/b.txt at ts 123 the file becomes /a/b.txt123 and is
        // removed there. If the rename fails, tmp names nothing, delete returns false, and the
        // original stays where it was.
        long ts = System.currentTimeMillis();
        File tmp = new File(ff.getAbsolutePath() + ts);
        // 先重命名文件再删除
        FileUtils.renameFile(ff.getAbsolutePath(), ff.getAbsolutePath() + ts);
        tmp.delete();
    }

    /**
     * True only for an existing directory; a null or empty path gives false, and a trailing slash
     * is added before the check.
     */
    public static boolean isDirectoryPath(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }

        if (!path.endsWith("/")) {
            path = path + "/";
        }

        File file = new File(path);

        return file.isDirectory() && file.exists();
    }

    /** Whether anything, file or directory, is at path; an empty path names nothing. */
    public static boolean exists(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Counts anything that exists and is not a directory, without calling File.isFile; a null or
     * empty path gives false.
     */
    public static boolean isRegularFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);

        return !file.isDirectory() && file.exists();
    }

    /**
     * The MIME type is looked up from the extension of the file's URI string. It may be null for
     * an unknown extension, which leaves the intent with data but no type.
     */
    public static void openFileWithApp(Context cxt, String path) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String packageName = BaseApplication.getAppContext().getPackageName();
                Uri uri = FileProvider.getUriForFile(cxt, packageName + ".fileprovider", file);
                intent.setDataAndType(uri, mimeTypeFromExtension);
            } else {
                intent.setDataAndType(Uri.fromFile(file), mimeTypeFromExtension);
            }
            // FLAG_ACTIVITY_NEW_TASK lets cxt be a non-activity context; any exception, including
            // having no app for the type, is swallowed.
            cxt.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 读取文件内容为字符串
     * @param inFileName 文件路径
     * @return 文件内容字符串，若失败返回空字符串
     */
    public static final String readFileToString(String inFileName) {
        // A missing file, an empty file and a read error all give "", so the result cannot tell
        // them apart. All bytes are gathered before decoding, so a UTF-8 character split across
        // two 4096-byte reads still decodes correctly.
        File file = new File(inFileName);
        if (!file.exists()) {
            return "";
        }
        BufferedInputStream in = null;
        ByteArrayOutputStream bos = null;
        try {
            int c;
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            in = new BufferedInputStream(new FileInputStream(file));
            // 分块读取文件
            while ((c = in.read(buffer, 0, BUFFER_SIZE)) > 0) {
                bos.write(buffer, 0, c);
            }
            if (bos.size() > 0) {
                // 将字节数组转换为UTF-8编码的字符串
                return new String(bos.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(bos);
        }
        return "";
    }

    /**
     * 读取Assets目录下的文件内容为字符串
     * @param context 上下文对象
     * @param fileName 文件名
     * @return 文件内容字符串，若失败返回null
     */
    public static String readAssetAsString(Context context, String fileName) {
        // Sizes the buffer from available(), reads into it once and decodes the bytes as UTF-8.
        // Any IOException, such as a missing asset, returns null rather than the empty string that
        // readFileToString uses.
        try {
            InputStream open = context.getAssets().open(fileName);
            int available = open.available();
            byte[] arr = new byte[available];
            open.read(arr);
            // 将字节数组转换为UTF-8编码的字符串
            return new String(arr, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty src or dst gives false. An existing regular file at dst is deleted first and
     * dst's parent directories are created. The result of File.renameTo is then returned, and that
     * is false when src does not exist.
     */
    public static boolean renameFile(String src, String dst) {
        if(TextUtils.isEmpty(src)){
            return false;
        }

        if (TextUtils.isEmpty(dst) ) {
            return false;
        }
        deleteFile(dst);
        File f = new File(src);
        File targetFile = new File(dst);
        File targetParentDir = targetFile.getParentFile();
        if(!targetParentDir.exists()){
            targetParentDir.mkdirs();
        }

        return f.renameTo(targetFile);
    }

    /**
     * 保存 bitmap 到 app 文件目录下
     * @param cxt Context
     * @param bitmap 要保存的图片
     * @return 保存后的文件路径
     */
    public static String saveBitmapToFilesDir(Context cxt, Bitmap bitmap) {
        // The file name is the current millisecond count, so two calls in the same millisecond
        // share a path and the second overwrites the first; null comes back when saveBitmapAsPng
        // fails.
        String fileDir = cxt.getFilesDir() + File.separator;
        String path = fileDir + System.currentTimeMillis() + ".jpg";
        return saveBitmapAsPng(bitmap, path);
    }

    /**
     * 保存 bitmap 到指定目录
     * @param bitmap 要保存的图片
     * @param targetPath 目标文件路径
     * @return 保存后的文件路径，若失败返回null
     */
    public static String saveBitmapAsPng(Bitmap bitmap, String targetPath) {
        // Any earlier file at targetPath is deleted and recreated empty before the write.
        File file = new File(targetPath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            /* 写入流中 */
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The quality of 100 on the line above is ignored for PNG, which is lossless.
            // Returning targetPath signals success; any exception gives null once finally has
            // closed the stream.
            out.flush();
            return targetPath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 往新建的文件中写入字符
     * @param context 上下文对象
     * @param s 要写入的字符串
     * @return 保存后的文件路径，若失败返回null
     */
    public static String appendToDataFile(Context context, String s) {
        // 构造文件路径(文件路径+.data后缀)
        String save_path = context.getFilesDir() + File.separator + System.currentTimeMillis() + ".data";
        // Every call targets a fresh millisecond-named .data file in the files directory, so
        // nothing is ever added to an earlier call's output.
        Logger2.log(TAG, "save_path::" + save_path);
        File file = new File(save_path);
        if (file.exists()) {
            file.delete();
        }
        RandomAccessFile rf = null;
        try {
            file.createNewFile();
            // Mode rwd makes each write of file content reach storage synchronously.
            rf = new RandomAccessFile(file, "rwd");
            // 将文件指针移到文件尾部
            rf.seek(file.length());
            // The file was just created empty, so the seek lands at 0 and the string is written
            // from the start, encoded with the platform default charset.
            rf.write(s.getBytes());
            return save_path;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rf != null)
                    // 关闭流
                    rf.close();
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 相册回调
     */
    public interface GalleryCallback {
        /**
         * Called by saveBitmapToGallery once the PNG is written and the scan broadcast is sent,
         * even if the MediaStore insert threw FileNotFoundException.
         */
        void onSuccess();

        /**
         * Called only when writing the PNG into DCIM throws an IOException.
         */
        void onFailure();
    }

    /**
     * 将图片保存到图库
     * @param context 上下文对象
     * @param mBitmap 要保存的位图
     * @param callback 保存结果回调
     */
    public static void saveBitmapToGallery(Context context, Bitmap mBitmap, GalleryCallback callback) {
        // 生成文件名
        String picName = "IMG_" + System.currentTimeMillis() + ".PNG";
        // 获取公共DCIM目录路径
        String picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();

        // mkdir makes only the last path level, unlike the mkdirs used by the other helpers here.
        File dirsFile = new File(picDir);
        if (!dirsFile.exists()) {
            dirsFile.mkdir();
        }
        // 创建目标文件
        File picFile = new File(dirsFile, picName);

        // The PNG is written first, then registered in MediaStore, then announced to the media
        // scanner. A FileNotFoundException from the insert is caught separately, so the broadcast
        // and onSuccess still follow. Exceptions other than IOException are not caught here and
        // reach the caller.
        try {
            // 写入文件
            FileOutputStream fos = new FileOutputStream(picFile);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            try {
                // 插入系统图库
                MediaStore.Images.Media.insertImage(context.getContentResolver(), picFile.getAbsolutePath(), picName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 更新系统图库(广播通知)
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 获取应用包名
                String packageName = BaseApplication.getAppContext().getPackageName();

                Uri contentUri = FileProvider.getUriForFile(context, packageName + ".fileprovider", picFile);
                // 构造扫描意图
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                mediaScanIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.sendBroadcast(mediaScanIntent);
            } else {
                Uri uri = Uri.fromFile(picFile);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }

            if (callback != null) {
                callback.onSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     *
     * @param content 要保存的内容
     * @param path 保存path
     * @return 是否保存成功
     */
    public static boolean writeStringToFile(String content, String path) {
        // Java platforms always support UTF-8, so the catch is not reached in practice; the result
        // is whatever writeBytesToFile returns.
        try {
            byte[] bytes = content.getBytes("utf-8");
            return writeBytesToFile(bytes, path);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     *
     * @param bytes 要保存的内容
     * @param path 保存path
     * @return 是否保存成功
     */
    public static boolean writeBytesToFile(byte[] bytes, String path) {
        // An existing file is deleted and a missing one is created, and FileOutputStream then
        // creates or truncates the file in either case. Any exception while opening or writing
        // gives false. A failure when closing is only printed, and the method still returns true.
        OutputStream os = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }else{
                file.createNewFile();
            }

            os = new BufferedOutputStream(new FileOutputStream(path));
            os.write(bytes);
            os.flush();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return true;
    }

}
