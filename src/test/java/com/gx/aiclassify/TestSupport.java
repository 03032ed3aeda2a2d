/*
 * Shares one backend across the whole test JVM and helps tests wait on asynchronous answers.
 * backend starts the server on the first call. On every call it points ApiClient at the server and
 * clears library flags a previous test may have left set, so each test should call it from setUp.
 * waitFor idles the main looper in a loop so that answers posted there get delivered.
 */
package com.gx.aiclassify;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.net.ApiClient;
import backend.BackendServer;

/**
 * Starts the backend replacement once for the test JVM, points the app at it, and waits for
 * answers that arrive on the main looper.
 */
public final class TestSupport {

    /**
     * Static, so one server lives as long as the JVM and serves every test class.
     */
    private static BackendServer server;

    /**
     * Synchronized so that two callers cannot start two servers.
     */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                // A startup failure fails the calling test instead of forcing every caller to
                // declare the checked exception.
                throw new AssertionError(e);
            }
        }
        // Assigned on every call, not just on start, so the API client points at this server
        // whichever test runs first.
        ApiClient.BASE_URL = server.baseUrl();
        // ButterKnife re-enables clicks from a main-looper task that Robolectric drops between tests
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so no target object is passed.
            enabled.setBoolean(null, true);
            // EventBus's main-thread poster likewise waits for its own main-looper message, which a
            // test that ends before it runs drops: without this no later test gets a main event.
            java.lang.reflect.Field poster = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            java.lang.reflect.Field active = org.greenrobot.eventbus.HandlerPoster.class.getDeclaredField("handlerActive");
            active.setAccessible(true);
            // Clears the flag on the default bus's main poster so its next event posts a fresh
            // main-looper message.
            active.setBoolean(poster.get(org.greenrobot.eventbus.EventBus.getDefault()), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    public static void waitFor(BooleanSupplier condition) {
        // Deadline 30 000 ms from the first check.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round runs every task due on the main looper before the condition is tested, so
            // callbacks posted by background work are seen.
            ShadowLooper.shadowMainLooper().idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            try {
                // A short pause lets background threads, such as network calls, make progress
                // between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private TestSupport() {
    }
}
