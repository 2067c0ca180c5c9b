/*
 * Contract for showing the exit dialog, cancelable or not, and dismissing it.
 */
package app.core.services.api.registry.service;

/**
 * The exit-dialog service.
 */
public interface AdBannerView {
    void showExitDialog(boolean cancelable);

    void dismissExitDialog();
}
