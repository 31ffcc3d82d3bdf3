/*
 * Checks what App's startup leaves behind: topics loaded from the bundled data, one category per
 * topic in order, and the ads flag read from preferences. It also checks that a slide transition
 * is not applied to a destroyed activity that is not finishing.
 */
package com.welravex.engfrenchvocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.util.ActivityAnimator;
import app.util.PrefsHelper;

import com.welravex.engfrenchvocs.model.Category;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends AppTestCase {
    @Test
    public void startLoadsTopicsIntoCategoriesInOrder() {
        assertEquals(3, App.topics.size());
        assertEquals("Chien", App.topics.get(0).getContent().get(0).getLocal());
        String[][] expected = {{"Animaux", "Animals"}, {"Les couleurs", "Colours"}, {"Nourriture", "Food"}};
        assertEquals(expected.length, App.categories.size());
        for (int i = 0; i < expected.length; i++) {
            Category category = App.categories.get(i);
            // Each category's index equals its position, which keeps the row position and the
            // index passed to DetailActivity the same.
            assertEquals(i, category.getIndex());
            assertEquals(expected[i][0], category.getTopic());
            assertEquals(expected[i][1], category.getEnglish());
        }
        assertFalse(App.adsRemoved);
    }

    @Test
    public void removedAdsFlagIsReadOnStart() throws Exception {
        PrefsHelper.setPrefBoolean("IS_REMOVED_ADS", true);
        // Clears the static state so the repeated onCreate reads the stored flag and loads the
        // topics again.
        resetApp();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(App.adsRemoved);
        // Waits for the load that onCreate started to end before the after-test reset clears the
        // statics.
        awaitTopics();
    }

    @Test
    public void activityDestroyedWithoutFinishingGetsNoTransition() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        assertFalse(activity.isFinishing());
        ActivityAnimator.slideLeft(activity);
        assertNotEquals(R.anim.slide_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }
}
