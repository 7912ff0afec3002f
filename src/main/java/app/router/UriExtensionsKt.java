package app.router;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UriExtensionsKt {
    @NotNull
    public static final String routerHost(@NotNull Uri receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$routerHost");
        String host = receiver.getHost();
        if (host == null) {
            host = RouterKt.getBaseUri().getHost();
        }
        return host != null ? host : "";
    }

    @NotNull
    public static final String routerScheme(@NotNull Uri receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$routerScheme");
        String scheme = receiver.getScheme();
        if (scheme == null) {
            scheme = RouterKt.getBaseUri().getScheme();
        }
        if (scheme == null) {
            throw new IllegalStateException("The uri has no scheme been set.");
        }
        return scheme;
    }
}
