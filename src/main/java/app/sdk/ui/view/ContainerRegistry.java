package app.sdk.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.sdk.base.core.context.AppContext;

/**
 * Overlays over the game's screen, one by name: a FrameLayout at the bottom of the current Activity's content.
 */
public final class ContainerRegistry {
    private static final ContainerRegistry INSTANCE = new ContainerRegistry();
    private final Map<String, FrameLayout> containers = new HashMap<>();

    public static ContainerRegistry getInstance() {
        return INSTANCE;
    }

    /** The overlay of that name, made over the current Activity; null when no Activity shows. */
    public FrameLayout createContainer(String name) {
        FrameLayout container = containers.get(name);
        if (container != null && container.getParent() != null) {
            return container;
        }
        Activity activity = AppContext.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        container = new FrameLayout(activity);
        container.setTag(name);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        containers.put(name, container);
        return container;
    }
}
