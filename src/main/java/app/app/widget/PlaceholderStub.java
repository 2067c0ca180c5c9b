package app.app.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of a set width (dp) and height, with its layout and theme.
 */
public class PlaceholderStub extends Dialog {
    private final int widthPx;
    private final int height;

    public PlaceholderStub(Context context, float widthDp, int height, int layoutRes, int themeRes) {
        super(context, themeRes);
        this.widthPx = (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.height = height;
        setContentView(layoutRes);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(widthPx, height);
    }
}
