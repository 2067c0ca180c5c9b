package ad.sdk.core.runtime.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sdk.base.core.context.AppContext;

/**
 * Inflates a layout on the current page; with {@code attach} the view goes into the page's content.
 */
public final class ViewInflater {
    private static final ViewInflater INSTANCE = new ViewInflater();

    public static ViewInflater getInstance() {
        return INSTANCE;
    }

    public View inflate(int layout, boolean attach) {
        Activity activity = AppContext.getInstance().getActivity();
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        return LayoutInflater.from(activity).inflate(layout, content, attach);
    }
}
