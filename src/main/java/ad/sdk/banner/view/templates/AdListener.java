/*
 * Builds a banner template from three overlapping rectangles whose positions and colours come from
 * a JSON payload. initViews creates the views, stacks them in contentView and registers their ids
 * in a view holder. bindAdData reads one rectangle from an object and up to two from an array,
 * then sizes this view to their bounding box and places each layer at an offset inside it. The
 * creative image or media view and the logo row go into dismissRunnable. initViews must run before
 * the other methods, because they dereference the fields it creates.
 */
package ad.sdk.banner.view.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.banner.view.AdViews;
import ad.sdk.banner.view.base.AdBaseView;
import ad.sdk.common.util.log.Logger2;
import app.ad.stats.view.AdMaterial;

public class AdListener extends AdBaseView {
    /**
     * Horizontal row attached to the bottom-right corner of dismissRunnable by bindAdData and
     * handed to setGGLogo.
     */
    public LinearLayout adContainer;
    /**
     * Frame for the rectangle read from the payload's object. It receives the creative and the
     * logo row, and its id is registered as the holder's frame id.
     */
    public FrameLayout dismissRunnable;
    /**
     * Plain view for the first rectangle in the payload's array, shown only as a coloured block.
     */
    public View FADE_DURATION_MS;
    /**
     * Text view for the second rectangle in the array, or a copy of the first when there is none;
     * its id is registered as the holder's text view id.
     */
    public TextView AUTO_DISMISS_DELAY_MS;
    /**
     * Root frame holding the three layer views; it is the only child added to this view.
     */
    public FrameLayout contentView;

