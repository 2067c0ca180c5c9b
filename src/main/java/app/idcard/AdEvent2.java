package app.idcard;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fcxx.blob.hcdpp.ug.mig.R;

import app.core.ui.dialog.worker.AdListener;
import app.core.ui.dialog.worker.ExitDialogWorker;

/**
 * The play-time limit notice: a dialog with the time left and a message, counting down; closing it shows it again
 * a second later, and when the time runs out the exit dialog is queued to end the game.
 */
public class AdEvent2 {
    public Dialog dialog;
    public CountDownTimer timer;

    public static Dialog canShowAt(AdEvent2 event) {
        return event.dialog;
    }

    public static CountDownTimer enqueuePopup(AdEvent2 event) {
        return event.timer;
    }

    /** Shows the notice over context (an Activity) and counts the seconds down. */
    public static void isCurrentActivity(final AdEvent2 event, final Context context, final String countdownText,
                                         String message, final int seconds) {
        View view = LayoutInflater.from(context).inflate(R.layout.time_limit_notice, null);
        final TextView countdown = view.findViewById(R.id.time_limit_countdown);
        countdown.setText(countdownText);
        ((TextView) view.findViewById(R.id.time_limit_message)).setText(message);
        view.findViewById(R.id.time_limit_close).setOnClickListener(new DismissClickListener(event, context, message));
        event.dialog = new Dialog(context, R.style.lnn);
        event.dialog.setContentView(view);
        event.dialog.setCancelable(false);
        event.dialog.show();
        final String shown = AdListener.formatDuration(seconds);
        event.timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisLeft) {
                countdown.setText(countdownText.replace(shown, AdListener.formatDuration((int) ((millisLeft + 999) / 1000))));
            }

            @Override
            public void onFinish() {
                event.dialog.dismiss();
                WorkManager.getInstance(context.getApplicationContext())
                        .enqueue(OneTimeWorkRequest.from(ExitDialogWorker.class));
            }
        };
        event.timer.start();
    }
}
