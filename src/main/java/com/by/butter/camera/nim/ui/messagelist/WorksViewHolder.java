/*
 * Shows a chat message that shares a works item: its cover image, author name and avatar, plus
 * ding controls. onBindContent reads everything from a CustomAttachment and installs click
 * listeners that capture that attachment, so each rebind points them at the current message.
 * Tapping the cover opens the works. Tapping the ding text or icon opens a feed view when a stored
 * FeedImage with elements JSON comes back, and a plain works intent otherwise. Long presses are
 * attached to the cover only.
 */
package com.by.butter.camera.nim.ui.messagelist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.nim.attachment.CustomAttachment;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.util.font.FontManager;
import com.by.butter.camera.util.intent.UriIntentFactory;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterTextView;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WorksViewHolder extends MessageViewHolder {

    @BindView(R.id.works_content)
    ButterDraweeView mImage;

    @BindView(R.id.screen_name)
    TextView mAuthor;

    @BindView(R.id.image_avatar)
    Avatar mImageAvatar;

    @BindView(R.id.ding_text)
    ButterTextView mDingText;

    @BindView(R.id.ding_icon)
    View mDingIcon;

    /**
     * The ding text takes the app typeface once, at construction, not on every bind.
     */
    private WorksViewHolder(final View view, final boolean left) {
        super(view, left);
        mDingText.setTypeface(FontManager.getTypeface());
    }

    @Override
    protected void onBindContent(IMMessage imMessage) {
        // Only custom messages whose attachment is a CustomAttachment are drawn; anything else
        // returns and leaves the previous content in place.
        if (imMessage.getMsgType() != MsgTypeEnum.custom) {
            return;
        }
        MsgAttachment attachment = imMessage.getAttachment();
        if (attachment == null || !(attachment instanceof CustomAttachment)) {
            return;
        }
        final CustomAttachment customAttachment = ((CustomAttachment) attachment);

        // Forces a square cover (width to height 1:1), whatever the image's own size.
        mImage.setAspectRatio(1f);
        mImage.setImageUrl(customAttachment.getCoverUrl(), false, true);
        mAuthor.setText(customAttachment.getAuthorName());
        mImageAvatar.setAvatar(customAttachment.getAvatarUrl());

        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = UriIntentFactory.createWorksIntent(customAttachment.getWorksId());
                getItemContext().startActivity(intent);
            }
        });

        View.OnClickListener dingAction = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The FeedImage fetched here for the works id decides the intent. If none comes
                // back, or it has no elements JSON, only the works id is passed on; otherwise the
                // feed intent is built from the stored image.
                FeedImage image = RealmHelper.getInstance().b(FeedImage.class).a("managedId", customAttachment.getWorksId()).i();
                Intent intent;
                if (image == null || image.getElementsJsonString() == null) {
                    intent = UriIntentFactory.createIntent(customAttachment.getWorksId(), null, null, null, null);
                } else {
                    intent = UriIntentFactory.createFeedIntent(getItemContext(), image);
                }
                getItemContext().startActivity(intent);
            }
        };

        // Text and icon share one listener, so both open the same screen.
        mDingText.setOnClickListener(dingAction);
        mDingIcon.setOnClickListener(dingAction);
    }

    @Override
    protected void bindLongClick(View.OnLongClickListener listener) {
        // Long presses register on the cover image only, not on the whole item.
        mImage.setOnLongClickListener(listener);
    }

    public static class Factory extends MessageViewHolder.MessageViewHolderFactory {

        protected WorksViewHolder newHolder(View view, boolean left) {
            return new WorksViewHolder(view, left);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.nim_message_item_works;
        }

        @Override
        protected MessageViewHolder createHolder(View view, boolean left) {
            return newHolder(view, left);
        }
    }
}
