/*
 * Builds the publish form from its layout: a scrollable description view, a lock checkbox, and
 * save and publish buttons. Both getters read straight from the views, so they reflect what is on
 * screen. Tapping the description routes to DescriptionActivity with the current text under the
 * "description" extra. The buttons only forward to callback and do nothing while it is null.
 */
package app.edit.scene

import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.RelativeLayout
import app.font.SpannableHelper
import app.router.route
import com.by.butter.camera.R
import com.by.butter.camera.activity.DescriptionActivity
import com.by.butter.camera.widget.styled.ButterCheckBox
import com.by.butter.camera.widget.styled.ButterTextView

class SceneEditPublish : RelativeLayout {

    var callback: PublishCallback? = null

    /**
     * Plain text of the view; toString drops the spans setDescription adds.
     */
    val description: String?
       get() = findViewById<ButterTextView>(R.id.dummyDescView).text.toString()

    /**
     * Backticks let the modifier word serve as a name; true when the lock box is checked.
     */
    val `private`: Boolean
        get() = findViewById<ButterCheckBox>(R.id.publishLock).isChecked

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.edit_scene_publish, this)

        findViewById<ButterTextView>(R.id.dummyDescView).movementMethod =
            ScrollingMovementMethod()
        findViewById<ButterTextView>(R.id.dummyDescView).setOnClickListener {
            val intent = Intent(context, DescriptionActivity::class.java)
            intent.putExtra("description", description)
            context.route(intent)
        }

        findViewById<ButterTextView>(R.id.saveButton).setOnClickListener {
            callback?.onSaveClick()
        }

        findViewById<ButterTextView>(R.id.publishButton).setOnClickListener {
            callback?.onPublishClick()
        }
    }

    fun setDescription(value: String?) {
        SpannableHelper.setHighlightedText(findViewById<ButterTextView>(R.id.dummyDescView), value)
    }

    interface PublishCallback {
        fun onPublishClick()

        fun onSaveClick()
    }
}