    public AdListener(@NonNull Context context, AdMaterial adMaterial) {
        super(context, adMaterial);
        // Logs the material at error level when the template is created.
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 47) + adMaterial);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The image gets id fze and fills the frame, with FIT_CENTER keeping its aspect ratio.
        ImageView m_img_bg = new ImageView(getContext());
        m_img_bg.setId(R.id.fze);
        m_img_bg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        m_img_bg.setImageBitmap(bitmap);
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        ll.gravity = Gravity.CENTER;
        // Throws NullPointerException if initViews has not yet created dismissRunnable.
        dismissRunnable.addView(m_img_bg, ll);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mediaParams.gravity = Gravity.CENTER;
        // The media view fills the frame and is centred the same way as an image.
        dismissRunnable.addView(mediaView, mediaParams);
    }

    @Override
    public void initViews() {
        // 创建主容器
        dismissRunnable = new FrameLayout(getContext());
        dismissRunnable.setId(R.id.xdw);

        FADE_DURATION_MS = new View(getContext());
        FADE_DURATION_MS.setId(R.id.n0);

        AUTO_DISMISS_DELAY_MS = new TextView(getContext());
        AUTO_DISMISS_DELAY_MS.setId(R.id.vaz);

        contentView = new FrameLayout(getContext());
        adContainer = new LinearLayout(getContext());

        adContainer.setOrientation(LinearLayout.HORIZONTAL);

        // 添加元素到root容器
        contentView.addView(dismissRunnable);
        // In a FrameLayout later children draw over earlier ones, so this and the next view are
        // drawn above dismissRunnable wherever they overlap.
        contentView.addView(FADE_DURATION_MS);
        contentView.addView(AUTO_DISMISS_DELAY_MS);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // These wrap-content params apply to contentView; bindAdData later replaces the params of
        // this view itself.
        addView(contentView, layoutParams);

        // Both coloured layers stay transparent unless the payload supplies a valid colour.
        FADE_DURATION_MS.setBackgroundColor(Color.TRANSPARENT);
        AUTO_DISMISS_DELAY_MS.setBackgroundColor(Color.TRANSPARENT);
        // adContainer gets its id now but enters the view tree only in bindAdData.
        adContainer.setId(R.id.me5);
        AdViews.ViewHolder viewHolder = new AdViews.ViewHolder(contentView);
        viewHolder.setTextViewId(R.id.vaz);
        viewHolder.setFrameId(R.id.xdw);
        viewHolder.setAdContainerId(R.id.me5);
        // Keeps the holder in the inherited certificationCallback field.
        certificationCallback = viewHolder;
    }

    @Override
    public boolean bindAdData() {
        try {
            // A payload that is not valid JSON throws JSONException, which is caught below. Layout
            // is then skipped, but the logo row and views are still attached.
            String data = adTracker.decodePayload(Base64DecryptUtils.decrypt(new byte[]{}, 82));
            JSONObject dataJsonObject = new JSONObject(data);
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 200) + data);
            JSONObject topLayerJsonObject = dataJsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 52));
            JSONArray cols = dataJsonObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 88));
            // Layout is applied only when the array has at least one element and the object is
            // present; otherwise the views keep their initViews sizes.
            if (cols != null && cols.length() > 0 && topLayerJsonObject != null) {
                JSONObject leftJsonObject = cols.optJSONObject(0);
                JSONObject bottomLayerJsonObject = null;
                if (cols.length() > 1) {
                    bottomLayerJsonObject = cols.optJSONObject(1);
                    if (bottomLayerJsonObject != null) {
                        String bottomBgColor = bottomLayerJsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 149));
                        // Color.parseColor throws IllegalArgumentException on a bad string. That
                        // exception is caught below and skips all remaining sizing and
                        // positioning, not just this colour.
                        if (!TextUtils.isEmpty(bottomBgColor) && bottomBgColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
                            AUTO_DISMISS_DELAY_MS.setBackgroundColor(Color.parseColor(bottomBgColor));
                        }
                    }
                }
                String leftBgColor = leftJsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 175));
                if (!TextUtils.isEmpty(leftBgColor) && leftBgColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 123))) {
                    FADE_DURATION_MS.setBackgroundColor(Color.parseColor(leftBgColor));
                }
                // Missing keys read as 0 through optInt, giving a zero-sized rectangle at the
                // origin.
                int leftX = leftJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 79));
                int leftY = leftJsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 90));
                int leftWidth = leftJsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 191));
                int leftHeight = leftJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 54));
                int leftRight = leftX + leftWidth;
                int leftBottom = leftY + leftHeight;
                int bottomX = 0;
                int bottomY = 0;
                int bottomWidth = 0;
                int bottomHeight = 0;
                int bottomRight = 0;
                int bottomBottom = 0;
                if (bottomLayerJsonObject != null) {
                    bottomX = bottomLayerJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 46));
                    bottomY = bottomLayerJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 176));
                    bottomWidth = bottomLayerJsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 40));
                    bottomHeight = bottomLayerJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 219));
                    bottomRight = bottomX + bottomWidth;
                    bottomBottom = bottomY + bottomHeight;
                } else {
                    // Without a second rectangle the bottom layer copies the first, so it cannot
                    // enlarge the bounding box and exactly overlaps that layer.
                    bottomX = leftX;
                    bottomY = leftY;
                    bottomWidth = leftWidth;
                    bottomHeight = leftHeight;
                    bottomRight = leftRight;
                    bottomBottom = leftBottom;
                }
                int topX = topLayerJsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 12));
                int topY = topLayerJsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 200));
                int topWidth = topLayerJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 14));
                int topHeight = topLayerJsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 173));

                // Bounding box of all layers; each layer is placed relative to its top-left corner
                int minX = Math.min(Math.min(leftX, bottomX), topX);
                int minY = Math.min(Math.min(leftY, bottomY), topY);
                int maxRight = Math.max(Math.max(leftRight, bottomRight), topX + topWidth);
                int maxBottom = Math.max(Math.max(leftBottom, bottomBottom), topY + topHeight);
                // Example with left at (10,20) size 100x50 and top at (0,40) size 200x30: minX=0,
                // minY=20, maxRight=200, maxBottom=70, giving a 200x50 content size.
                int contentWidth = maxRight - minX;
                int contentHeight = maxBottom - minY;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, contentHeight);
                // Margins place the bounding box in the parent, with values used directly as
                // pixels. In the example this view sits at left 0, top 20.
                params.topMargin = minY;
                params.leftMargin = minX;
                setLayoutParams(params);

                FrameLayout.LayoutParams leftLayoutParams = new FrameLayout.LayoutParams(leftWidth, leftHeight);
                // Each layer is offset from the box's corner. In the example the left layer gets
                // margins (10,0) and the top layer (0,20).
                leftLayoutParams.topMargin = leftY - minY;
                leftLayoutParams.leftMargin = leftX - minX;
                FADE_DURATION_MS.setLayoutParams(leftLayoutParams);

                FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(bottomWidth, bottomHeight);
                bottomLayoutParams.topMargin = bottomY - minY;
                bottomLayoutParams.leftMargin = bottomX - minX;
                AUTO_DISMISS_DELAY_MS.setLayoutParams(bottomLayoutParams);

                FrameLayout.LayoutParams topLayoutParams = new FrameLayout.LayoutParams(topWidth, topHeight);
                topLayoutParams.topMargin = topY - minY;
                topLayoutParams.leftMargin = topX - minX;
                dismissRunnable.setLayoutParams(topLayoutParams);
            }

        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // This step runs whether or not parsing succeeded. Calling bindAdData a second time would
        // re-add adContainer, which already has a parent, and Android throws
        // IllegalStateException.
        FrameLayout.LayoutParams gglayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        gglayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        dismissRunnable.addView(adContainer, gglayoutParams);
        setGGLogo(adContainer);
        // The three layer views are added to the inherited exitGameCallback collection.
        exitGameCallback.add(FADE_DURATION_MS);
        exitGameCallback.add(dismissRunnable);
        exitGameCallback.add(AUTO_DISMISS_DELAY_MS);
        // Returns true even when the payload could not be parsed.
        return true;
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 70);
    }
}
