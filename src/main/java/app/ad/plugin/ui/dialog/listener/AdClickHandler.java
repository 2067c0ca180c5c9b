package app.ad.plugin.ui.dialog.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

/**
 * The plugin ad dialog: shows one ad over the game with its title and message; tapping the ad or its open button
 * opens it (an app, an address, or a confirmed page), closing reports the close, and the exit button ends the game.
 */
public class AdClickHandler {
    public final Item adItem;
    public final Activity activity;
    public final AdListener listener;
    public final int position;
    public Dialog dialog;

    /** An ad of the dialog: its id (an address for type 2), type (0 page, 1 app, 2 address) and placement. */
    public static class Item {
        private final String adId;
        private final int adType;
        private final boolean alternate;
        public final String title;

        public Item(String adId, int adType, boolean alternate, String title) {
            this.adId = adId;
            this.adType = adType;
            this.alternate = alternate;
            this.title = title;
        }

        public String getAdId() {
            return adId;
        }

        public int getAdType() {
            return adType;
        }

        /** Whether the ad shows in the alternate placement (its events are reported under their own name). */
        public boolean isAlternate() {
            return alternate;
        }
    }

    public AdClickHandler(Activity activity, Item adItem, AdListener listener, int position) {
        this.activity = activity;
        this.adItem = adItem;
        this.listener = listener;
        this.position = position;
    }

    public Dialog show() {
        dialog = new Dialog(activity, R.style.cw);
        View view = LayoutInflater.from(activity).inflate(R.layout.plugin_ad_dialog, null);
        TextView title = view.findViewById(R.id.plugin_ad_title);
        TextView message = view.findViewById(R.id.plugin_ad_message);
        ProgressBar progress = view.findViewById(R.id.plugin_ad_progress);
        title.setText(adItem.title);
        message.setText(adItem.getAdId());
        title.setOnClickListener(new AdClickListener(this, title, message, progress, position));
        view.findViewById(R.id.plugin_ad_open)
                .setOnClickListener(new AdDialogClickListener(this, dialog, message, progress, position));
        view.findViewById(R.id.plugin_ad_close).setOnClickListener(new AdDialogCloseListener(this, position, dialog));
        view.findViewById(R.id.plugin_ad_exit).setOnClickListener(new AdExitListener(this, position));
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
