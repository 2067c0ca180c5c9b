package ads.banner;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * The call-to-action button's pulse: the button grows and shrinks again, over and over, until stopped. A
 * controller made {@code fast} pulses twice as often.
 */
public class TemplateController {
    private final long period;
    private TextView button;
    private ObjectAnimator pulse;

    public TemplateController(boolean fast) {
        period = fast ? 500 : 1000;
    }

    public void bindView(TextView view) {
        button = view;
    }

    public boolean isRunning() {
        return pulse != null && pulse.isRunning();
    }

    public void start() {
        if (button == null) {
            return;
        }
        pulse = ObjectAnimator.ofPropertyValuesHolder(button, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f));
        pulse.setDuration(period);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.start();
    }

    public void stop() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
    }
}
