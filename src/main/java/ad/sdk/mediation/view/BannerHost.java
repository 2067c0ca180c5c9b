package ad.sdk.mediation.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A frame that a template view can be set into (AdController.setParentView).
 */
public class BannerHost extends FrameLayout {
    public BannerHost(Context context) {
        super(context);
    }

    /** Which views of a template view's root are its parts (content, ad mark, button ...), by their ids. */
    public static class CertificationCallback implements adsdk.core.ad.view.AdLayout {
        public final View root;
        private final Map<String, Integer> ids = new HashMap<>();

        public CertificationCallback(View root) {
            this.root = root;
        }

        public void bind(String part, int id) {
            ids.put(part, id);
        }

        @Override
        public View getView() {
            return root;
        }

        public adsdk.core.ad.view.AdLayout getLayout() {
            return this;
        }

        public View find(String part) {
            Integer id = ids.get(part);
            return id == null ? null : root.findViewById(id);
        }
    }
}
