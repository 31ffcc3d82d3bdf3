/*
 * Starts MainActivity under Robolectric after App's load and checks the topic list, the tap into
 * DetailActivity, speech release on destroy and the version check. For the check it serves a
 * minimal store page from a local HTTP server and points VersionCheckTask.storeUrl at it. It then
 * waits for an update dialog or for the check to end. Each server is stopped after its test.
 */
package com.welravex.engfrenchvocs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.util.ThreadUtils;
import app.util.VersionCheckTask;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The start: App created from the manifest, then the launcher activity. */
public class MainActivityTest extends AppTestCase {
    @Test
    public void listShowsCategoriesOnceLoadedAndTapOpensDetail() {
        // Makes the launcher see no data, so showCategories takes its retry path.
        App.dataLoaded = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(activity.listView.getAdapter());
        App.dataLoaded = true;
        // Advancing the main looper by 100 ms runs the queued retry, which now finds the data.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ListAdapter rows = activity.listView.getAdapter();
        assertEquals(3, rows.getCount());
        // Row 1 is the colours topic.
        View row = rows.getView(1, null, activity.listView);
        TextView topic = row.findViewById(android.R.id.text1);
        TextView english = row.findViewById(android.R.id.text2);
        assertEquals("Les couleurs", topic.getText().toString());
        assertEquals("Colours", english.getText().toString());

        shadowOf(activity.listView).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries category 1's index, which equals its row.
        assertEquals(1, next.getIntExtra(DetailActivity.EXTRA_POSITION, -1));
        assertEquals(R.anim.slide_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void destroyReleasesSpeech() {
        // The engine is kept here because destroy leaves App.tts null.
        TextToSpeech tts = App.tts;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.destroy();
        assertNull(App.tts);
        assertTrue(shadowOf(tts).isShutdown());
    }

    /**
     * Null unless the test serves a page, and stopStore checks for that.
     */
    private HttpServer store;

    /** A store page on this machine whose markup VersionCheckTask's selector reads. */
    private void serveStorePage(String version) throws IOException {
        // The version sits in a span inside the fourth div, the one with class hAyfc.
        final byte[] page = ("<html><body><div><div></div><div></div><div></div><div class=\"hAyfc\">"
                + "<span></span><span><div><span>" + version + "</span></div></span></div></div></body></html>")
                .getBytes(UTF_8);
        // Port 0 lets the system pick a free port, which is read back below.
        store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "text/html");
                // The exact length is sent before the body, and then close ends the exchange.
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            }
        });
        store.start();
        // Replaces the unreachable default that AppTestCase sets before each test.
        VersionCheckTask.storeUrl = "http://127.0.0.1:" + store.getAddress().getPort() + "/details?id=";
    }

    @After
    public void stopStore() {
        if (store != null) {
            store.stop(0);
        }
    }

    @Test
    public void newerVersionInStoreShowsUpdateDialogThatOpensStorePage() throws Exception {
        // Here 2.0 counts as newer than the installed version.
        serveStorePage("2.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets pending main-thread work run before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.welravex.engfrenchvocs",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionOrNoAnswerShowsNoDialog() throws Exception {
        // First the store reports 1.0, which the test treats as the installed version. Then the
        // server is stopped so the check gets no answer. Neither run may show a dialog.
        serveStorePage("1.0");
        startAndAwaitVersionCheck();
        store.stop(0);
        startAndAwaitVersionCheck();
    }

    /** Background work runs in order, so a task queued after the check ends after it. */
    private static void startAndAwaitVersionCheck() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // An array, so the anonymous Runnable can set the flag.
        final boolean[] checked = {false};
        // Queued after the check, so by the ordering above it ends after the check.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                checked[0] = true;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return checked[0];
            }
        });
        // Lets anything the check posted to the main thread run before asserting that no dialog
        // was shown.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
