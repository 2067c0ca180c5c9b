/*
 * A TextView with only the two standard constructors, which pass context and attributes straight
 * through.
 */
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplateScoreView extends android.widget.TextView {
    public MimoTemplateScoreView(android.content.Context context) {
        super(context);
    }

    public MimoTemplateScoreView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
