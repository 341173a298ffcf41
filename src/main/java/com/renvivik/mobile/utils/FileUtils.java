/*
 * Works with file paths and sizes: it turns byte counts into value and unit strings, sums file or
 * directory sizes from disk, and maps a path's extension to an icon resource or a known-type flag.
 * Extensions come from substringAfterLast, and getFileIconRes and isKnownFileType check the
 * FileTypes lists in the same order. I/O failures are logged or swallowed and leave a size of 0.
 */
package com.renvivik.mobile.utils;

import android.text.TextUtils;

import com.renvivik.mobile.R;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

import app.image.Logger2;
import app.storage.FileTypes;
import app.storage.StringPair;

public class FileUtils {
    public static String formatFileSize(long size) {
        StringPair pair = formatSizeParts(size);
        // Value and unit are joined with no space, so 1536 bytes gives "1.50KB".
        return pair.first + pair.second;
    }

    public static String formatFileSizeRatio(long size1, long size2) {
        StringPair pair1 = formatSizeParts(size1);
        StringPair pair2 = formatSizeParts(size2);
        // The unit is shown once when both sides share it, e.g. "1.50/2.0MB"; otherwise each keeps
        // its own, as in "512.0KB/1.50MB".
        if (pair1.second.equals(pair2.second)) {
            return pair1.first + "/" + pair2.first + pair2.second;
        }
        return pair1.first + pair1.second + "/" + pair2.first + pair2.second;
    }

    public static final String getLastPathSegment(String urlString) {
        // Returns the text after the last slash, "" when the string ends with a slash, and the
        // whole string when it contains no slash.
        return substringAfterLast(urlString, "/");
    }

    private static long getSingleFileSize(File f) {
        long fileSize = 0;
        FileInputStream fis;
        try {
            if (f.exists()) {
                // The size comes from available() on a freshly opened stream, an int value, and
                // the stream is closed straight after; any exception leaves 0.
                fis = new FileInputStream(f);
                fileSize = fis.available();
                fis.close();
            } else {
                f.createNewFile();
                Logger2.e("获取文件大小文件不存在!");
            }
        } catch (Exception ignored) {
        }
        return fileSize;
    }

    public static long getFileSize(String filePath) {
        long size = 0;
        File f = new File(filePath);
        try {
            // Directories are summed recursively through getDirectorySize; anything else is
            // measured as a single file.
            if (f.isDirectory()) {
                size = getDirectorySize(f);
            } else {
                size = getSingleFileSize(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e("获取文件大小获取失败!");
        }
        return size;
    }

    // 将字节数拆分为数值和单位
    public static StringPair formatSizeParts(long fileS) {
        // The pattern always prints two decimals, e.g. 1.5 as "1.50", using the default locale's
        // decimal separator.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        double fileSize;
        String unit;

        // Thresholds are 1024, 1024² and 1024³ bytes and each tier divides by its own base, so
        // 1,048,576 bytes is exactly 1 MB and 1,073,741,824 bytes is 1 GB.
        if (fileS < 1024) {
            fileSize = fileS;
            unit = "B";
        } else if (fileS < 1048576) {
            fileSize = (double) fileS / 1024;
            unit = "KB";
        } else if (fileS < 1073741824) {
            fileSize = (double) fileS / (1024 * 1024);
            unit = "MB";
        } else {
            fileSize = (double) fileS / (1024 * 1024 * 1024);
            unit = "GB";
        }

        // Whole values skip the pattern and use String.valueOf on the double, which keeps one
        // decimal: 512 bytes gives "512.0" and 1024 bytes gives "1.0" with unit KB.
        if (fileSize % 1 == 0) {
            fileSizeString = String.valueOf(fileSize);
        } else {
            fileSizeString = df.format(fileSize);
        }

        return new StringPair(fileSizeString, unit);
    }

    private static long getDirectorySize(File f) {
        long size = 0;
        try {
            // listFiles returns null for a path it cannot list; the resulting exception is caught
            // and the sum reached so far is returned.
            File[] flist = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + getSingleFileSize(flist[i]);
                }
            }
        } catch (Exception ignored) {
        }
        return size;
    }

