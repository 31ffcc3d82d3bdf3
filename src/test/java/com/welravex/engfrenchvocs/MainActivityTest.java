package com.welravex.engfrenchvocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: App created from the manifest, then the launcher activity. */
public class MainActivityTest extends AppTestCase {
    @Test
    public void listShowsCategoriesOnceLoadedAndTapOpensDetail() {
        App.dataLoaded = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(activity.listView.getAdapter());
        App.dataLoaded = true;
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ListAdapter rows = activity.listView.getAdapter();
        assertEquals(3, rows.getCount());
        TextView topic = rows.getView(1, null, activity.listView).findViewById(android.R.id.text1);
        TextView english = rows.getView(1, null, activity.listView).findViewById(android.R.id.text2);
        assertEquals("Les couleurs", topic.getText().toString());
        assertEquals("Colours", english.getText().toString());

        shadowOf(activity.listView).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(DetailActivity.EXTRA_POSITION, -1));
        assertEquals(R.anim.slide_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void destroyReleasesSpeech() {
        TextToSpeech tts = App.tts;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.destroy();
        assertNull(App.tts);
        assertTrue(shadowOf(tts).isShutdown());
    }
}
