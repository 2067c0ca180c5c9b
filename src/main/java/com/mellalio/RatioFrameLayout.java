/*
 * FrameLayout that, given a nonzero ratio, derives one dimension from the other before normal
 * measuring: in landscape the width becomes height times ratio, and in portrait the height becomes
 * width divided by ratio. Ratio and orientation come from two styled attributes in the XML
 * constructor or from the setters.
 */
package com.mellalio;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fcxx.blob.hcdpp.ug.mig.R;

public class RatioFrameLayout extends FrameLayout {
    /**
     * Width-to-height ratio; 0 turns the resizing off in both orientations.
     */
    private float ratio = 0;
    private int screenOrientation = -1;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public float getRatio() {
        return ratio;
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Values are read by index in this array's order, with index 0 the ratio and index 1 the
        // orientation. A missing attribute yields 0, so an XML view without the orientation
        // attribute measures as landscape, while the one-argument constructor keeps -1, which
        // matches neither branch.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.cqj, R.attr.fdq});
        this.ratio = ta.getFloat(0, 0);
        this.screenOrientation = ta.getInt(1, 0);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //screenOrientation: -1: default , 0 : landscape, 1 : portrait
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (ratio != 0) {
                // Example: height 400 with ratio 1.5 gives an exact width of 600; the int cast
                // drops any fraction.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
            }
        } else if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (ratio != 0) {
                // Example: width 600 with ratio 1.5 gives an exact height of 400; the other spec
                // passes through unchanged.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A new value is used from the next measure pass; nothing here requests a layout.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
}
