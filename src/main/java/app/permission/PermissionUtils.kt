/*
 * Checks and requests Android runtime permissions through the AndroidX compat calls.
 * PermissionChecker does the work, and the outer functions are thin aliases that delegate to it.
 * Both request paths and the settings page use REQUEST_CODE, so the caller's result handler must
 * match that one code. A check passes only when each listed permission is granted; a null context
 * always fails.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permission checks and requests. Results come back to the activity's or fragment's
 * onRequestPermissionsResult with [REQUEST_CODE].
 */
object PermissionUtils {

    /**
     * One code for every request and for the settings page, so a handler cannot tell from the code
     * alone which call it answers.
     */
    const val REQUEST_CODE = 1001

    object PermissionChecker {

        @JvmStatic
        fun hasPermissions(context: Context?, permissions: Array<out String>): Boolean =
            context != null && permissions.all {
                // all is true on an empty array, so asking about no permissions gives true for any
                // non-null context.
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }

        @JvmStatic
        fun requestPermissions(activity: Activity, permissions: Array<out String>) {
            // Returns at once; whether anything was granted is known only once
            // onRequestPermissionsResult arrives, where checkPermissions can recheck.
            ActivityCompat.requestPermissions(activity, arrayOf(*permissions), REQUEST_CODE)
        }

        @JvmStatic
        fun requestPermissions(fragment: Fragment, permissions: Array<out String>) {
            // Fragment.requestPermissions sends the answer to this fragment's own
            // onRequestPermissionsResult, not to the activity's.
            fragment.requestPermissions(arrayOf(*permissions), REQUEST_CODE)
        }

        /** True when the user has denied one of the permissions before (and may be told why). */
        @JvmStatic
        fun shouldShowRationale(activity: Activity, permissions: Array<out String>): Boolean =
            permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    @JvmStatic
    fun hasPermissions(context: Context?, permissions: Array<out String>): Boolean =
        PermissionChecker.hasPermissions(context, permissions)

    /**
     * Vararg form for inline lists, e.g. isGranted(ctx, CAMERA, RECORD_AUDIO) is true only when
     * both are granted.
     */
    fun isGranted(context: Context?, vararg permissions: String): Boolean =
        PermissionChecker.hasPermissions(context, permissions)

    fun areGranted(context: Context?, permissions: Array<out String>): Boolean =
        PermissionChecker.hasPermissions(context, permissions)

    /** Whether the request left every permission granted. */
    fun checkPermissions(activity: Activity, permissions: Array<out String>): Boolean =
        PermissionChecker.hasPermissions(activity, permissions)

    fun requestPermissions(activity: Activity, permissions: Array<out String>) {
        PermissionChecker.requestPermissions(activity, permissions)
    }

    fun request(fragment: Fragment, permissions: Array<out String>) {
        PermissionChecker.requestPermissions(fragment, permissions)
    }

    /** Opens the system page of this app's settings, where denied permissions can be granted. */
    fun openSettings(fragment: Fragment, permissions: Array<out String>) {
        // A fragment with no context opens nothing.
        val context = fragment.context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // The return lands in the fragment's onActivityResult with REQUEST_CODE; the settings page
        // reports no grant result, so the permissions are known only by checking again.
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }
}
