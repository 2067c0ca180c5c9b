package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The "open the installed app" prompt, style B: style A with the app's image (a local file) first. */
public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {
    private final ImageView imageView;

    public ActivatePopupStyleViewB(Context context) {
        this(context, null);
    }

    public ActivatePopupStyleViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, 0);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }

    public void setImage(String path) {
        imageView.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }
}
