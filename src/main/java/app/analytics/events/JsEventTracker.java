/*
 * Exposes a put method to WebView JavaScript under the interface name butterNativeEventTracker,
 * and forwards each named event with its raw payload string to EventBus.
 */
package app.analytics.events;

import android.webkit.JavascriptInterface;

import app.ui.web.JsBridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class JsEventTracker extends JsBridge {
    public JsEventTracker() {
    }

    @NotNull
    public final String interfaceName = "butterNativeEventTracker";

    @Override
    @NotNull
    public String getInterfaceName() {
        return interfaceName;
    }

    @JavascriptInterface
    public final void put(@Nullable String eventName, @Nullable String payloadString) {
        Timber.d("eventName = " + eventName + " and payloadString = " + payloadString);
        // A null or empty name ends the call. The payload string is posted without parsing, and
        // calls through the JavaScript interface arrive on a WebView background thread, not the
        // main thread.
        boolean isEmptyName = eventName == null || ((CharSequence) eventName).length() == 0;
        if (isEmptyName) {
            return;
        }

        EventBus.INSTANCE.postEvent(eventName, payloadString);
    }
}
