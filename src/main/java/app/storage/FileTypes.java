/*
 * Maps file categories to drawable icon ids and to the lowercase, dot-free extensions that belong
 * to each category. Each extension set is kept both as an array and as a List view of that same
 * array. The lists are built with Arrays.asList, so they are fixed-size and write through to their
 * arrays: set on a list changes the array, while add or remove throws
 * UnsupportedOperationException. Some extensions sit in more than one set (gif, tif, tiff and svg
 * are both in IMAGE_EXTENSIONS and in their own sets), so a lookup that checks several lists gets
 * the category of whichever list it tries first.
 */
package app.storage;

import com.renvivik.mobile.R;

import java.util.Arrays;
import java.util.List;

public class FileTypes {
    /**
     * Each icon constant aliases a drawable resource id from R, so its value is fixed
     * when resources are compiled.
     */
    public static final int ZIP_ICON = R.drawable.file_zip;
    public static final int RAR_ICON = R.drawable.file_rar;
    public static final int DOC_ICON = R.drawable.file_doc;
    public static final int PDF_ICON = R.drawable.file_pdf;
    public static final int PPT_ICON = R.drawable.file_ppt;
    public static final int TXT_ICON = R.drawable.file_txt;
    public static final int XLS_ICON = R.drawable.file_xls;
    /**
     * EPU_ICON and EPUB_ICON are separate ids, matched by the distinct extensions epu and epub.
     */
    public static final int EPU_ICON = R.drawable.file_epu;
    public static final int EPUB_ICON = R.drawable.file_epub;
    public static final int JPG_ICON = R.drawable.file_jpg;
    public static final int GIF_ICON = R.drawable.file_gif;
    public static final int DMP_ICON = R.drawable.file_dmp;
    public static final int IMAGE_ICON = R.drawable.file_image;
    public static final int PNG_ICON = R.drawable.file_png;
    public static final int TIFF_ICON = R.drawable.file_tiff;
    public static final int SVG_ICON = R.drawable.file_svg;
    public static final int HTML_ICON = R.drawable.file_html;
    public static final int ISO_ICON = R.drawable.file_iso;
    public static final int APK_ICON = R.drawable.file_apk;
    public static final int IPA_ICON = R.drawable.file_ipa;
    public static final int DXL_ICON = R.drawable.file_dxl;
    public static final int DED_ICON = R.drawable.file_ded;
    public static final int JAR_ICON = R.drawable.file_jar;
    public static final int AUDIO_ICON = R.drawable.file_audio;
    public static final int VIDEO_ICON = R.drawable.file_video;
    /**
     * DEFAULT_ICON is the only icon here without an extension set of its own.
     */
    public static final int DEFAULT_ICON = R.drawable.file_default;


    /**
     * A List.contains check against these sets uses equals, so it is case-sensitive: "JPG" or
     * ".jpg" finds nothing unless it is lowercased and stripped of its dot first.
     */
    public static final String[] ZIP_EXTENSIONS = {"zip"};

    public static final String[] RAR_EXTENSIONS = {"rar"};

