/*
 * Answers whether an org.json value holds a byte[] anywhere inside it, by walking JSONArray
 * elements and JSONObject values depth-first. The walk stops at the first byte[] found. Null
 * entries and non-container values count as non-binary. A retrieval error is logged as a warning
 * and ends the scan of that container with false. containsBinary is the public entry point and
 * holds no state, so calls are independent.
 */
package app.json2;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBinaryDetector {

    private static final Logger logger = Logger.getLogger(JsonBinaryDetector.class.getName());

    private JsonBinaryDetector() {
        // Utility class
    }

    /**
     * Returns true on the first byte[] found at any depth, in element or key-iteration order;
     * null, strings, numbers and other non-container values give false. For example, an array
     * holding 1 and an object whose key maps to a byte[] returns true when that key is reached.
     */
    private static boolean hasBinaryValue(Object json) {

        if (json == null) {
            return false;

        } else if (json instanceof byte[]) {
            return true;

        } else if (json instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) json;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                Object value;
                try {
                    // isNull covers both Java null and JSONObject.NULL, so both reach the
                    // recursion as null and count as non-binary.
                    value = jsonArray.isNull(i) ? null : jsonArray.get(i);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // Ends only this array's scan; an enclosing container goes on with its
                    // remaining entries.
                    return false;
                }
                if (hasBinaryValue(value)) {
                    return true;
                }
            }

        } else if (json instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) json;
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value;
                try {
                    // An explicit JSON null is returned as JSONObject.NULL, which matches none of
                    // the branches above and so counts as non-binary.
                    value = jsonObject.get(key);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                if (hasBinaryValue(value)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Public entry point with the same result as the private walk; null input gives false.
     */
    public static boolean containsBinary(Object json) {

        return hasBinaryValue(json);
    }

}
