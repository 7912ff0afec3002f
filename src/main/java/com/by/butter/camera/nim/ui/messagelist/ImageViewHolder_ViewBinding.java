/*
 * ButterKnife binding for ImageViewHolder. The base binding first fills the shared row fields,
 * then this one adds the required image view. unbind clears its own field before the base fields,
 * and a second call throws.
 */
package com.by.butter.camera.nim.ui.messagelist;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class ImageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {

    private ImageViewHolder target;

    @UiThread
    public ImageViewHolder_ViewBinding(ImageViewHolder target, View source) {
        // Must run first, because the base binding fills the fields that the rest of the row
        // relies on.
        super(target, source);

        this.target = target;

        target.mImageContent = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'mImageContent'", ButterDraweeView.class);
    }

    @Override
    public void unbind() {
        ImageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImageContent = null;

        // Called last, so the base class clears the shared fields and detaches the retry listener
        // after this subclass's field is gone.
        super.unbind();
    }
}
