/*
 * Checks that RmConfigCache stores a JSON config and reports its state from the lifetime it was
 * built with, and that RmConfigApp reads its per-node sections from what that cache holds.
 */
package app.lanvilia.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The classes whose string tables are hidden load, and the names that stand for them keep their settings apart. */
@RunWith(RobolectricTestRunner.class)
public class HiddenTablesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCacheKeepsItsConfigAndItsStampsUnderSeparateKeys() throws Exception {
        RmConfigCache cache = new RmConfigCache(app);
        assertTrue(cache.isStored());
        // A fresh cache reports both isStored and isExpried as true before any put; the put below
        // turns both to false.
        assertTrue(cache.isExpried());

        cache.put(new JSONObject().put("2", new JSONObject().put("coins_enabled", true)));

        assertFalse(cache.isStored());
        assertFalse(cache.isExpried());
        // blockingGet waits for the cache's asynchronous result, and the stored JSON comes back
        // with its "2" section intact.
        assertEquals(true, cache.get().blockingGet().getJSONObject("2").get("coins_enabled"));

        // A cache whose entries last -1 minute is stale as soon as it is written.
        RmConfigCache stale = new RmConfigCache(app, -1, Calendar.MINUTE);
        stale.put(new JSONObject());
        assertTrue(stale.isExpried());
    }

    @Test
    public void theTwoConfigNodesReadTheirOwnSections() throws Exception {
        RmConfigApp client = RmConfigApp.get();
        // The config is written through a new cache on the same application, and RmConfigApp's
        // node reads see it. Only section "0" is present, so node 1 comes back empty.
        new RmConfigCache(app).put(new JSONObject().put("0", new JSONObject().put("nt_home_live", true)));

        assertFalse(client.getNode0().isEmpty());
        assertTrue(client.getNode1().isEmpty());
        assertTrue(RmConfigApp.mustFetch());
    }
}
