/*
 * Single-method callback interface whose onReady takes no arguments and returns nothing.
 */
package ads.core.plugin.host.callback;

public interface AdCoreHolder {
    void onReady();
}
