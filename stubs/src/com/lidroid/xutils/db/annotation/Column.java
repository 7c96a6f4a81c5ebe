/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: an annotation of the
 * DbUtils entity classes. Own code, written from the app's entities.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The column the field is stored in, when it is not the field's name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String column();
}
