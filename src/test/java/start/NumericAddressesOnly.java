package start;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * As on a device, only an address literal is numeric: Robolectric's own shadow of InetAddressUtils
 * resolves any name, so the OSS SDK took the backend's "localhost" endpoint for an IP address and
 * sent its requests with a null Host header. Every run (the tests and the start runner) gets this
 * shadow through the default config.
 */
public final class NumericAddressesOnly implements GlobalConfigProvider {

    @Override
    public Config get() {
        return new Config.Builder().setShadows(ShadowInetAddressUtils.class).build();
    }

    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class ShadowInetAddressUtils {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.indexOf(':') >= 0 || address.matches("[0-9.]+") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }
}
