/*
 * Builds the open-the-app prompt in code: a vertical layout with a title line over a row holding a
 * cancel and an open button. The caller sets the title and each button's click listener; the view
 * handles no clicks itself, so a button without a listener does nothing. Style B subclasses it and
 * inserts an image above the title.
 */
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The "open the installed app" prompt, style A: a title with a cancel and an open button. */
public class ActivatePopupStyleViewA extends LinearLayout {
    private final TextView titleView;
    private final Button cancelButton;
    private final Button openButton;

    public ActivatePopupStyleViewA(Context context) {
        this(context, null);
    }

    public ActivatePopupStyleViewA(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical so the title sits above the button row.
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        openButton = new Button(context);
        openButton.setText("Open");
        buttons.addView(cancelButton);
        buttons.addView(openButton);
        addView(buttons);
    }

    /**
     * Factory that builds the view with the Activity as its context.
     */
    public static ActivatePopupStyleViewA a(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }
}
