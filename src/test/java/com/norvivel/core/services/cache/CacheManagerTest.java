/*
 * Stores a string in CacheManager for one second and reads it back while it is fresh. It then
 * waits past that duration and expects both the read and the existence check to report the entry
 * gone.
 */
package com.norvivel.core.services.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cached server data lives for its duration only. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void entryExpiresAfterItsDuration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager cache = CacheManager.get(context);
        cache.put("index", "data", 1);
        assertEquals("data", cache.getAsObject("index"));
        assertTrue(CacheManager.isCacheExist(context, "index"));
        // 1100 ms rather than 1000 leaves a margin past the one-second duration.
        Thread.sleep(1100);
        assertNull(cache.readCache("index"));
        assertFalse(CacheManager.isCacheExist(context, "index"));
    }
}
