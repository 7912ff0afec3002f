/*
 * ButterKnife binding for StickerViewHolder. It runs the base binding for the shared row fields,
 * then requires the sticker image view, and on unbind clears that field before the base fields.
 */
package com.by.butter.camera.nim.ui.messagelist;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class StickerViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {

    private StickerViewHolder target;

    @UiThread
    public StickerViewHolder_ViewBinding(StickerViewHolder target, View source) {
        // Must run first, because the base binding fills the shared row fields.
        super(target, source);

        this.target = target;

        target.mSticker = Utils.findRequiredViewAsType(source, R.id.sticker_content, "field 'mSticker'", ButterDraweeView.class);
    }

    @Override
    public void unbind() {
        StickerViewHolder target = this.target;
        if (target == null) {
            // A second unbind throws before anything is cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSticker = null;

        super.unbind();
    }
}
