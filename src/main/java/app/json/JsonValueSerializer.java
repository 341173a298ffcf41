/*
 * fastjson serializer for springfox Json objects that writes the string from value() straight to
 * the output, unquoted and unescaped, so stored JSON text is embedded as raw JSON.
 */
package app.json;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializer implements ObjectSerializer {
    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // The object must be a Json; any other type fails this cast with ClassCastException.
        Json json = (Json) object;
        serializer.getWriter().write(json.value());
    }
}
