package com.by.butter.camera.message.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.UnreadMessageCountEntity
import com.by.butter.camera.message.model.BaseMessage
import com.by.butter.camera.message.model.ConversationMessage
import com.by.butter.camera.realm.RealmHelper
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView
import io.realm.Realm

class ConversationMessageListItem(context: Context) : BaseMessageListItem(context) {

    @BindView(R.id.iv_item_message_portrait)
    lateinit var portrait: ButterDraweeView
    @BindView(R.id.tv_item_message)
    lateinit var messageTextView: HyperlinkTextView
    @BindView(R.id.message_dot)
    lateinit var messageDot: View

    var message: ConversationMessage? = null

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_message_conversation_list, this)
        ButterKnife.bind(this, this)
    }

    override fun bindMessage(baseMessage: BaseMessage) {
        // Views are reused across message kinds; anything that is not a ConversationMessage leaves
        // the view and its stored message untouched.
        val conversationMessage = baseMessage as? ConversationMessage ?: return
        message = conversationMessage

        val target = conversationMessage.portraitLink
        // With no portrait link the previous image and click listener stay from the last bound
        // message.
        if (target != null) {
            val uri = target.imageUrl
            portrait.setImageURI(uri)
            portrait.hierarchy.b(R.color.image_placeholder)
            portrait.setOnClickListener { markRead(target.uri) }
        }
        messageTextView.setText(conversationMessage.content)
        // The dot shows only for a positive unread count; zero or negative hides it.
        if (conversationMessage.unreadCount > 0) {
            messageDot.visibility = View.VISIBLE
        } else {
            messageDot.visibility = View.GONE
        }
    }

    override fun markRead(uri: String?) {
        messageDot.visibility = View.GONE
        // Throws if markRead runs before any ConversationMessage was bound.
        val message = message!!

        if (message.unreadCount > 0) {
            RealmHelper.getRealm().a(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    val count = realm.where(UnreadMessageCountEntity::class.java).findFirst()
                    if (count != null) {
                        // Both totals drop by this conversation's unread count, e.g. 7 total and 3
                        // here leave 4.
                        count.conversationsUnreadCount -= this@ConversationMessageListItem.message!!.unreadCount
                        count.count -= this@ConversationMessageListItem.message!!.unreadCount
                    }
                }
            })
            // Zeroing after the transaction makes a repeat call skip the subtraction, so totals
            // are not reduced twice.
            message.unreadCount = 0
        }
        super.markRead(uri)
    }
}
