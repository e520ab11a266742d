package com.telsanex.fac;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telsanex.android.tools.trax.TraxTracker;
import com.telsanex.android.volleytools.data.FreshQueue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The stand-in servers on loopback, and waiting for the app's answers on the main thread.
 */
public final class StandIns {
    private static StandInServer server;

    /**
     * Before a test: the servers, a new request queue, and Trax started on this test's app as the
     * app's first screen does (Robolectric ends each test with onTerminate, whose Witness.lookAway
     * schedules Trax's dequeue). Each test has a new app, while these singletons outlive it.
     */
    public static StandInServer start() {
        // Clears Trax's private singleton by reflection so that init builds a new instance on this
        // test's app.
        try {
            Field trax = TraxTracker.class.getDeclaredField("instance");
            trax.setAccessible(true);
            trax.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TraxTracker.init(RuntimeEnvironment.getApplication());
        FreshQueue.start(RuntimeEnvironment.getApplication());
        return server();
    }

    /**
     * One server per JVM, shared by every test: started on port 80 on the first call, and returned
     * as is afterwards.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer(new File("stubs/content"));
            try {
                server.start(80);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main thread, its clock going forward, until the condition holds; 15 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        // The 15 s bound is wall-clock time; the looper's clock moves on its own.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs main-looper tasks that fall due in the next 50 ms of its clock; the
            // 20 ms sleep gives work on other threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
