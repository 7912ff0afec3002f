/*
 * Shows a text chat message as a bubble and offers copy and delete on long press. onBindContent
 * fills the view from the IMMessage and picks a background by message direction. onItemLongClick
 * builds a two-item bottom sheet, and the chosen item is passed to mActions together with the
 * holder's current message. Holders are created only through the nested Factory, which also
 * supplies the item layout.
 */
package com.by.butter.camera.nim.ui.messagelist;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TextViewHolder extends MessageViewHolder {

    @BindView(R.id.text_content)
    TextView mTextContent;

    /**
     * Private, so instances come only from Factory.newHolder; the views are bound here right after
     * the base constructor returns.
     */
    private TextViewHolder(View view, boolean left) {
        super(view, left);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindContent(IMMessage message) {
        // Messages of any other type leave the view as it was.
        if (message.getMsgType() != MsgTypeEnum.text) {
            return;
        }
        // Only incoming messages get the in background; every other direction gets the out one.
        final int background = message.getDirect() == MsgDirectionEnum.In ?
                R.drawable.nim_text_background_in :
                R.drawable.nim_text_background_out;
        mTextContent.setBackground(mTextContent.getResources().getDrawable(background));
        mTextContent.setText(message.getContent());
    }

    @Override
    protected void onItemLongClick() {
        ButterBottomSheetDialog.ButterBottomSheetDialogBuilder builder = new ButterBottomSheetDialog.ButterBottomSheetDialogBuilder(getItemContext());
        builder.addItem(R.string.copy)
                .addItem(R.string.delete)
                .setListener(new ButterBottomSheetDialog.DialogActionAdapter() {
                    @Override
                    public void onItemClick(int i) {
                        // Indices follow the addItem order above: 0 is copy, 1 is delete, and any
                        // other index does nothing. Reordering the items means reordering these
                        // cases.
                        switch (i) {
                            case 0:
                                mActions.copy(getMessage());
                                break;

                            case 1:
                                mActions.delete(getMessage());
                                break;
                        }
                    }
                });
        mActions.showDialog(builder.build());
    }

    public static class Factory extends MessageViewHolder.MessageViewHolderFactory {

        protected TextViewHolder newHolder(View view, boolean left) {
            return new TextViewHolder(view, left);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.nim_message_item_text;
        }

        @Override
        protected MessageViewHolder createHolder(View view, boolean left) {
            return newHolder(view, left);
        }
    }
}
