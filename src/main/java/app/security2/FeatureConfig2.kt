/*
 * Decides once per process whether debug-only features are on by comparing app signatures. The
 * package name to compare is stored Base64-encoded with its characters reversed, and is restored
 * at runtime. The signature strings of that package are checked against those of
 * com.by.butter.camera, and any shared entry turns debug on. A package that is not installed
 * yields no signatures, so the result is false.
 */
package app.security2

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import com.by.butter.camera.ButterApplication
import timber.log.Timber

object FeatureConfig2 {
    const val PACKAGE_NAME = "eWVrLnJldHR1YnliLm1vYw=="

    /** The gate of the debug-only features (debug logs, proxy setting, token login, debug headers). */
    object DebugConfig {
        @JvmStatic
        fun isEnabled(): Boolean = debug
    }

    // true when the decoded package shares a signature with this app
    val debug: Boolean by lazy {
        // Evaluated lazily, so the package queries run on the first isEnabled() call and the
        // result is kept for the life of the process.
        val packageSignatures = querySignatureHashes(decodePackageName())
        val appSignatures = querySignatureHashes("com.by.butter.camera")
        packageSignatures.any {
            appSignatures.contains(it)
        }
    }

    private fun decodePackageName(): String {
        val decoded = StringBuilder()
        // Decodes the Base64 constant as UTF-8 and appends its characters in reverse order.
        Base64.decode(PACKAGE_NAME, Base64.DEFAULT).toString(Charsets.UTF_8)
            .toMutableList()
            .reversed()
            .forEach(decoded::append)
        return decoded.toString().apply { Timber.d(this) }
    }

    @Suppress("deprecation")
    private fun querySignatureHashes(packageName: String) = try {
        ButterApplication.getInstance().packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures?.map(Signature::toCharsString) ?: emptyList()
    } catch (e: PackageManager.NameNotFoundException) {
        emptyList<String>()
    }.apply {
        Timber.d("$packageName signature hash codes is $this")
    }
}
