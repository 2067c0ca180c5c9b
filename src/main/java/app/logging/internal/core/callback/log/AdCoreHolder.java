/*
 * Empty interface that declares no methods and so sets no contract.
 */
package app.logging.internal.core.callback.log;

public interface AdCoreHolder {

}
