package com.miui.zeus.mimo.sdk.ad.reward;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The reward ad for the new templates: as the first, with the advertised app's icon in the bottom corner. */
public class RewardVideoAdActivityNew extends RewardVideoAdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (root != null && !TextUtils.isEmpty(adInfo.getIconLocalPath())) {
            ImageView icon = new ImageView(this);
            icon.setImageBitmap(BitmapFactory.decodeFile(adInfo.getIconLocalPath()));
            root.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
    }
}
