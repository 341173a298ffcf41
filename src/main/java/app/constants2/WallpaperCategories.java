/*
 * Defines the wallpaper category keys sent to the server, the query parameters used for sorting,
 * and helpers around them. getCategoryKeys and getCategoryNames return parallel arrays, so index i
 * of the names labels key i, with the collect category first in both. isCollectCategory lets
 * callers branch on that sentinel key before treating a category as a server one.
 */
package app.constants2;

import android.text.TextUtils;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

import java.util.HashMap;

public class WallpaperCategories {

    /**
     * These values are paired by getSortParams into client=mobile and order=weight.
     */
    public static final String CLIENT = "client";
    public static final String MOBILE = "mobile";
    public static final String ORDER = "order";
    public static final String WEIGHT = "weight";

    /**
     * Key names for passing a category and its local or service path; nothing in this class reads
     * them.
     */
    public static final String CATEGORY_KEY = "category_key";
    public static final String LOCAL_PATH_KEY = "local_path_key";
    public static final String SERVICE_PATH_KEY = "service_path_key";

    /**
     * Sentinel for the collected-wallpapers entry; isCollectCategory matches exactly this string.
     */
    public static final String COLLECT_CATEGORY = "__collect__";

    public static final String NATURE = "nature";

    public static final String OCEAN = "ocean";

    public static final String ARCHITECTURE = "architecture";

    public static final String ANIMALS = "animals";

    public static final String TRAVEL = "travel";

    public static final String FOOD_DRINK = "food-drink";

    public static final String ANIME = "anime";

    public static final String ATHLETICS = "athletics";

    public static final String TECHNOLOGY = "technology";

    public static final String STREET_PHOTOGRAPHY = "street-photography";

    /**
     * Returns a new array on each call, so callers may change it freely. Its order must stay in
     * step with getCategoryNames; e.g. index 6 is food-drink here and the food_drink label there.
     */
    public static String[] getCategoryKeys() {
        String[] dirArray = new String[]{
                COLLECT_CATEGORY,
                NATURE,
                OCEAN,
                ARCHITECTURE,
                ANIMALS,
                TRAVEL,
                FOOD_DRINK,
                ANIME,
                ATHLETICS,
                TECHNOLOGY,
                STREET_PHOTOGRAPHY
        };
        return dirArray;
    }

    /**
     * Builds a fresh map per call, so a caller can add more entries without affecting others.
     * HashMap keeps no insertion order, so parameter order is not fixed.
     */
    public static HashMap<String, String> getSortParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(CLIENT, MOBILE);
        params.put(ORDER, WEIGHT);
        return params;
    }

    /**
     * Looks up each label through ResourceUtils on every call, so the names reflect the resources
     * at call time. Adding a category means adding its key and its label at the same index.
     */
    public static String[] getCategoryNames() {
        String[] nameArray = new String[]{
                ResourceUtils.getString(R.string.collect),
                ResourceUtils.getString(R.string.nature),
                ResourceUtils.getString(R.string.ocean),
                ResourceUtils.getString(R.string.architecture),
                ResourceUtils.getString(R.string.animals),
                ResourceUtils.getString(R.string.travel),
                ResourceUtils.getString(R.string.food_drink),
                ResourceUtils.getString(R.string.anime),
                ResourceUtils.getString(R.string.athletics),
                ResourceUtils.getString(R.string.technology),
                ResourceUtils.getString(R.string.street_photography)
        };
        return nameArray;
    }

    /**
     * 判断是否是收藏目录
     *
     * @param category
     * @return
     */
    public static boolean isCollectCategory(String category) {
        // Null or empty input returns false before equals is called, so a null category never
        // throws.
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        // The match is exact and case-sensitive, so __Collect__ or a padded string returns false.
        if (category.equals(COLLECT_CATEGORY)) {
            return true;
        }
        return false;
    }
}
