/*
 * Shows a ServiceError, passed as a serializable intent extra, as a non-cancelable dialog and
 * finishes the activity once the dialog is dismissed. onCreate pulls the error out of the intent,
 * or finishes at once if it is missing. showServiceError turns the error's button list into a
 * cancel and a confirm button. Each button may carry a uri, which is opened with
 * startActivitySafely when that button is pressed.
 */
package com.by.butter.camera.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.by.butter.camera.R
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.entity.ServiceError
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.activity.BaseActivity
import app.util.startActivitySafely
import app.artwork.info.dialog.ButterDialog
import app.config.AppIntents
import com.by.butter.camera.util.Logger

/**
 * Activity to alert the service errors.
 */
@NBSInstrumented
class ErrorActivity : BaseActivity() {

    private fun showServiceError(e: ServiceError) {
        // A null or empty button list finishes this activity without showing a dialog.
        val buttons = e.buttons
        if (buttons == null || buttons.isEmpty()) {
            Logger.info("buttons are empty, finishing")
            finish()
            return
        }

        var cancelButton: HyperlinkTextContent? = null
        var confirmButton: HyperlinkTextContent? = null
        // One button becomes confirm only; with two or more, index 0 is cancel and index 1 is
        // confirm. For example, [A, B, C] gives cancel A and confirm B, and C is ignored.
        if (buttons.size == 1) {
            confirmButton = buttons[0]
        } else if (buttons.size > 1) {
            confirmButton = buttons[1]
            cancelButton = buttons[0]
        }

        // The cancel label comes from userTitle, falling back to the warning string. The cancel
        // button's content is used instead as the dialog body, below.
        val title = e.userMessage
        val cancelText = e.userTitle ?: getString(R.string.warning)
        val builder = ButterDialog.Builder(this)
            .setTitle(title)
            .setCancelText(cancelText)
            .setCancelable(false)
            .setEditable(false)
            .setConfirmText(confirmButton?.content)
            .setDismissListener(object : ButterDialog.DismissListener {
                override fun onDismiss() {
                    finish()
                }
            })
            .setCallback(object : ButterDialog.ConfirmCallback {
                override fun onConfirm(newText: String?) {
                    // A button without a uri opens nothing when pressed.
                    confirmButton?.uri?.let {
                        val intent = AppIntents.uriIntent(Uri.parse(it))
                        this@ErrorActivity.startActivitySafely(intent)
                    }
                }

                override fun onCancel() {
                    cancelButton?.uri?.let {
                        val intent = AppIntents.uriIntent(Uri.parse(it))
                        this@ErrorActivity.startActivitySafely(intent)
                    }
                }
            })
        cancelButton?.content?.let {
            builder.setContent(it)
        }

        builder.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent == null) {
            Logger.info("intent is null, finishing")
            finish()
            return
        }
        intent?.let {
            // A missing extra, or one that is not a ServiceError, finishes the activity without a
            // dialog.
            val e = it.getSerializableExtra(EXTRA_SERVICE_ERROR) as? ServiceError ?: run {
                Logger.info("no service error found, finishing")
                finish()
                return
            }

            showServiceError(e)
        }
    }

    /**
     * A new intent is only logged; the error already on screen is not replaced.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.info("on new intent")
    }

    companion object {

        const val EXTRA_SERVICE_ERROR = "service_error"

    }

}
