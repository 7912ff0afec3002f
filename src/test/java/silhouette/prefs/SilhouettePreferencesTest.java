/*
 * Robolectric tests of the SharedPreferences that Silhouette.getSharedPreferences returns for a
 * file name. Values written through one instance are read through another instance with the same
 * name, while other names stay separate. Change listeners may unregister themselves inside their
 * callback, or be garbage-collected, without stopping delivery to the other listeners. The main
 * looper is idled before listener results are checked.
 */
package silhouette.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.ref.WeakReference;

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

        // apply is not awaited: the values must already be readable through a second instance
        // fetched right afterwards.
        prefs.edit().putString("setting_host", "10.0.2.2").putInt("setting_port", 8888).apply();

        SharedPreferences again = Silhouette.getSharedPreferences(context, "butter_preference");
        assertEquals("10.0.2.2", again.getString("setting_host", null));
        assertEquals(8888, again.getInt("setting_port", 0));
        assertTrue(again.contains("setting_port"));
        // other files keep their own values
        assertFalse(Silhouette.getSharedPreferences(context, "other").contains("setting_port"));

        again.edit().remove("setting_host").apply();
        assertNull(prefs.getString("setting_host", null));
        // Each test starts the app with its own files, so only setting_port remains after the
        // removal, giving a size of 1.
        assertEquals(1, prefs.getAll().size());
    }

    @Test
    public void listenersMayUnregisterThemselvesWhenTold() {
        SharedPreferences prefs = Silhouette.getSharedPreferences(RuntimeEnvironment.getApplication(), "butter_preference");
        // An array lets the anonymous listeners change the count.
        int[] told = {0};
        for (int i = 0; i < 2; i++) {
            prefs.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences p, String key) {
                    told[0]++;
                    // Both listeners unregister during the same notification, and both must still
                    // be told, giving a count of 2.
                    p.unregisterOnSharedPreferenceChangeListener(this);
                }
            });
        }

        prefs.edit().putInt("setting_port", 8888).apply();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, told[0]);
    }

    @Test
    public void newListenerIsToldAfterAnEarlierOneWasCollected() {
        SharedPreferences prefs = Silhouette.getSharedPreferences(RuntimeEnvironment.getApplication(), "butter_preference");
        // Registered from another method, so this frame holds only a weak reference to the
        // listener.
        WeakReference<Object> gone = registerUnheldListener(prefs);
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
        }
        // This change runs while the collected listener may still be registered, and it must not
        // break later registration or delivery.
        prefs.edit().putInt("setting_port", 8888).apply();
        shadowOf(Looper.getMainLooper()).idle();

        String[] told = {null};
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> told[0] = key;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        prefs.edit().putString("setting_host", "10.0.2.2").apply();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("setting_host", told[0]);
    }

    /**
     * Only the weak reference leaves this method, so the listener stays reachable only through the
     * preferences' own registration.
     */
    private WeakReference<Object> registerUnheldListener(SharedPreferences prefs) {
        SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences p, String key) { }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);
        return new WeakReference<>(listener);
    }
}
