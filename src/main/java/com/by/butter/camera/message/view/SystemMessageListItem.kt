/*
 * Shows a system message row as an icon next to linked text. initLayout inflates and binds the
 * views, and bindMessage must come after it to fill them.
 */
package com.by.butter.camera.message.view

import android.content.Context
import android.view.LayoutInflater
import app.camera.message.entity.MessageItem
import app.camera.message.entity.SystemMessage
import app.camera.message.view.MessageView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView

class SystemMessageListItem(context: Context) : MessageView(context) {
    @BindView(R.id.icon) lateinit var messageIcon: ButterDraweeView
    @BindView(R.id.content) lateinit var messageContent: HyperlinkTextView

    override fun initLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_system_message, this)
        ButterKnife.bind(this, this)
    }

    override fun bindMessage(baseMessage: MessageItem) {
        // The unchecked cast throws for any item that is not a SystemMessage, so only
        // SystemMessage items may be bound here.
        val message = baseMessage as SystemMessage
        messageContent.applySpannedText(message.content)
        messageIcon.setImageURI(message.iconUrl)
    }
}
