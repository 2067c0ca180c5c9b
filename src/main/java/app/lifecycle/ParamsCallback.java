package app.lifecycle;

import app.sdk.lifecycle.AdListener;

/**
 * Told the result of an agent's call (login, share, user info ...); null when no agent took the call.
 */
public interface ParamsCallback {
    void onParams(AdListener result);
}
