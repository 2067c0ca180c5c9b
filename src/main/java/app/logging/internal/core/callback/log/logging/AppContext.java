/*
 * Callback interface that takes one string value through its container method.
 */
package app.logging.internal.core.callback.log.logging;

public interface AppContext {

    void container(String value);
}
