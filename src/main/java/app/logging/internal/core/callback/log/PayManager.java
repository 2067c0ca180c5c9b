/*
 * Callback interface with a single no-argument onFinish notification method.
 */
package app.logging.internal.core.callback.log;

public interface PayManager {

    void onFinish();
}
