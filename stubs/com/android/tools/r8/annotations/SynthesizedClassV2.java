/*
 * Stand-in for the annotation that the R8 compiler writes on the classes it synthesizes (the
 * $-CC companion classes of interfaces in org/apache/commons/collections4). No registry serves it.
 */
package com.android.tools.r8.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
