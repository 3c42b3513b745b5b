/*
 * Source-only annotation for types, carrying an optional table name; it is discarded before run
 * time.
 */
package com.zenrera.android.kvs.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface Table {
    String value() default "";
}
