/*
 * Returns one shared instance per key and class pair, made with the class's no-argument
 * constructor on the first request and reused after that.
 */
package com.qq.e.comm.plugin.manager.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One component of a class per key, made on first use. */
public class ComponentRegistry {
    private static final Map<String, Object> COMPONENTS = new ConcurrentHashMap<>();

    public static <T> T get(String key, Class<T> type) {
        // The key and the class name are joined, so one key used with two classes gives two
        // instances; computeIfAbsent makes at most one per pair.
        return type.cast(COMPONENTS.computeIfAbsent(key + "/" + type.getName(), k -> {
            try {
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
