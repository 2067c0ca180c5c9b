/*
 * Keeps one instance per Singleton subclass in a shared static map. getInstance looks the class up
 * there and, on a miss, builds it through its no-argument constructor and stores it, so later
 * calls for that class get the same object.
 */
package app.instance;

import java.util.HashMap;
import java.util.Map;

public abstract class Singleton {

    // Returns the cached instance for the class, creating and caching it on first use
    public synchronized static <E extends Singleton> Singleton getInstance(Class<E> clazz) {
        Singleton instance = null;
        if (ConfigGroup.getContainer().containsKey(clazz)) {
            instance = (Singleton) ConfigGroup.getContainer().get(clazz);
        } else {
            try {
                // On an access or instantiation failure the stack trace is printed, nothing is
                // stored and null is returned, so a later call tries again.
                instance = clazz.newInstance();
                ConfigGroup.getContainer().put(clazz, instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public static final class ConfigGroup {
        /**
         * Keys are the exact class passed in, so a subclass and its parent are cached separately.
         */
        public static Map<Class<? extends Singleton>, Singleton> container = new HashMap<Class<? extends Singleton>, Singleton>();

        public static Map getContainer() {
            return container;
        }
    }
}
