package app.core.services.api.registry;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A service registry: each service interface with its implementations by index (0 the default).
 */
public interface ServiceRegistry {
    HashMap<Class, SparseArray<Object>> providers();
}
