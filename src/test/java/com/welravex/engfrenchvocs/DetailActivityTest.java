/*
 * Opens DetailActivity for a chosen topic, lays its table out by hand and checks the rows, the
 * search field, the back transition and what a tap on a French word does. The speech tests drive
 * Robolectric's shadow engine: they report a successful start, say whether French is available,
 * and read the spoken texts and the stored rate.
 */
package com.welravex.engfrenchvocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.concurrent.Callable;

public class DetailActivityTest extends AppTestCase {
    private DetailActivity activity;

    /**
     * setup runs the activity through create, start and resume, so the table already has its
     * adapter.
     */
    private RecyclerView openTable(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(DetailActivity.EXTRA_POSITION, position);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        return layOut();
    }

    /**
     * Measures and lays out the table at a fixed 480 by 1600 so RecyclerView attaches its row
     * views. It must run again after the data changes, as the search test does, for getChildCount
     * to see the new rows.
     */
    private RecyclerView layOut() {
        RecyclerView table = activity.findViewById(R.id.rv_vocab);
        table.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 480, 1600);
        return table;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tableShowsFrenchEnglishAndPicture() throws Exception {
        // Topic 1 holds the colours.
        final RecyclerView table = openTable(1);
        String[][] words = {{"Rouge", "Red"}, {"Bleu", "Blue"}, {"Vert", "Green"}};
        assertEquals(words.length, table.getChildCount());
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i][0], text(table.getChildAt(i), R.id.tv_table_row_item_1));
            assertEquals(words[i][1], text(table.getChildAt(i), R.id.tv_table_row_item_2));
            // Glide loads the picture only when an asset stands at the row's path.
            final ImageView picture = table.getChildAt(i).findViewById(R.id.iv_voc_image);
            // Polls for up to ten seconds, because Glide sets the drawable after the row is bound.
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return picture.getDrawable() != null;
                }
            });
        }
    }

    @Test
    public void searchNarrowsRowsAndClearingRestoresThem() {
        openTable(0);
        EditText search = activity.findViewById(R.id.et_search);
        // dog matches Chien by its English meaning.
        search.setText("dog");
        RecyclerView table = layOut();
        assertEquals(1, table.getChildCount());
        assertEquals("Chien", text(table.getChildAt(0), R.id.tv_table_row_item_1));
        search.setText("");
        assertEquals(3, layOut().getChildCount());

        activity.onBackPressed();
        assertEquals(R.anim.slide_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void tapOnFrenchWordSpeaksItAlternatingTheRate() throws Exception {
        // Makes fr-FR available in the shadow engine; without it, a tap goes to the settings
        // screen, as the next test shows.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("fr", "FR", "POSIX"));
        // Reports a successful start to the listener App gave the engine.
        shadowOf(App.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        final ShadowTextToSpeech engine = shadowOf(App.tts);
        // Row 1 of topic 0 is Chat.
        View word = openTable(0).getChildAt(1).findViewById(R.id.tv_table_row_item_1);

        word.performClick();
        awaitSpoken(engine, 1);
        assertEquals("Chat", engine.getLastSpokenText());
        // The first tap speaks at the normal rate of 100 percent, and the next one uses 40.
        assertEquals(100, rate());
        word.performClick();
        awaitSpoken(engine, 2);
        assertEquals(40, rate());
    }

    @Test
    public void tapOnFrenchWordOpensSpeechSettingsWhenFrenchIsNotSupported() {
        // No language availability is added here, so French counts as unsupported.
        shadowOf(App.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        openTable(0).getChildAt(0).findViewById(R.id.tv_table_row_item_1).performClick();
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Waits until the engine has recorded exactly count spoken texts.
     */
    private static void awaitSpoken(final ShadowTextToSpeech engine, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return engine.getSpokenTextList().size() == count;
            }
        });
    }

    /** The rate TextToSpeech keeps from setSpeechRate, in percent. */
    private static int rate() {
        // mParams is TextToSpeech's private bundle of speaking parameters, and it must exist once
        // a rate has been set.
        Bundle params = ReflectionHelpers.getField(App.tts, "mParams");
        assertNotNull(params);
        return params.getInt("rate");
    }
}
