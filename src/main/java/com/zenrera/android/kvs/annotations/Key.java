/*
 * Source-only annotation that gives a field its key string; it is absent at run time.
 */
package com.zenrera.android.kvs.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
public @interface Key {
    String value();
}
