/*
 * Checks VocabAdapter.filter on topic 2, which holds three words, through a plain Robolectric
 * activity.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welravex.engfrenchvocs.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VocabAdapterTest extends AppTestCase {
    @Test
    public void filterMatchesMeaningIgnoringCaseAndPunctuationAndBlankRestores() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VocabAdapter adapter = new VocabAdapter(activity, 2);
        // Upper case and the trailing mark are ignored, leaving the one match Fromage.
        adapter.filter("CHEESE!");
        assertEquals(1, adapter.getItemCount());
        assertEquals("Fromage", adapter.filteredItems.get(0).getLocal());
        adapter.filter("cream");
        assertEquals("Ice cream", adapter.filteredItems.get(0).getMean());
        // A query of only a space counts as blank and restores all three rows.
        adapter.filter(" ");
        assertEquals(3, adapter.getItemCount());
    }
}
