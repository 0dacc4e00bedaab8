/*
 * Checks the item index that the started proxy exposes through ItemInfoRetriever: lookup by
 * numeric id, by exact name and by part of a name, and the "Unknown" record returned when an id or
 * a name is not in the index.
 */
package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemInfoRetrieverTest {

    @Test
    public void indexFromTheAssetFindsItemsByIdNameAndPartOfName() throws Exception {
        // The lookups below only work once the proxy has been started.
        ProxyTestSupport.startProxy();
        assertEquals("Rock Seed", ItemInfoRetriever.getItemProperties(5).name);
        assertEquals(12, ItemInfoRetriever.getItemProperties("Sunflower").itemId);
        List<Item> seeds = ItemInfoRetriever.getItemsContainingName("wooden");
        assertEquals(4, seeds.size());
        assertEquals("Unknown", ItemInfoRetriever.getItemProperties(20000).name);
        // A lowercase "rock" gets "Unknown" even though "Rock Seed" exists, so the single-name
        // lookup does not match by part of a name the way getItemsContainingName does.
        assertEquals("Unknown", ItemInfoRetriever.getItemProperties("rock").name);
    }
}
