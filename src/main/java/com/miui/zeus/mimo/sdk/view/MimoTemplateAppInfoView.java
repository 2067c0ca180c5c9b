/*
 * A TextView subclass adding only the two standard constructors, which forward context and
 * attributes to TextView.
 */
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplateAppInfoView extends android.widget.TextView {
    public MimoTemplateAppInfoView(android.content.Context context) {
        super(context);
    }

    public MimoTemplateAppInfoView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
