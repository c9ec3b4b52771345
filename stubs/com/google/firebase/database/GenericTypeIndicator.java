/*
 * Stand-in for the Firebase Realtime Database type holder: a subclass such as
 * new GenericTypeIndicator<Map<String, Object>>() {} tells DataSnapshot.getValue the generic type.
 */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {

    Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
