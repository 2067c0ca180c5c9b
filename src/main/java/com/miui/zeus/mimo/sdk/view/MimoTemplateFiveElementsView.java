/*
 * Builds a horizontal row of five TextViews in a fixed order (name, developer, version, privacy
 * link, permission link). a(...) fills the row, stores the two link URLs and sets each element's
 * visibility and shadow. The link click handlers are registered once and read the stored URLs and
 * listener at click time, so a later a(...) call or setOnItemClickListener takes effect without
 * re-registering.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app ad's "five elements" line: app name, developer, version, and the privacy and permission links.
 */
public class MimoTemplateFiveElementsView extends LinearLayout {
    /** Gets the clicks on the privacy (a) and permission (b) links, with their URL. */
    public interface g {
        void a(View view, String url);

        void b(View view, String url);
    }

    private final TextView nameView;
    private final TextView developerView;
    private final TextView versionView;
    private final TextView privacyView;
    private final TextView permissionView;
    private String privacyUrl;
    private String permissionUrl;
    private g listener;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The order of these calls fixes the child order, and the loops in setTextColor and a(...)
        // cast every child to TextView, so only TextViews may be added to this layout.
        nameView = addText(context);
        developerView = addText(context);
        versionView = addText(context);
        privacyView = addText(context);
        permissionView = addText(context);
        privacyView.setText("Privacy");
        permissionView.setText("Permissions");
        // A click before any listener is set does nothing; the URL passed is whatever the last
        // a(...) call stored, which can be null.
        privacyView.setOnClickListener(v -> {
            if (listener != null) {
                listener.a(v, privacyUrl);
            }
        });
        permissionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.b(v, permissionUrl);
            }
        });
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        // The 12 px right padding is the only spacing between elements; hidden (GONE) elements
        // take none.
        view.setPadding(0, 0, 12, 0);
        addView(view);
        return view;
    }

    /**
     * Covers every child, including the two links, so the whole row shares one color; a
     * non-TextView child would throw ClassCastException.
     */
    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    /** Fills the line; an empty element is hidden, and the shadow is drawn when asked. */
    public void a(String appName, String developer, String version, String privacy, String permission,
                  boolean showLinks, boolean shadow) {
        privacyUrl = privacy;
        permissionUrl = permission;
        show(nameView, appName);
        show(developerView, developer);
        show(versionView, version);
        // A link shows only if showLinks is true and its URL is non-empty; for example showLinks
        // true with permission "" shows Privacy but hides Permissions.
        privacyView.setVisibility(showLinks && !TextUtils.isEmpty(privacy) ? VISIBLE : GONE);
        permissionView.setVisibility(showLinks && !TextUtils.isEmpty(permission) ? VISIBLE : GONE);
        // A radius of 2 draws a half-transparent black shadow 1 px below the text; a radius of 0
        // removes the shadow layer, so a later call with shadow false clears an earlier one.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setShadowLayer(shadow ? 2f : 0f, 0f, 1f, 0x80000000);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either hides the element.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }
}
