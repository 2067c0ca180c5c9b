/*
 * Contract for a template page. An implementation hands out its root ViewGroup and each part an
 * ad's material is bound into: image and video, mark, brand, summary, score, download text, close
 * and volume buttons, countdown, progress bar, and app-info views. Several of these are typed by
 * the ad SDK's own widgets. Callers fill these views; the interface itself holds no state.
 */
package ad.sdk.template.core;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import ad.video.BaseVideoView;

/** An ad template's page: the views an ad's material is bound into. */
public interface TemplateView {
    void setScreenOrientation(int orientation);

    ViewGroup get();

    int getAppIconRoundingRadius();

    ImageView getImageView();

    BaseVideoView getVideoView();

    MimoTemplateMarkView getMarkView();

    TextView getBrandView();

    TextView getSummaryView();

    MimoTemplateScoreView getScoreView();

    TextView getDspView();

    ImageView getCloseBtnView();

    InterstitialSkipCountDownView getSkipCountDownView();

    EventRecordRelativeLayout getAdContainer();

    /**
     * The app icon comes as a ViewFlipper, so the page can hold more than one icon view and switch
     * between them.
     */
    ViewFlipper getAppIconView();

    ImageView getVideoBackgroundView();

    ProgressBar getVideoProgressView();

    ImageView getVolumeBtnView();

    TextView getDownloadView();

    MimoTemplateAppInfoView getAppInfoView();

    MimoTemplateFiveElementsView getFiveElementsView();

    FrameLayout getImageVideoContainer();

    ViewGroup getBottomContentView();
}
