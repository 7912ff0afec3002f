/*
 * Activates the native authentication library from a bundled licence asset and records success in
 * a static flag. activate opens the asset, readLicence reads its full text and closes the reader,
 * and verifyLicence checks a supplied active code against that text, generating a new code from
 * the licence when the check fails. The flag is set only when the resulting code is non-empty, and
 * nothing in this class sets it back to false; isActivated reports it.
 */
package app.render.pipeline.gl;

import android.content.Context;
import android.content.res.Resources;

import app.core.AppGlobals;

import com.sensetime.stmobile.STMobileAuthentificationNative;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.jvm.JvmName;
import kotlin.jvm.JvmStatic;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseManager {
    /**
     * Static and shared by every caller; inside this class only verifyLicence writes it.
     */
    public static boolean activated = false;

    public static final LicenseManager INSTANCE = new LicenseManager();

    @JvmStatic
    @JvmName(name = "isActivated")
    public static final boolean isActivated() {
        return activated;
    }

    private final boolean checkActiveCode(String licence, String activeCode) {
        // A null code fails without reaching native code; the native check passes only when it
        // returns 0.
        if (activeCode != null) {
            return STMobileAuthentificationNative.checkActiveCodeFromBuffer(AppGlobals.instance.getApplication(), licence, licence.length(), activeCode, activeCode.length()) == 0;
        }
        return false;
    }

    @JvmStatic
    public static final boolean activate(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            InputStream stream = resources.getAssets().open("SenseME.lic");
            // readLicence closes the reader it is given, so the stream needs no close here; the
            // null code makes verifyLicence fail the check and generate a fresh code.
            readLicence(new InputStreamReader(stream), null);
        } catch (IOException e) {
            // An asset that cannot be opened is only logged, and the method then reports whatever
            // the flag already held.
            e.printStackTrace();
        }

        // Returns the flag rather than the code, so an earlier successful activation still reads
        // true after a later failure.
        return isActivated();
    }

    // Reads the whole licence text and closes both readers; any failure while reading yields null.
    @JvmStatic
    @Nullable
    public static final String readLicence(@NotNull InputStreamReader licenceStreamReader, @Nullable String activeCode) {
        Intrinsics.checkNotNullParameter(licenceStreamReader, "licenceStreamReader");
        String licenceText = null;
        try {
            try {
                BufferedReader bufferedReader = new BufferedReader(licenceStreamReader);
                try {
                    licenceText = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable e) {
                    // Closes the buffered reader while keeping e as the error that is rethrown,
                    // the same pattern as Kotlin's use.
                    CloseableKt.closeFinally(bufferedReader, e);
                    throw e;
                }
                CloseableKt.closeFinally(bufferedReader, (Throwable) null);
            } catch (Throwable e) {
                CloseableKt.closeFinally(licenceStreamReader, e);
                throw e;
            }
            CloseableKt.closeFinally(licenceStreamReader, (Throwable) null);
        } catch (Exception e) {
            // Only Exceptions land here; an Error thrown while reading still propagates after both
            // readers are closed.
            licenceText = null;
        }

        String licence = licenceText;
        if (licence != null) {
            return verifyLicence(licence, activeCode);
        }
        return null;
    }

    @JvmStatic
    @Nullable
    public static final String verifyLicence(@NotNull String licence, @Nullable String activeCode) {
        Intrinsics.checkNotNullParameter(licence, "licence");
        // A code that passes the check is returned unchanged; otherwise it is replaced by one
        // generated from the licence, which may be null.
        if (!INSTANCE.checkActiveCode(licence, activeCode)) {
            activeCode = INSTANCE.generateActiveCode(licence);
        }
        if (activeCode != null) {
            // An empty code is still returned to the caller but leaves the flag untouched.
            if (activeCode.length() > 0) {
                activated = true;
            }
        }
        return activeCode;
    }

    private final String generateActiveCode(String licence) {
        return STMobileAuthentificationNative.generateActiveCodeFromBuffer(AppGlobals.instance.getApplication(), licence, licence.length());
    }
}
