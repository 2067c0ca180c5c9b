/*
 * Base class for the ad view types here, with one int-taking method.
 */
package app.ui.page.view;

public class AdBaseView {

    public void container(int container) {
        throw null;
    }
}