    public static int getFileIconRes(String filePath) {
        // This initial value is returned only for an empty extension; a non-empty extension that
        // matches no list gets FileTypes.DEFAULT_ICON from the final else.
        int iconId = R.mipmap.icon_note_web_file_other;

        String fileExtension = getFileExtension(filePath);
        if (TextUtils.isEmpty(fileExtension)) {
            return iconId;
        }

        // The extension is trimmed before lookup here, whereas isKnownFileType uses it as
        // extracted.
        String fileType = fileExtension.trim();
        // The first matching list wins, so an extension present in both the PNG list and the
        // generic image list would get PNG_ICON.
        if (FileTypes.ZIP_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.ZIP_ICON;
        } else if (FileTypes.RAR_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.RAR_ICON;
        } else if (FileTypes.DOC_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.DOC_ICON;
        } else if (FileTypes.PDF_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.PDF_ICON;
        } else if (FileTypes.PPT_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.PPT_ICON;
        } else if (FileTypes.TXT_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.TXT_ICON;
        } else if (FileTypes.XLS_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.XLS_ICON;
        } else if (FileTypes.EPU_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.EPU_ICON;
        } else if (FileTypes.EPUB_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.EPUB_ICON;
        } else if (FileTypes.JPG_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.JPG_ICON;
        } else if (FileTypes.GIF_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.GIF_ICON;
        } else if (FileTypes.DMP_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.DMP_ICON;
        } else if (FileTypes.PNG_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.PNG_ICON;
        } else if (FileTypes.IMAGE_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.IMAGE_ICON;
        } else if (FileTypes.TIFF_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.TIFF_ICON;
        } else if (FileTypes.SVG_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.SVG_ICON;
        } else if (FileTypes.HTML_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.HTML_ICON;
        } else if (FileTypes.ISO_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.ISO_ICON;
        } else if (FileTypes.APK_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.APK_ICON;
        } else if (FileTypes.IPA_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.IPA_ICON;
        } else if (FileTypes.DXL_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.DXL_ICON;
        } else if (FileTypes.DED_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.DED_ICON;
        } else if (FileTypes.JAR_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.JAR_ICON;
        } else if (FileTypes.VIDEO_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.VIDEO_ICON;
        } else if (FileTypes.AUDIO_EXTENSION_LIST.contains(fileType)) {
            iconId = FileTypes.AUDIO_ICON;
        } else {
            iconId = FileTypes.DEFAULT_ICON;
        }
        return iconId;
    }

    public static final String getFileExtension(String filePath) {
        // Takes the text after the last dot: "a.tar.gz" gives "gz", "name." gives "",
        // "dir.v2/file" gives "v2/file", and a path with no dot comes back whole and is looked up
        // as if it were an extension.
        return substringAfterLast(filePath, ".");
    }

    // 判断是否为已知文件类型
    public static boolean isKnownFileType(String filePath) {
        // True exactly when the untrimmed extension is in one of the lists getFileIconRes checks;
        // since the result only ever flips to true, the order of checks does not change it.
        boolean result = false;
        String fileExtension = getFileExtension(filePath);
        // 压缩文件
        if (FileTypes.ZIP_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.RAR_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        // 办公文件
        else if (FileTypes.DOC_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.PDF_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.PPT_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.TXT_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.XLS_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        // 书籍文件
        else if (FileTypes.EPU_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.EPUB_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        // 图片文件
        else if (FileTypes.JPG_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.GIF_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.DMP_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.PNG_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.IMAGE_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.TIFF_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.SVG_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        // 网页文件
        else if (FileTypes.HTML_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        // 磁盘文件
        else if (FileTypes.ISO_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        // 应用文件
        else if (FileTypes.APK_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.IPA_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.DXL_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.DED_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        } else if (FileTypes.JAR_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        // 视频文件
        else if (FileTypes.VIDEO_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        // 音频文件
        else if (FileTypes.AUDIO_EXTENSION_LIST.contains(fileExtension)) {
            result = true;
        }
        return result;
    }

    // 未找到分隔符时返回原字符串
    public static String substringAfterLast(String str, String separator) {
        // Uses the last occurrence and keeps everything from one character past it, so "a/b/c"
        // with "/" gives "c"; a separator in the last position gives "", and a null str throws
        // NullPointerException.
        int pos = str.lastIndexOf(separator);
        if (pos != -1) {
            if (pos + 1 < str.length()) {
                return str.substring(pos + 1);
            }
            return "";
        }
        return str;
    }

    public static String substringBefore(String str, String separator) {
        // Cuts at the first occurrence, so "a.b.c" with "." gives "a"; when the separator is
        // absent the string is returned unchanged.
        int pos = str.indexOf(separator);
        if (pos != -1) {
            return str.substring(0, pos);
        }
        return str;
    }

    public static String substringAfter(String str, String separator) {
        // Null input gives ""; otherwise cuts one character after the first occurrence, so "a=b=c"
        // with "=" gives "b=c", and a match in the last position gives "".
        if (str == null) {
            return "";
        } else {
            int pos = str.indexOf(separator);
            if (pos == -1) {
                return str;
            }
            return pos + 1 < str.length() ? str.substring(pos + 1) : "";
        }
    }
}
