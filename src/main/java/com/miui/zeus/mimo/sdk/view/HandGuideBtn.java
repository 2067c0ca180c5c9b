/*
 * A TextView with just the two standard constructors, passing the context and XML attributes on
 * unchanged.
 */
package com.miui.zeus.mimo.sdk.view;

public class HandGuideBtn extends android.widget.TextView {
    public HandGuideBtn(android.content.Context context) {
        super(context);
    }

    public HandGuideBtn(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
