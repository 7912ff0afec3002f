/*
 * Message row for sticker messages, built on MessageViewHolder. It loads the standard-size image
 * of a sticker carried as a custom attachment. Instances come only from StickerViewHolderFactory,
 * because the constructor is private.
 */
package com.by.butter.camera.nim.ui.messagelist;

import android.view.View;

import butterknife.BindView;

import com.by.butter.camera.R;
import com.by.butter.camera.nim.model.StickerAttachment;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class StickerViewHolder extends MessageViewHolder {

    @BindView(R.id.sticker_content)
    ButterDraweeView mSticker;

    private StickerViewHolder(View itemView, boolean outgoing) {
        super(itemView, outgoing);
    }

    @Override
    protected void onBindContent(IMMessage message) {
        // Only custom messages whose attachment is a StickerAttachment load an image; any other
        // message returns without changing the view.
        if (message.getMsgType() == MsgTypeEnum.custom) {
            MsgAttachment attachment = message.getAttachment();
            if (attachment == null) return;
            if (!(attachment instanceof StickerAttachment)) return;

            StickerAttachment stickerAttachment = (StickerAttachment) attachment;
            // The standard image is shown here, while the picker grid shows thumbnails.
            mSticker.loadImage(stickerAttachment.getSticker().getStandard().getUrl(), true, true);
        }
    }

    public static class StickerViewHolderFactory extends MessageViewHolderFactory<StickerViewHolder> {

        @Override
        protected int getLayoutRes() {
            return R.layout.nim_message_item_sticker;
        }

        @Override
        protected StickerViewHolder createHolder(View itemView, boolean outgoing) {
            return newHolder(itemView, outgoing);
        }

        /**
         * createHolder delegates to this method, which a factory subclass can override.
         */
        protected StickerViewHolder newHolder(View itemView, boolean outgoing) {
            return new StickerViewHolder(itemView, outgoing);
        }
    }
}
