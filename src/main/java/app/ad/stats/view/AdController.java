package app.ad.stats.view;

import android.graphics.Bitmap;

import java.util.List;

import ad.sdk.mediation.base.AdHolder;

/**
 * The controller side of an ad's material (the material itself, see AdListener): its images, its record, where
 * it came from and what went wrong with it.
 */
public interface AdController {
    /** Told of the material's download state; an ad view hands one in. */
    interface Callback {
    }

    List<String> getImageUrls();

    Bitmap getBitmap();

    void setBitmap(Bitmap bitmap);

    AdHolder getHolder();

    String getSourceUrl();

    Object getError();

    String getSourceId();
}
