/*
 * A TextView extended only by the two standard constructors, forwarding context and attributes as
 * given.
 */
package com.miui.zeus.mimo.sdk.view;

public class MimoTemplateMarkView extends android.widget.TextView {
    public MimoTemplateMarkView(android.content.Context context) {
        super(context);
    }

    public MimoTemplateMarkView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
