/*
 * Part of the replacement for the Firebase Realtime Database: turns values into the form that the
 * tree of FirebaseDatabase keeps, and tree values back into Java objects. Model objects go through
 * Gson, which writes their fields under their @PropertyName names and skips those marked @Exclude.
 */
package com.google.firebase.database;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> field.isAnnotationPresent(PropertyName.class)
                    ? field.getAnnotation(PropertyName.class).value() : field.getName())
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    return false;
                }
            })
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private ValueMapper() {
    }

    /**
     * The value as the tree keeps it: String, Boolean, Long for whole numbers, Double for others,
     * maps (in key order) of such values, or null for no value. Empty maps are no value; a list is
     * kept as a map of its indexes.
     */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            if (!(value instanceof Double || value instanceof Float)) {
                return ((Number) value).longValue();
            }
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && Math.abs(number) < Long.MAX_VALUE
                    ? (Object) (long) number : (Object) number;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            Map<String, Object> byIndex = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                byIndex.put(String.valueOf(i), list.get(i));
            }
            return toTree(byIndex);
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    // Keys are not checked for . # $ [ ] here, while Firebase rejects such keys.
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // A model object: its properties, as Gson maps them
        return toTree(GSON.fromJson(GSON.toJsonTree(value), Object.class));
    }

    /** A new Java object of the given type made from a tree value; null for no value. */
    static <T> T toJava(Object treeValue, Type type) {
        return treeValue == null ? null : GSON.<T>fromJson(GSON.toJsonTree(treeValue), type);
    }
}
