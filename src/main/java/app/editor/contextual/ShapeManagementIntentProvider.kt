/*
 * Gives the intent that opens the icon management screen, used by the shape management button.
 */
package app.editor.contextual

import android.content.Intent
import app.config.AppIntents

internal object ShapeManagementIntentProvider : () -> Intent {
    override fun invoke(): Intent {
        return AppIntents.iconManageIntent()
    }

}
