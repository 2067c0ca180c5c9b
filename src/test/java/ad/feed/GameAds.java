package ad.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.miui.zeus.mimo.sdk.MimoSdk;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.base.AdItem;
import ad.sdk.mediation.base.AdSessionManager;

/** The game stand-in started for an ad test, and the game's ads whose events a test hears. */
public final class GameAds {
    private GameAds() {
    }

    public static Session start() {
        // The ad SDK keeps the first Application of the process: point it at this test's.
        adsdk.core.core.core.core.utils.AppContextHolder.container = null;
        MimoSdk.init(RuntimeEnvironment.getApplication());
        return new Session(new PrintStream(new ByteArrayOutputStream())).start();
    }

    /** The holder of a game ad whose events (and "error" for each error) go into {@code heard}. */
    public static AdHolder ad(String type, String placement, List<String> heard) {
        AdItem item = new AdItem(type, placement);
        item.setCallback(new AdItem.Callback() {
            @Override
            public void onAdEvent(AdItem ad, String event) {
                heard.add(event);
            }

            @Override
            public void onAdError(AdItem ad, String code, String message) {
                heard.add("error");
            }
        });
        return AdSessionManager.getInstance().holderOf(item);
    }

    /** The game's page as the ads show over it. */
    public static ActivityBridge bridge(Session session) {
        return new ActivityBridge() {
            @Override
            public Activity getActivity() {
                return session.top();
            }

            @Override
            public void addContainer(View view, String tag) {
                view.setTag(tag);
                ((ViewGroup) session.top().findViewById(android.R.id.content)).addView(view);
            }
        };
    }

    /** An Activity's page, for the template views that go on it. */
    public static ActivityBridge page(Activity game) {
        return new ActivityBridge() {
            @Override
            public Activity getActivity() {
                return game;
            }

            @Override
            public void addContainer(View view, String tag) {
                ((ViewGroup) game.findViewById(android.R.id.content)).addView(view);
            }
        };
    }

    /** Lets the ad SDK's background work and the main looper run until the condition holds (5 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
