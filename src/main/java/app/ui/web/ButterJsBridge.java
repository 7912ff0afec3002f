/*
 * Exposes header values, the last known location and trace encryption to WebView JavaScript under
 * the name butterNativeClient. Every exposed method first calls isAllowed, which passes when the
 * debug config is enabled or the instance switch is on, and returns null otherwise. The switch
 * starts true and changes through setEnabled. Both the check and the setter lock on the instance,
 * because JavascriptInterface methods run on a WebView background thread while the setter may run
 * on another thread.
 */
package app.ui.web;

import android.location.Location;
import android.webkit.JavascriptInterface;

import app.analytics2.LocationTracker;
import app.security2.FeatureConfig2;
import app.network.callback.ButterHeaders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ButterJsBridge extends JsBridge {
    /**
     * Instance switch, read under the instance lock in isAllowed.
     */
    public boolean enabled;
    @NotNull
    public final String interfaceName;

    /**
     * Debug config overrides the instance switch: while it is enabled, every call is allowed even
     * after setEnabled(false).
     */
    private final synchronized boolean isAllowed() {
        if (!FeatureConfig2.DebugConfig.isEnabled()) {
            if (!this.enabled) {
                return false;
            }
        }

        return true;
    }

    @Override
    @NotNull
    public String getInterfaceName() {
        return this.interfaceName;
    }

    @JavascriptInterface
    @Nullable
    public final String getAccessToken() {
        // Each getter below follows this pattern: null when disallowed, otherwise the matching
        // ButterHeaders value.
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.token();
    }

    @JavascriptInterface
    @Nullable
    public final String getUid() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.userIdentity();
    }

    @JavascriptInterface
    @Nullable
    public final String getButterVersion() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.version();
    }

    @JavascriptInterface
    @Nullable
    public final String getApplicationId() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.applicationId();
    }

    @JavascriptInterface
    @Nullable
    public final String getDebugToken() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.debugToken();
    }

    @JavascriptInterface
    @Nullable
    public final String getChannel() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.channel();
    }

    @JavascriptInterface
    @Nullable
    public final String getOs() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.osVersion();
    }

    @JavascriptInterface
    @Nullable
    public final String getBrand() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.buildBrand();
    }

    @JavascriptInterface
    @Nullable
    public final String getDevice() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.buildInfo();
    }

    @JavascriptInterface
    @Nullable
    public final String getModel() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.buildModel();
    }

    @JavascriptInterface
    @Nullable
    public final String getProduct() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.buildProduct();
    }

    @JavascriptInterface
    @Nullable
    public final String getSession() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.sessionId();
    }

    @JavascriptInterface
    @Nullable
    public final String getLocale() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.language();
    }

    @JavascriptInterface
    @Nullable
    public final String getTimeZone() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.timeZone();
    }

    @JavascriptInterface
    @Nullable
    public final String getAppRegion() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.refreshToken();
    }

    @JavascriptInterface
    @Nullable
    public final String getResolution() {
        return !this.isAllowed() ? null : ButterHeaders.INSTANCE.resolution();
    }

    @JavascriptInterface
    @Nullable
    public final Float getLatitude() {
        Location location;
        // Narrowed from double to float, which keeps only about seven significant digits; null
        // when no location has been recorded yet.
        return !this.isAllowed() ? null : ((location = LocationTracker.INSTANCE.getLastLocation()) != null ? Float.valueOf((float) location.getLatitude()) : null);
    }

    @JavascriptInterface
    @Nullable
    public final Float getLongitude() {
        Location location;
        // Fetched separately from getLatitude, so two calls may read coordinates from different
        // fixes if the location changes between them.
        return !this.isAllowed() ? null : ((location = LocationTracker.INSTANCE.getLastLocation()) != null ? Float.valueOf((float) location.getLongitude()) : null);
    }

    @JavascriptInterface
    @Nullable
    public final String generateEncryptedTrace(@Nullable String trace) {
        if (!this.isAllowed()) {
            return null;
        } else {
            // A null trace from JavaScript short-circuits to null without calling buildTrace.
            return trace == null ? null : ButterHeaders.INSTANCE.buildTrace(trace);
        }
    }

    /**
     * Synchronized like isAllowed, so the next bridge call on the JavaScript thread sees the new
     * value.
     */
    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ButterJsBridge() {
        // JsBridge.attach registers the bridge under this name, which becomes the global object
        // that page scripts call.
        this.interfaceName = "butterNativeClient";
        this.enabled = true;
    }
}
