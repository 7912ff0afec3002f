package com.by.butter.camera.productdownload.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.by.butter.camera.R

/**
 * Modal dialog shown while a bought or granted product is being retrieved; the message says what
 * the screen is waiting for. Callers close it with cancel().
 */
class RetrieveProductDialog(context: Context) : Dialog(context, R.style.ButterWidget_Dialog) {

    lateinit var titleView: TextView
    lateinit var contentView: TextView
    lateinit var root: View
    lateinit var choppingView: ImageView

    init {
        setContentView(R.layout.dialog_retrieve_product)
        // Only the screen that opened it may close it, once the result is in.
        setCancelable(false)
        ButterKnife.bind(this)
        titleView.visibility = View.GONE
    }

    fun setMessage(message: CharSequence?) {
        contentView.text = message
    }
}
