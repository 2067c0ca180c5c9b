/*
 * The contract for an optional startup step: whether it is switched on, and its init routine.
 */
package app.ad.mimo.support.core.init;

import android.app.Application;

public interface PlaceholderStub {

    boolean isEnabled();

    void init(Application app);
}
