/*
 * Keeps one instance per class in a shared map, made through the class's no-argument constructor
 * on first request; the synchronized lookup stops concurrent first calls from making two.
 */
package sdk.core.common.base.singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the layer's managers: one instance per class, made on first use.
 */
public class SingletonBase {
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class without an accessible no-argument constructor fails here, with its name
                // as the message.
                throw new IllegalStateException(type.getName(), e);
            }
            INSTANCES.put(type, instance);
        }
        return instance;
    }
}
