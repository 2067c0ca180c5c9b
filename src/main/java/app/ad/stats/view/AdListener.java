package app.ad.stats.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.mediation.base.AdHolder;

/**
 * The material of a native ad: its texts, view, images and listeners, for the ad it belongs to.
 */
public abstract class AdListener implements AdController {
    /** Told of the ad's download button. */
    public interface AdLayoutListener {
    }

    /** Told of the ad's video. */
    public interface VideoAdListener {
    }

    /** Told when the ad's layout is made. */
    public interface LayoutCallback {
    }

    public final Context context;
    public Object tag;
    public String certificationCallback;
    public String adLayout;
    public String adListener;
    public String container;
    public String bitmap;
    public View adContainer;
    public Bitmap adTracker;
    public AdLayoutListener downloadFile;
    public VideoAdListener dismissRunnable;
    public LayoutCallback countdownSeconds;
    public AdHolder AUTO_DISMISS_DELAY_MS;
    public final List<String> adLoader = new ArrayList<>();

    public AdListener(Context context, AdHolder adHolder) {
        this.context = context;
        this.AUTO_DISMISS_DELAY_MS = adHolder;
        if (adHolder != null) {
            ad.sdk.mediation.base.AdContainerProvider.getInstance().putController(adHolder, this);
        }
    }

    /** The text of the ad's action button, and the callback an ad view hands in for the download state. */
    public String buttonText;
    public AdController.Callback callback;

    public void setCallback(AdController.Callback callback) {
        this.callback = callback;
    }

    public Bitmap getImageBitmap() {
        return adTracker;
    }

    public String getButtonText() {
        return buttonText;
    }

    /** What went wrong with the material (null while nothing did). */
    public Object error;

    @Override
    public List<String> getImageUrls() {
        return adLoader;
    }

    @Override
    public Bitmap getBitmap() {
        return adTracker;
    }

    @Override
    public AdHolder getHolder() {
        return AUTO_DISMISS_DELAY_MS;
    }

    @Override
    public String getSourceUrl() {
        return bitmap;
    }

    @Override
    public Object getError() {
        return error;
    }

    @Override
    public String getSourceId() {
        return container;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract View getView();

    public abstract String getDismissTag();
}
