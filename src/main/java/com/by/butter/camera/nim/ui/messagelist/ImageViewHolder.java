/*
 * Message row for image messages, built on MessageViewHolder. It picks a local file to show, sets
 * the view's aspect ratio from the attachment size and, when an image was found, reports taps with
 * the image's bounds on screen. Instances come only from ImageViewHolderFactory, because the
 * constructor is private.
 */
package com.by.butter.camera.nim.ui.messagelist;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.by.butter.camera.R;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class ImageViewHolder extends MessageViewHolder {

    private static final String TAG = "Session-ImageViewHolder";

    @BindView(R.id.image_content)
    ButterDraweeView mImageContent;

    private ImageViewHolder(View itemView, boolean outgoing) {
        super(itemView, outgoing);
    }

    @Override
    protected void onBindContent(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.image) {
            onBindMessage(message);
        }
    }

    @Override
    protected void onBindMessage(IMMessage message) {
        // Messages that are null, have no attachment or are not images are skipped, leaving the
        // view as it was bound last.
        if (message == null) return;
        MsgAttachment attachment = message.getAttachment();
        if (attachment == null) return;
        if (!(attachment instanceof ImageAttachment)) return;

        final ImageAttachment imageAttachment = (ImageAttachment) attachment;
        final Uri uri;
        final String path = imageAttachment.getPath();
        final String thumb = imageAttachment.getThumbPath();

        // For outgoing messages the full local file is preferred. Incoming ones, or outgoing ones
        // with no path, fall back to the thumbnail file.
        if (path != null && mOutgoing) {
            uri = Uri.fromFile(new File(path));
        } else if (thumb != null) {
            uri = Uri.fromFile(new File(thumb));
        } else {
            mActions.setItemSelected(f(), true);
            uri = null;
        }

        Logger.debug(TAG, "-------");
        Logger.debug(TAG, "onBindAttachment thumb is " + imageAttachment.getThumbPath());
        Logger.debug(TAG, "onBindAttachment url is " + imageAttachment.getUrl());
        Logger.debug(TAG, "onBindAttachment path is " + imageAttachment.getPath());

        // Clears the listener from an earlier bind, so a placeholder row that was recycled does
        // not keep a click target.
        mImageContent.setOnClickListener(null);
        // Example: 1080 by 1920 gives 0.5625. The division is in float, so a zero height gives
        // infinity or NaN instead of throwing.
        mImageContent.setAspectRatio((float) imageAttachment.getWidth() / (float) imageAttachment.getHeight());
        if (uri == null) {
            // A res URI whose path is the drawable id, because the view here takes a URI and not a
            // resource id.
            Uri placeholder = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.nim_message_image_placeholder))
                    .build();
            mImageContent.setImageURI(placeholder);
        } else {
            mImageContent.setImageURI(uri.toString());
            mImageContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    mImageContent.getLocationOnScreen(location);
                    // Example: the view at (100, 300) on screen, 200 wide and 400 tall, gives the
                    // bounds (100, 300, 300, 700).
                    Rect bounds = new Rect(location[0], location[1], location[0] + mImageContent.getWidth(), location[1] + mImageContent.getHeight());
                    mActions.onImageClick(f(), bounds);
                }
            });
        }
    }

    @Override
    protected void bindLongClick(View.OnLongClickListener listener) {
        // The image view gets the same long-click listener as the row.
        mImageContent.setOnLongClickListener(listener);
    }

    public static class ImageViewHolderFactory extends MessageViewHolderFactory<ImageViewHolder> {

        @Override
        protected int getLayoutRes() {
            return R.layout.nim_message_item_image;
        }

        @Override
        protected ImageViewHolder createHolder(View itemView, boolean outgoing) {
            return newHolder(itemView, outgoing);
        }

        /**
         * createHolder delegates to this method, which a factory subclass can override to build
         * another holder.
         */
        protected ImageViewHolder newHolder(View itemView, boolean outgoing) {
            return new ImageViewHolder(itemView, outgoing);
        }
    }
}
