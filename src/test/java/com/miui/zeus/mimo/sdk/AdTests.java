package com.miui.zeus.mimo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import adsdk.core.core.core.core.utils.AppContextHolder;

/** Starts the program for an ad test, and waits for the SDK's background work. */
final class AdTests {
    private AdTests() {
    }

    /**
     * Starts the game stand-in. The SDK's context holder keeps the first Application of the process, so it is
     * pointed at this test's Application first.
     */
    static Session start() {
        AppContextHolder.container = null;
        MimoSdk.init(RuntimeEnvironment.getApplication());
        return new Session(new PrintStream(new ByteArrayOutputStream())).start();
    }

    /** Lets the background pool and the main looper run until the condition holds (at most 5 s). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