    public static final String[] DOC_EXTENSIONS = {"doc", "docx"};
    public static final String[] PDF_EXTENSIONS = {"pdf"};
    /**
     * Nine entries, covering presentation, show, add-in, template and theme extensions.
     */
    public static final String[] PPT_EXTENSIONS = {"ppt", "pptx", "pps",
            "ppsx", "ppa", "ppam", "pot", "potx", "thmx"};
    public static final String[] TXT_EXTENSIONS = {"txt"};
    public static final String[] XLS_EXTENSIONS = {"xls", "xlsx"};
    public static final String[] EPU_EXTENSIONS = {"epu"};
    public static final String[] EPUB_EXTENSIONS = {"epub"};
    public static final String[] JPG_EXTENSIONS = {"jpg", "jpeg"};
    public static final String[] GIF_EXTENSIONS = {"gif"};
    public static final String[] DMP_EXTENSIONS = {"dmp"};
    /**
     * jpg, jpeg and png are not in this catch-all image set; they appear only in their own sets.
     */
    public static final String[] IMAGE_EXTENSIONS = {"bmp", "pcx", "tif",
            "gif", "tiff", "dxf", "cgm", "cdr", "wmf", "eps", "emf", "pict", "svg"};//Image file
    public static final String[] PNG_EXTENSIONS = {"png"};
    /**
     * Holds both the four-letter and the three-letter spelling.
     */
    public static final String[] TIFF_EXTENSIONS = {"tiff", "tif"};
    public static final String[] SVG_EXTENSIONS = {"svg"};
    public static final String[] HTML_EXTENSIONS = {"html"};
    public static final String[] ISO_EXTENSIONS = {"iso"};
    public static final String[] APK_EXTENSIONS = {"apk"};
    public static final String[] IPA_EXTENSIONS = {"ipa"};
    public static final String[] DXL_EXTENSIONS = {"dxl"};
    public static final String[] DED_EXTENSIONS = {"ded"};
    public static final String[] JAR_EXTENSIONS = {"jar"};
    /**
     * Eleven entries; m4a is counted as audio here, while mp4 belongs to the video set.
     */
    public static final String[] AUDIO_EXTENSIONS = {"cda", "wav", "mp3",
            "aif", "aiff", "mid", "wma", "ra", "vqf", "ape", "m4a"};//Audio file
    /**
     * Twelve entries, with rm and rmvb as distinct entries; dat is classed as video, so any .dat
     * name matches this set.
     */
    public static final String[] VIDEO_EXTENSIONS = {"avi", "mov", "qt",
            "asf", "rm", "navi", "divx", "mpeg", "mpg", "dat", "mp4", "rmvb"};//Video file

    /**
     * These list fields are not final, so reassigning one rebinds it for every reader without
     * touching its array, after which the list and the array no longer agree.
     */
    public static List<String> ZIP_EXTENSION_LIST = Arrays.asList(ZIP_EXTENSIONS);

    public static List<String> RAR_EXTENSION_LIST = Arrays.asList(RAR_EXTENSIONS);


    public static List<String> DOC_EXTENSION_LIST = Arrays.asList(DOC_EXTENSIONS);

    public static List<String> PDF_EXTENSION_LIST = Arrays.asList(PDF_EXTENSIONS);

    public static List<String> PPT_EXTENSION_LIST = Arrays.asList(PPT_EXTENSIONS);

    public static List<String> TXT_EXTENSION_LIST = Arrays.asList(TXT_EXTENSIONS);
    public static List<String> XLS_EXTENSION_LIST = Arrays.asList(XLS_EXTENSIONS);

    public static List<String> EPU_EXTENSION_LIST = Arrays.asList(EPU_EXTENSIONS);
    public static List<String> EPUB_EXTENSION_LIST = Arrays.asList(EPUB_EXTENSIONS);
    public static List<String> JPG_EXTENSION_LIST = Arrays.asList(JPG_EXTENSIONS);

    public static List<String> GIF_EXTENSION_LIST = Arrays.asList(GIF_EXTENSIONS);
    public static List<String> DMP_EXTENSION_LIST = Arrays.asList(DMP_EXTENSIONS);

    public static List<String> IMAGE_EXTENSION_LIST = Arrays.asList(IMAGE_EXTENSIONS);
    public static List<String> PNG_EXTENSION_LIST = Arrays.asList(PNG_EXTENSIONS);

    public static List<String> TIFF_EXTENSION_LIST = Arrays.asList(TIFF_EXTENSIONS);
    public static List<String> SVG_EXTENSION_LIST = Arrays.asList(SVG_EXTENSIONS);

    public static List<String> HTML_EXTENSION_LIST = Arrays.asList(HTML_EXTENSIONS);
    public static List<String> ISO_EXTENSION_LIST = Arrays.asList(ISO_EXTENSIONS);

    public static List<String> APK_EXTENSION_LIST = Arrays.asList(APK_EXTENSIONS);
    public static List<String> IPA_EXTENSION_LIST = Arrays.asList(IPA_EXTENSIONS);

    public static List<String> DXL_EXTENSION_LIST = Arrays.asList(DXL_EXTENSIONS);
    public static List<String> DED_EXTENSION_LIST = Arrays.asList(DED_EXTENSIONS);

    public static List<String> JAR_EXTENSION_LIST = Arrays.asList(JAR_EXTENSIONS);
    public static List<String> AUDIO_EXTENSION_LIST = Arrays.asList(AUDIO_EXTENSIONS);

    public static List<String> VIDEO_EXTENSION_LIST = Arrays.asList(VIDEO_EXTENSIONS);





}
