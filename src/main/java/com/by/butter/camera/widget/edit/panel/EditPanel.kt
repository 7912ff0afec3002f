/*
 * Base panel that shows a caption with cancel and confirm buttons. A tap on either button only
 * reports itself, with the panel, to onButtonClickListener. The owner then decides whether to call
 * cancel or confirm, and these notify onClickListener. Subclasses override cancel and confirm to
 * do their own work before passing the call on.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R

abstract class EditPanel(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    abstract val caption: String

    @BindView(R.id.caption)
    lateinit var captionView: TextView

    /**
     * Despite its name, this listener receives the outcome of cancel and confirm rather than raw
     * button clicks.
     */
    var onClickListener: PanelListener? = null

    var onButtonClickListener: ButtonClickListener? = null

    interface PanelListener {

        fun onConfirm()

        fun onCancel()
    }

    interface ButtonClickListener {

        fun onConfirmButtonClick(panel: EditPanel)

        fun onCancelButtonClick(panel: EditPanel)
    }

    open fun cancel() {
        onClickListener?.onCancel()
    }

    open fun confirm() {
        onClickListener?.onConfirm()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        ButterKnife.bind(this, this)

        // caption is read only once, here after inflation, so a subclass's caption must already be
        // set by this point.
        captionView.text = caption

        findViewById<ImageView>(R.id.cancelButton)
                .setOnClickListener(object : View.OnClickListener {

                    override fun onClick(view: View?) {
                        onButtonClickListener?.onCancelButtonClick(this@EditPanel)
                    }
                })

        findViewById<ImageView>(R.id.confirmButton)
                .setOnClickListener(object : View.OnClickListener {

                    override fun onClick(view: View?) {
                        onButtonClickListener?.onConfirmButtonClick(this@EditPanel)
                    }
                })
    }
}
