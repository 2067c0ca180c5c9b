package ads.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Inflates a banner template and finds its views, each tagged with the click area it stands for. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View inflate(Context context, int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent);
    }

    public static View findView(ViewGroup root, int id, ClickAreaType area) {
        View view = findViewById(root, id);
        if (view != null) {
            view.setTag(area.getTag());
        }
        return view;
    }

    public static View findViewById(ViewGroup root, int id) {
        return root == null ? null : root.findViewById(id);
    }
}
