/*
 * Holds references to an ad view's parts, each looked up by id under one root; view code calls the
 * bind methods with its layout ids, then reads the fields.
 */
package app.ad.sdk.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Binds an ad view's parts to their roles (title, media container, logo row, description, sub-text).
 */
public final class AdViewBinders {
    private AdViewBinders() {
    }

    /**
     * Each bind call runs findViewById under root, so a field stays null until bound or when the
     * id is not in the root's tree; binding again replaces it.
     */
    public static class AdViewBinder {
        public final ViewGroup root;
        public View title;
        public View container;
        public View layout;
        public View desc;
        public View sub;

        public AdViewBinder(ViewGroup root) {
            this.root = root;
        }

        public void bindTitle(int id) {
            title = root.findViewById(id);
        }

        public void bindContainer(int id) {
            container = root.findViewById(id);
        }

        public void bindLayout(int id) {
            layout = root.findViewById(id);
        }

        public void bindDesc(int id) {
            desc = root.findViewById(id);
        }

        public void bindSub(int id) {
            sub = root.findViewById(id);
        }
    }
}
