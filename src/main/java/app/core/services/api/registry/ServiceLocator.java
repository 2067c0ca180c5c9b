package app.core.services.api.registry;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import sdk.core.common.base.util.Logger2;

/**
 * Finds a service by its interface: reads the registries the app names (resource array service_registries) by
 * class name, under any of the three registry contracts.
 */
public final class ServiceLocator {
    private static final Map<Class, SparseArray<Object>> SERVICES = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized void load(String[] registryClassNames) {
        for (String className : registryClassNames) {
            try {
                Object registry = Class.forName(className).getDeclaredConstructor().newInstance();
                HashMap<Class, SparseArray<Object>> services;
                if (registry instanceof core.runtime.service.registry.api.PlaceholderStub) {
                    services = ((core.runtime.service.registry.api.PlaceholderStub) registry).getRegistry();
                } else if (registry instanceof app.sdk.core.service.registry.ServiceProvider) {
                    services = ((app.sdk.core.service.registry.ServiceProvider) registry).getServices();
                } else {
                    services = ((ServiceRegistry) registry).providers();
                }
                SERVICES.putAll(services);
                Logger2.log("ServiceLocator", className + " registers " + services.keySet());
            } catch (ReflectiveOperationException | ClassCastException e) {
                Logger2.logError("ServiceLocator", "no registry " + className + ": " + e);
            }
        }
    }

    /** The default implementation of the service, null when no registry lists one. */
    public static synchronized <T> T get(Class<T> service) {
        SparseArray<Object> implementations = SERVICES.get(service);
        return implementations == null ? null : service.cast(implementations.get(0));
    }
}
