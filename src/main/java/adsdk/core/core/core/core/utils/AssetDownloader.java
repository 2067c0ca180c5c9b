/*
 * Helps ad views find and inflate child views while tagging them with a ClickAreaType, and reads
 * that tag back. It also tests whether a view is on screen enough and shortens a label that
 * overflows its TextView. The tag is stored as a String under a resource id from ResourceIds, and
 * getClickAreaType turns a String tag back into a ClickAreaType with typeOf. Overloads without a
 * ClickAreaType pass null and leave the view untagged. The text helpers read layout sizes and
 * change layout params, so they belong on the UI thread.
 */
package adsdk.core.core.core.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import adsdk.core.core.core.core.utils.core.PlaceholderStub;

public class AssetDownloader {
    public static <T extends View> T findView(Activity activity, int i) {
        return activity.findViewById(i);
    }

    public static <T extends View> T findView(View view, int i, ClickAreaType clickAreaType) {
        // A view that is not found comes back as null and is not tagged.
        View found = findView(view, i);
        if (found != null && clickAreaType != null) {
            setClickAreaTag(found, clickAreaType);
        }
        return (T) found;
    }

    public static <T extends View> T findView(Activity activity, int i, ClickAreaType clickAreaType) {
        View view = findView(activity, i);
        if (view != null && clickAreaType != null) {
            setClickAreaTag(view, clickAreaType);
        }
        return (T) view;
    }

    public static <T extends View> void setClickAreaTag(T t, ClickAreaType clickAreaType) {
        // Stores the type's string tag rather than the enum itself, which is why getClickAreaType
        // checks for a String.
        t.setTag(ResourceIds.getId(HexDecryptUtils.decrypt(new byte[0], 213)), clickAreaType.getTag());
    }

    public static View inflateView(Context context, int i, ClickAreaType clickAreaType) {
        return inflateView(context, i, null, clickAreaType);
    }

    public static View inflateView(Context context, int i, ViewGroup viewGroup, ClickAreaType clickAreaType) {
        // With a null parent the layout is inflated unattached. With a parent, this two-argument
        // inflate attaches it and returns the parent, so the tag then lands on the parent.
        View view = LayoutInflater.from(context).inflate(i, viewGroup);
        if (!(view == null || clickAreaType == null)) {
            setClickAreaTag(view, clickAreaType);
        }
        return view;
    }

    public static boolean isAttachedToWindowCompat(View view) {
        // isAttachedToWindow exists from API 19; before that a non-null window token counts as
        // attached.
        if (Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        }
        return view.getWindowToken() != null;
    }

    /**
     * Compares the visible height from getGlobalVisibleRect with the measured height. For example,
     * a 200px-tall view with 120px on screen passes with d = 0.5 (120 >= 100) but fails with d =
     * 0.75 (120 < 150). Width only has to be positive and is not compared with the visible width.
     */
    public static boolean isVisibleEnough(View view, double d) {
        boolean z = false;
        if (view == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Window visibility 0 is View.VISIBLE.
            if (view.getWindowVisibility() != 0 || !view.isAttachedToWindow()) {
                return false;
            }
        } else if (view.getWindowVisibility() != 0 || !isAttachedToWindowCompat(view)) {
            return false;
        }
        Rect rect = new Rect();
        // False means no part of the view is on screen.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        double measuredWidth = (double) view.getMeasuredWidth();
        double measuredHeight = (double) view.getMeasuredHeight();
        if (measuredHeight > 0.0d && measuredWidth > 0.0d && ((double) (rect.bottom - rect.top)) >= measuredHeight * d) {
            z = true;
        }
        return z;
    }

    public static void fitText(TextView textView) {
        truncateText(textView);
    }

    public static void fitTextOnLayout(final TextView textView) {
        // A zero width means the view has not been laid out, and measuring against it would always
        // truncate.
        if (textView.getWidth() > 0) {
            truncateText(textView);
        } else {
            // Wait until the view has been laid out and has a width.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (textView.getWidth() > 0) {
                        // Removed before fitting, so the fit runs only once, even though resizing
                        // the view causes another layout pass.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        AssetDownloader.fitText(textView);
                    }
                }
            });
        }
    }

    // Text that does not fit is cut to six characters plus a suffix and the view width is set to match it.
    public static void truncateText(TextView textView) {
        CharSequence text = textView.getText();
        if (text != null) {
            String charSequence = text.toString();
            if (!TextUtils.isEmpty(charSequence)) {
                TextPaint paint = textView.getPaint();
                if (paint != null) {
                    int measureText = (int) paint.measureText(charSequence);
                    // Returns when the text is strictly narrower than the width minus both
                    // paddings; an exact fit still counts as overflowing.
                    if (textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight() > measureText) {
                        return;
                    }
                    // Text of six characters or fewer is kept whole, but the view is still resized
                    // to fit it.
                    if (charSequence.length() > 6) {
                        charSequence = charSequence.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[0], 180);
                    }
                    measureText = (int) paint.measureText(charSequence);
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    if (layoutParams != null) {
                        // For example, text measuring 80px with paddings of 10 and 10 gives 100
                        // plus PlaceholderStub.dp2px of 6; if that returns 12, the width becomes
                        // 112.
                        layoutParams.width = ((measureText + textView.getPaddingLeft()) + textView.getPaddingRight()) + PlaceholderStub.dp2px(textView.getContext(), 6.0f);
                    }
                    textView.setLayoutParams(layoutParams);
                    textView.setText(charSequence);
                }
            }
        }
    }

    public static <T extends View> ClickAreaType getClickAreaType(T t) {
        if (t == null) {
            return null;
        }
        Object tag = t.getTag(ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[0], 163)));
        // A missing tag, or one that is not a String, gives null.
        return !(tag instanceof String) ? null : ClickAreaType.typeOf((String) tag);
    }

    public static <T extends View> T findView(View view, int i) {
        return view.findViewById(i);
    }

    public static View inflateView(ViewGroup viewGroup, int i, boolean z, ClickAreaType clickAreaType) {
        // When z is true the returned view is the parent, so the tag goes on the parent rather
        // than on the new layout root.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, z);
        if (!(view == null || clickAreaType == null)) {
            setClickAreaTag(view, clickAreaType);
        }
        return view;
    }

    public static View inflateView(ViewGroup viewGroup, int i, boolean z) {
        return inflateView(viewGroup, i, z, null);
    }

    public static View inflateView(ViewGroup viewGroup, int i) {
        // Uses the parent for layout params but does not attach to it.
        return inflateView(viewGroup, i, false, null);
    }

    public static View inflateView(Context context, int i) {
        return inflateView(context, i, null, null);
    }

    public static View inflateView(Context context, int i, ViewGroup viewGroup) {
        return inflateView(context, i, viewGroup, null);
    }
}
