/*
 * Checks the asset path buildImageUrl builds from a word and its topic folder.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {
    private static final String CACHE = "file:///android_asset/image/cache/";

    @Test
    public void buildImageUrlMakesAssetPathFromTopicAndName() {
        assertEquals(CACHE + "Les_couleurs/Red.jpg", StringUtils.buildImageUrl("Red", "Les couleurs"));
        // The double space becomes a single underscore.
        assertEquals(CACHE + "Nourriture/Ice_cream.jpg", StringUtils.buildImageUrl("Ice  cream", "Nourriture"));
        // A null topic puts the file straight in the cache folder, and the apostrophe, parentheses
        // and slash are dropped.
        assertEquals(CACHE + "Pets_smallfood.jpg", StringUtils.buildImageUrl("Pet's (small)/food", null));
    }

    @Test
    public void buildImageUrlOfBlankNameIsEmpty() {
        assertEquals("", StringUtils.buildImageUrl(" ", "Animaux"));
        assertEquals("", StringUtils.buildImageUrl(null, "Animaux"));
    }
}
