package com.welravex.engfrenchvocs;

import static org.junit.Assert.assertTrue;

import app.util.VersionCheckTask;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Robolectric creates App from the manifest before each test; App keeps its data in static
 * fields, which outlive one test, so each test waits for the load and clears them after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Before
    public void awaitTopics() throws Exception {
        // No test reaches the real store: by default the check asks a port where nothing answers.
        VersionCheckTask.storeUrl = "http://127.0.0.1:1/details?id=";
        // App started loading in its onCreate; tests read topics only once it is done.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.dataLoaded;
            }
        });
    }

    @After
    public void resetApp() {
        // Stops the engine so none carries over into the next test.
        App.releaseTts();
        App.categories.clear();
        App.topics = null;
        // Makes MainActivity wait again until the next load completes.
        App.dataLoaded = false;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            // Runs work posted to the main thread; the sleep gives background threads time.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Fails the test if the ten seconds ran out.
        assertTrue(condition.call());
    }
}
