/*
 * Exercises BaseAppContext's key-value config, its user save and logout, and the named read-state
 * caches, each under a Robolectric application.
 */
package com.norvivel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvivel.core.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** BaseAppContext's properties config (through FileUtils2) and its read-state store (PreferenceStore). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppContext.class)
public class ConfigStoreTest {

    @Test
    public void configIsStoredInTheFileAndRemoved() {
        BaseAppContext app = (BaseAppContext) RuntimeEnvironment.getApplication();
        app.setConfig("cookie", "a=1;");
        app.setConfig("temp_x", "1");
        // Read through FileUtils2 rather than through the app, which shows the value reached the
        // stored properties file.
        assertEquals("a=1;", FileUtils2.getAppConfig(app).get("cookie"));
        // removeConfig takes several keys in one call, and both keys must be gone afterwards.
        app.removeConfig("cookie", "temp_x");
        assertNull(app.getConfigValue("cookie"));
        assertFalse(app.hasConfig("temp_x"));
    }

    @Test
    public void savedUserIsRestoredUntilLogout() {
        BaseAppContext app = (BaseAppContext) RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(42L);
        user.setUsername("u");
        user.setRealName("r");
        user.setNickname("n");
        user.setSex("男");
        user.setSignature("s");
        user.setPortraitUrl("p");
        user.setProvince("pr");
        user.setCity("c");
        user.setPassword("secret");
        app.saveUser(user);
        assertEquals(Long.valueOf(42), app.loadUser().getId());
        assertEquals("n", app.loadUser().getNickname());
        // The raw stored form under user.pwd must exist and must not contain the plain password.
        String stored = app.getConfigValue("user.pwd");
        assertTrue(stored != null && !stored.contains("secret"));
        app.saveUser(user);
        // Saving the same user again must give a different stored form, so a fixed encoding of the
        // password would fail this check.
        assertFalse(stored.equals(app.getConfigValue("user.pwd")));

        app.logout();
        assertFalse(app.isLoggedIn());
        assertNull(app.getConfigValue("user.uid"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Logout must send the LOGOUT broadcast, checked on the last intent Robolectric recorded.
        assertEquals("com.zennorix.health.action.LOGOUT", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void readStateKeepsTheLatestHundred() {
        BaseAppContext.ConfigCache cache = BaseAppContext.getConfigCache("news");
        // Example: ids 1..101 plus the string make 102 writes; keeping the latest hundred leaves
        // 3..101 and "video", so 1 and 2 drop out.
        for (long id = 1; id <= 101; id++) {
            cache.writeLong(id);
        }
        cache.writeString("video");
        assertTrue(cache.putLong(101));
        assertTrue(cache.putString("video"));
        assertFalse(cache.putLong(1));
        // A new lookup by the same name must see the same entries, here id 50.
        assertTrue(BaseAppContext.getConfigCache("news").putLong(50));
    }
}
