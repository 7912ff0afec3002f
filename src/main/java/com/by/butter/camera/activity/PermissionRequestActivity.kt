/*
 * Asks for a set of runtime permissions and routes a stored intent when PermissionChecker reports
 * them granted. The caller supplies both through the companion's extra keys. onCreate starts the
 * request, and the result callback may forward the intent before it always closes the activity.
 */
package com.by.butter.camera.activity

import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.permission.PermissionUtils
import app.router.route
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PermissionRequestActivity : BaseActivity() {

    companion object {
        const val keyPermissions = "key_permissions"
        const val keyIntent = "key_intent"
    }

    /**
     * Both extras are read lazily from the launching intent, so they are first read in onCreate
     * and in the result callback.
     */
    private val permissions: Array<String> by lazy { intent.getStringArrayExtra(keyPermissions) }
    private val originIntent: Intent by lazy { intent.getParcelableExtra<Intent>(keyIntent) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionUtils.PermissionChecker.requestPermissions(this, permissions)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Here permissions is the callback's own parameter, which shadows the field of the same
        // name.
        if (PermissionUtils.PermissionChecker.hasPermissions(this, permissions)) {
            route(originIntent)
        }
        // Runs whether or not routing happened, so a denial simply closes this screen.
        finish()
    }
}
