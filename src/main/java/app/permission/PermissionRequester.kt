/*
 * Requests Android runtime permissions and records whether a request has been sent. Before any
 * request, the full permission list counts as the requirement. After a request, only the minimum
 * set has to be granted, so a user who refused optional permissions can still continue. Both
 * request overloads ask only for permissions that are not yet granted.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.PermissionUtils.PermissionChecker

class PermissionRequester(private val minimumPermissions: Array<String>, private val permissions: Array<String>) {


    /**
     * This gives Java callers the getter name hasAskedPermission instead of getAskedPermission.
     */
    @get:JvmName("hasAskedPermission")
    var askedPermission: Boolean = false

    /**
     * 只请求尚未授予的权限。
     */
    fun requestPermissions(activity: Activity) {
        val deniedPermissions = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        // If every permission is already granted, no request is made and askedPermission keeps its
        // current value.
        if (deniedPermissions.isNotEmpty()) {
            deniedPermissions.toTypedArray().let {
                PermissionChecker.requestPermissions(activity, it)
                askedPermission = true
            }
        }
    }

    /**
     * For example, with permissions [A, B] and minimum [A], both must be granted before any
     * request, but after a request A alone is enough.
     */
    fun hasPermissions(activity: Activity): Boolean =
        if (askedPermission) {
            PermissionChecker.hasPermissions(activity, minimumPermissions)
        } else {
            PermissionChecker.hasPermissions(activity, permissions)
        }


    fun requestPermissions(fragment: Fragment) {
        // The fragment must be attached to an activity, otherwise the !! throws before any
        // permission is checked.
        val deniedPermissions = permissions.filter { ContextCompat.checkSelfPermission(fragment.activity!!, it) != PackageManager.PERMISSION_GRANTED }
        if (deniedPermissions.isNotEmpty()) {
            deniedPermissions.toTypedArray().let {
                PermissionChecker.requestPermissions(fragment, it)
                askedPermission = true
            }
        }
    }




}
