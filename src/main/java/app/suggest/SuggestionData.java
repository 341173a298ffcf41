/*
 * Holds the p and s fields that fastjson maps into text and suggestions. It also offers a parser
 * for a different, array-shaped response, the one shown in the parseSuggestions doc.
 * createPlaceholders yields dummy entries built from the query text.
 */
package app.suggest;

import com.renvivik.mobile.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

import org.json.JSONArray;
import org.json.JSONException;

public class SuggestionData {

    @JSONField(name = "p")
    public String text;

    @JSONField(name = "s")
    public List<String> suggestions;

    /**
     * Appends the digits 0 to 4 to the text, e.g. ab gives ab0, ab1, ab2, ab3, ab4; null text
     * yields null0 through null4.
     */
    public static List<String> createPlaceholders(String text) {
        List<String> suggestions = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            suggestions.add(text + i);
        }
        return suggestions;
    }

    /**
     * [
     * "你好",
     * [
     * "你好吗",
     * "你好啊",
     * "你好吗工作"
     * ],
     * {
     * "type": [
     * "SUBQUERY",
     * "SUBQUERY",
     * "SUBQUERY"
     * ]
     * }
     * ]
     *
     * @return
     */
    public static List<String> parseSuggestions(String response) {
        // Returns null when parsing fails or when fewer than two elements exist. So null means
        // there is no usable response, while a list, possibly empty, means the outer shape
        // matched.
        JSONArray array = JsonUtils.parseJsonArray(response);
        if (array == null) {
            return null;
        }
        if (array.length() < 2) {
            return null;
        }
        List<String> list = new ArrayList<>();
        try {
            // getJSONArray throws JSONException if element 1 is not an array; the catch then lets
            // the still-empty list be returned instead of null.
            JSONArray resultArray = array.getJSONArray(1);
            if (resultArray == null) {
                return null;
            }
            int length = resultArray.length();
            for (int i = 0; i < length; i++) {
                // optString converts a non-string entry to text instead of failing.
                list.add(resultArray.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
