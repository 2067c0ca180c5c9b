package app.ad.splash.core.listener;

import java.util.HashMap;
import java.util.Map;

/**
 * The splash module's service container: the start sets it before AdListener first reads its services.
 */
public final class AppContext {
    public static Services downloadFile;

    private AppContext() {
    }

    /** Makes one instance of each service type on first request and hands the same one out after. */
    public static final class Services {
        private final Map<Class<?>, Object> instances = new HashMap<>();

        public synchronized <T> T resolve(Class<T> type) {
            Object instance = instances.get(type);
            if (instance == null) {
                try {
                    instance = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + type.getName(), e);
                }
                instances.put(type, instance);
            }
            return type.cast(instance);
        }
    }
}
