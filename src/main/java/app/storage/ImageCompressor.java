/*
 * Decodes an image file, re-encodes it to fit under a byte threshold and writes the result,
 * reporting through ImageSaveCallback on request. compressImageToFile tries lossless PNG first,
 * and only if that is larger than threshold does it switch to JPEG at falling quality.
 */
package app.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * 图片压缩工具类
 */
public class ImageCompressor {
    /**
     * 压缩图片并通过回调返回结果
     */
    public static void compressImageWithCallback(String sourceFile,String targetFile,int threshold, ImageSaveCallback callback){
        // The callback gets targetFile, the path that was passed in. A null or empty return from
        // compressImageToFile means the source could not be decoded or the write failed.
        String path = compressImageToFile(sourceFile, targetFile, threshold);
        if (callback != null) {
            if (!TextUtils.isEmpty(path)) {
                callback.onSaved(targetFile);
            } else {
                callback.onFailure();
            }
        }
    }
    /**
     * Returns targetFile, or null if decoding or writing fails. JPEG qualities 100, 95, ..., 5 are
     * tried, at most 20 passes, stopping once length is at most threshold. After quality 5,
     * options reaches 0 and the loop ends, so the file can still exceed threshold. The bytes may
     * be PNG or JPEG whatever the extension of targetFile.
     */
    public static String compressImageToFile(String sourceFile, String targetFile, int threshold) {
        Bitmap image = BitmapFactory.decodeFile(sourceFile);
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.PNG,100,baos);

        int length = baos.toByteArray().length;

        // 逐步降低JPEG质量，直到大小不超过阈值或质量降到0
        while (length>threshold){
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG,options,baos);
            options = options-5;
            length = baos.toByteArray().length;
            if(options <=0){
                break ;
            }
        }
        try (FileOutputStream fos = new FileOutputStream(targetFile)) {
            // 写入文件
            baos.writeTo(fos);
        } catch (Exception e) {
            e.printStackTrace();
            targetFile = null;
        } finally {//关闭流
            try {
                baos.flush();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!image.isRecycled()) {//回收位图对象
            image.recycle();
            System.gc();
        }
        return targetFile;

    }

}
