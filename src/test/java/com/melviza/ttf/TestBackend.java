package com.melviza.ttf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * The backend stand-in for the tests: started once, on a free local port that the app's one
 * setting (Utility.Constants) points at, and back to its seed data for each test, with the app's
 * requests no longer held.
 */
public final class TestBackend {

    private static BackendServer server;
    private static boolean offline;
    private static TestScheduler held;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        clearSnackbars();
        RxJavaPlugins.reset();
        try {
            if (server == null) {
                server = BackendServer.start(0);
                System.setProperty("ttf.server", server.baseUrl());
            } else if (offline) {
                server = BackendServer.start(java.net.URI.create(server.baseUrl()).getPort());
                offline = false;
            } else {
                server.reset();
            }
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Holds the app's requests, as a slow network would, until releaseRequests(): a screen can be
     * left before its answers come.
     */
    public static void holdRequests() {
        held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
    }

    /**
     * Lets the held requests run and hands their answers to the main thread, twice over, since an
     * answer may start a further request; later requests run as usual.
     */
    public static void releaseRequests() {
        for (int round = 0; round < 2; round++) {
            held.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
        RxJavaPlugins.reset();
    }

    /** Stops the server, as a network that is down; the next start() brings it back on its port. */
    public static synchronized void goOffline() {
        server.stop();
        offline = true;
    }

    /**
     * Material's snackbar manager is one object for the whole test JVM: a snackbar an earlier
     * test left up would hold back, or through its weak reference lose, the next one shown.
     */
    private static void clearSnackbars() {
        try {
            Object manager = ReflectionHelpers.callStaticMethod(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "getInstance");
            ReflectionHelpers.setField(manager, "currentSnackbar", null);
            ReflectionHelpers.setField(manager, "nextSnackbar", null);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets time pass, on the fake clock and for real, until the condition holds: the video
     * player's work waits on the clock.
     */
    public static void playUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for the player");
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the condition holds: answers arrive on RxJava's threads and are
     * handed to the main thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
