package silhouette.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SilhouettePreferencesTest {

    @Test
    public void storesReadsAndRemovesThroughTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = Silhouette.getSharedPreferences(context, "butter_preference");

        prefs.edit().putString("setting_host", "10.0.2.2").putInt("setting_port", 8888).apply();

        SharedPreferences again = Silhouette.getSharedPreferences(context, "butter_preference");
        assertEquals("10.0.2.2", again.getString("setting_host", null));
        assertEquals(8888, again.getInt("setting_port", 0));
        assertTrue(again.contains("setting_port"));
        // other files keep their own values
        assertFalse(Silhouette.getSharedPreferences(context, "other").contains("setting_port"));

        again.edit().remove("setting_host").apply();
        assertNull(prefs.getString("setting_host", null));
        assertEquals(1, prefs.getAll().size());
    }
}
