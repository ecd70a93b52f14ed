package com.oblaro.academiaau;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubs.server.AcademiaServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server for a test, points the app at it, and waits for answers on the main looper. */
public class ServerRule extends ExternalResource {
    @Override
    protected void before() throws Exception {
        // FileProvider keeps the roots of the first test's sandbox in a static cache: start each test afresh
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        System.setProperty("academia.server", "http://127.0.0.1:" + AcademiaServer.start(0));
    }

    @Override
    protected void after() {
        AcademiaServer.stop();
        System.clearProperty("academia.server");
    }

    /** Runs the main looper until the condition holds (10 s at most); returns whether it held. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return false;
    }
}
