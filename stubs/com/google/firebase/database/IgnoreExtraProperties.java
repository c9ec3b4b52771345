/*
 * Stand-in for the Firebase Realtime Database annotation that lets a model class be read from data
 * that has properties it does not declare. ValueMapper (Gson) always passes over such properties.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
