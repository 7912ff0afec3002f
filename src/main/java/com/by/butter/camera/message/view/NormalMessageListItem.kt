/*
 * Renders one rich message row with an avatar, linked text, and either a follow button or an
 * artwork picture, and turns taps into openUri calls or a follow request. initLayout inflates and
 * binds the views. bindMessage then stores the RichMessage, which every click handler reads later,
 * so taps do nothing until a message has been bound. Tapping follow disables the button, sends the
 * request on an io thread and handles its completion on the main thread, where it is only logged.
 */
package com.by.butter.camera.message.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.camera.message.entity.MessageItem
import app.camera.message.entity.RichMessage
import app.camera.message.view.MessageView
import app.launcher.icon.AndroidUtils
import com.by.butter.camera.util.Logger
import app.network.callback.CompletableCallback
import app.remote.api.UserApi
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.FollowingReq
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterFollowButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class NormalMessageListItem(context: Context) : MessageView(context) {
    @BindView(R.id.iv_item_message_portrait) lateinit var portrait: ButterDraweeView
    @BindView(R.id.tv_item_message) lateinit var messageTextView: HyperlinkTextView // 有链接的信息
    @BindView(R.id.iv_item_message_pic) lateinit var messagePic: ButterDraweeView
    @BindView(R.id.iv_item_follow_pic) lateinit var followButton: ButterFollowButton

    /**
     * Set only when bindMessage receives a RichMessage, so binding any other item type keeps the
     * previous message for the click handlers.
     */
    private var message: RichMessage? = null

    override fun initLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_message_list, this)
        ButterKnife.bind(this, this)
    }

    /**
     * Items that are not RichMessage are ignored, and the views keep whatever they last showed.
     */
    override fun bindMessage(baseMessage: MessageItem) {
        if (baseMessage is RichMessage) {
            message = baseMessage
            portrait.setImageURI(message?.avatar?.imageUrl)
            messageTextView.applySpannedText(message?.content)

            // A follow context id selects the follow layout and hides the picture. followable is
            // the inverse of followed, so a user who is already followed gets a non-followable
            // button.
            if (message?.followButton?.context?.id != null){ // 关注按钮
                messagePic.visibility = View.GONE;
                followButton.followable = !message!!.followButton!!.context!!.followed
            } else {
                messagePic.visibility = View.VISIBLE;
                followButton.visibility = View.GONE;

                // With no follow id the follow button is hidden, and the picture is shown only
                // when the artwork URL is non-empty; a null or empty URL hides it.
                val imageUrl = message?.artwork?.imageUrl

                if(!imageUrl.isNullOrEmpty()){
                    messagePic.visibility = View.VISIBLE;
                    messagePic.setImageURI(imageUrl)
                }

                if (imageUrl.isNullOrEmpty()){
                    messagePic.visibility = View.GONE;
                }
            }

        }
    }

    @OnClick(R.id.iv_item_message_portrait) fun onClickAvatar() {
        message?.avatar?.let { avatar ->
            openUri(avatar.uri)
        }
    }

    /**
     * Nothing opens when the artwork or its uri is null.
     */
    @OnClick(R.id.iv_item_message_pic) fun onClickImage() {
        message?.artwork?.let { image ->
            image.uri?.let { uri ->
                openUri(uri)
            }
        }
    }

    @OnClick(R.id.iv_item_follow_pic) fun onClickFollow() {
        message?.let { msg ->
            followUser(msg)
        }
    }

    @OnClick(R.id.tv_item_message) fun onClickMessage() {
        message?.uri?.let { uri ->
            openUri(uri)
        }
    }

    private fun followUser(richMessage: RichMessage) {
        // When offline the tap returns without changing the button or sending anything.
        if (!AndroidUtils.isNetworkAvailable(context)) {
            return
        }
        // The button turns non-followable at once, before the server answers.
        followButton.followable = false
        // Uses the follow context id that bindMessage tested to choose the follow layout.
        UserApi.INSTANCE.follow(FollowingReq(richMessage.followButton!!.context!!.id!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FollowObserver())
    }

    /**
     * Only onComplete is overridden here, and a successful follow just writes a log line.
     */
    class FollowObserver : CompletableCallback() {

        override fun onComplete() {
            val result: String? = "follow user successfully"

            Logger.log(result)
        }
    }
}
