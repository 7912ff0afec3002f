/*
 * Immutable holder of device and session details: three nullable identifiers (user, session and
 * push token), a debug flag, and three required strings for the device, OS version and app
 * version. Each value is set once in the constructor and read through its getter.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceInfo {
    
    @NotNull
    public final String device;
    
    public final boolean debugMode;
    
    @Nullable
    public final String userId;
    
    @Nullable
    public final String sessionId;
    
    @Nullable
    public final String pushToken;
    
    @NotNull
    public final String osVersion;
    
    @NotNull
    public final String appVersion;

    /**
     * The constructor's parameter order differs from the field order: the nullable user, session
     * and push token come first, then the debug flag, then the device, OS version and app version.
     * The three required strings are checked before any field is assigned, so a null for any of
     * them throws and no instance is created.
     */
    public DeviceInfo(@Nullable String userId, @Nullable String sessionId, @Nullable String pushToken, boolean debugMode, @NotNull String device, @NotNull String osVersion, @NotNull String appVersion) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        this.userId = userId;
        this.sessionId = sessionId;
        this.pushToken = pushToken;
        this.debugMode = debugMode;
        this.device = device;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }

    @NotNull
    public final String getAppVersion() {
        return this.appVersion;
    }

    @Nullable
    public final String getSessionId() {
        return sessionId;
    }

    @NotNull
    public final String getDevice() {
        return this.device;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    @NotNull
    public final String getOsVersion() {
        return this.osVersion;
    }

    public final boolean isDebugMode() {
        return this.debugMode;
    }

    @Nullable
    public final String getPushToken() {
        return this.pushToken;
    }
}
