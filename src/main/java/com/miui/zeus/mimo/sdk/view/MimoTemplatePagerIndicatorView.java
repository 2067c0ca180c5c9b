/*
 * A plain View that only adds the two standard constructors, passing the context and XML
 * attributes straight to View.
 */
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplatePagerIndicatorView extends android.view.View {
    public MimoTemplatePagerIndicatorView(android.content.Context context) {
        super(context);
    }

    public MimoTemplatePagerIndicatorView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
