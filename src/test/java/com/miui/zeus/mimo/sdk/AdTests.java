/*
 * Shared helpers for the ad SDK tests. start points the SDK's context holder at this test's
 * Application, runs MimoSdk.init and launches a Session. Heard serves as the listener for every ad
 * type and records each callback as one word in a list. waitFor alternates real sleeps with
 * draining the main looper, so the SDK's background work and the callbacks it posts back can both
 * finish. Tests call start first, pass a Heard to a load or show, then waitFor a condition on that
 * Heard.
 */
package com.miui.zeus.mimo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import adsdk.core.core.core.core.utils.AppContextHolder;

/** Starts the program for an ad test, and waits for the SDK's background work. */
final class AdTests {
    /**
     * Only static helpers; no instances.
     */
    private AdTests() {
    }

    /**
     * Starts the game stand-in. The SDK's context holder keeps the first Application of the process, so it is
     * pointed at this test's Application first.
     */
    static Session start() {
        // Robolectric makes a new Application for each test in the same process. Clearing
        // container before init is what lets init store the current one.
        AppContextHolder.container = null;
        MimoSdk.init(RuntimeEnvironment.getApplication());
        // The session's printed trace goes into a buffer that is never read.
        return new Session(new PrintStream(new ByteArrayOutputStream())).start();
    }

    /** What an ad's listeners heard, in order: one word per callback. */
    static class Heard extends ArrayList<String> implements RewardVideoAd.RewardVideoLoadListener,
            RewardVideoAd.RewardVideoInteractionListener, InterstitialAd.InterstitialAdLoadListener,
            InterstitialAd.InterstitialAdInteractionListener, FeedAd.FeedLoadListener, FeedAd.FeedInteractionListener,
            NativeAd.NativeAdLoadListener, NativeAd.NativeAdInteractionListener, SplashAd.SplashAdListener,
            TemplateAd.TemplateAdLoadListener, TemplateAd.TemplateAdInteractionListener, BannerAd.BannerLoadListener,
            BannerAd.BannerInteractionListener {
        /** When the ad last showed (the main looper's clock). */
        long shownAt;
        /** The thread that heard the load fail. */
        Thread failedOn;

        @Override
        public void onAdRequestSuccess() {
            add("requested");
        }

        @Override
        public void onAdLoadSuccess() {
            add("loaded");
        }

        /**
         * Native ads report success with the ad itself, but the word is still "loaded", so
         * expected lists read the same across ad types.
         */
        @Override
        public void onAdLoadSuccess(NativeAd ad) {
            add("loaded");
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMsg) {
            // Records the thread so a test can check which thread the failure reached. The word
            // carries the code, as in "failed 2001".
            failedOn = Thread.currentThread();
            add("failed " + errorCode);
        }

        @Override
        public void onAdPresent() {
            add("present");
        }

        @Override
        public void onAdShow() {
            // SystemClock.uptimeMillis follows the main looper's simulated clock under
            // Robolectric, so a test can idle for a span measured from this moment.
            shownAt = SystemClock.uptimeMillis();
            add("show");
        }

        @Override
        public void onAdClick() {
            add("click");
        }

        @Override
        public void onAdDismissed() {
            add("dismissed");
        }

        @Override
        public void onAdClosed() {
            add("closed");
        }

        @Override
        public void onAdFailed(String message) {
            // This callback carries a message rather than a code, so the word is "failed "
            // followed by that text.
            add("failed " + message);
        }

        @Override
        public void onRenderFail(int errorCode, String errorMsg) {
            add("render failed " + errorCode);
        }

        @Override
        public void onVideoComplete() {
            add("complete");
        }

        @Override
        public void onReward() {
            add("reward");
        }

        @Override
        public void onAdLoaded() {
            add("loaded");
        }

        @Override
        public void onRenderSuccess() {
            add("rendered");
        }

        @Override
        public void onAdDismiss() {
            add("dismissed");
        }

        @Override
        public void onAdRenderFailed() {
            add("render failed");
        }

        @Override
        public void onAdRenderFailed(int errorCode, String errorMsg) {
            add("render failed " + errorCode);
        }

        @Override
        public void onAdResourceCached() {
            add("cached");
        }

        @Override
        public void onVideoStart() {
            add("video start");
        }

        @Override
        public void onVideoPause() {
            add("video pause");
        }

        @Override
        public void onVideoResume() {
            add("video resume");
        }
    }

    /** Lets the background pool and the main looper run until the condition holds (at most 5 s). */
    static void waitFor(BooleanSupplier condition) {
        // The condition is checked before each round, so if it already holds nothing sleeps or
        // idles. The loop runs at most 250 rounds of 20 ms, about 5 s, then returns silently and
        // leaves the caller's assertion to report the failure.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                // The real sleep gives background threads time to run; idle then runs whatever
                // they posted to the main looper, including listener callbacks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception, which fails the test.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
