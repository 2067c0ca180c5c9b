package core.runtime.service.registry.api;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A service registry: each service interface with its implementations by index (0 the default).
 */
public interface PlaceholderStub {
    HashMap<Class, SparseArray<Object>> getRegistry();
}
