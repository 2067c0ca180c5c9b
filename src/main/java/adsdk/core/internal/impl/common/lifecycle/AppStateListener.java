package adsdk.core.internal.impl.common.lifecycle;

/** Hears the app go to the background (true) or come back (false). */
public interface AppStateListener {
    void onStateChanged(boolean background);
}
