/*
 * Runtime-visible annotation holding a string array; because the element is named value, uses may
 * write @Names("a") or @Names({"a", "b"}).
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Names {
    String[] value();
}
