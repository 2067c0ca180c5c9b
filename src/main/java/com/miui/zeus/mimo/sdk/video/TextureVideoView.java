/*
 * A TextureView with only the two standard constructors, handing context and attributes to
 * TextureView unchanged.
 */
package com.miui.zeus.mimo.sdk.video;

public class TextureVideoView extends android.view.TextureView {
    public TextureVideoView(android.content.Context context) {
        super(context);
    }

    public TextureVideoView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
