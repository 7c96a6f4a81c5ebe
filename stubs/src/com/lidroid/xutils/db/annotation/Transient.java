/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: an annotation of the
 * DbUtils entity classes. Own code, written from the app's entities.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field is not stored. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Transient {
}
