package app.ad.plugin.ui.dialog.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

import java.util.HashMap;
import java.util.Map;

import app.internal.launch.IntentLauncher;

/**
 * What the plugin ad dialog does with an ad: asks before opening a page, or opens it after a short wait that shows
 * progress; the wait of an ad is its task, which closing the dialog cancels.
 */
public class AdListener {
    /** How long the progress shows before an ad opens. */
    public static final long OPEN_DELAY_MS = 1500;
    public final Tasks context = new Tasks();

    /** The ads waiting to open, by ad id. */
    public static class Tasks {
        private final Handler handler = new Handler(Looper.getMainLooper());
        public final Map<String, Runnable> pending = new HashMap<>();

        void start(String adId, Runnable open) {
            cancelTask(adId);
            pending.put(adId, open);
            handler.postDelayed(open, OPEN_DELAY_MS);
        }

        public void cancelTask(String adId) {
            Runnable open = pending.remove(adId);
            if (open != null) {
                handler.removeCallbacks(open);
            }
        }
    }

    public void showAdConfirm(final Activity activity, final String uri, final AdClickHandler.Item item, TextView title,
                              final TextView message, final ProgressBar progress, final int slot) {
        new AlertDialog.Builder(activity)
                .setTitle(title.getText())
                .setMessage(activity.getString(R.string.plugin_ad_confirm, uri))
                .setPositiveButton(R.string.plugin_ad_open, (d, which) ->
                        showAdDirect(activity, uri, item, message, progress, slot))
                .setNegativeButton(R.string.page_close, null)
                .show();
    }

    public void showAdDirect(Activity activity, final String uri, final AdClickHandler.Item item, final TextView text,
                             final ProgressBar progress, final int slot) {
        progress.setVisibility(View.VISIBLE);
        text.setText(R.string.plugin_ad_opening);
        context.start(item.getAdId(), new Runnable() {
            @Override
            public void run() {
                context.pending.remove(item.getAdId());
                progress.setVisibility(View.GONE);
                text.setText(IntentLauncher.openWebPage(uri, false, slot) ? uri : activity.getString(R.string.plugin_ad_failed));
            }
        });
    }

    /** Shows the ad's dialog again, at its position. */
    public static void refreshAd(AdListener listener, Activity activity, AdClickHandler.Item item, int position) {
        new AdClickHandler(activity, item, listener, position).show();
    }
}
