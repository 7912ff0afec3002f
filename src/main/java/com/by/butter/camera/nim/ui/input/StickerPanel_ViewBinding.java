/*
 * ButterKnife view binding for StickerPanel: it fills the panel's two RecyclerView fields from the
 * view tree and clears them again on unbind. Both views are required, so a layout without either
 * id fails at bind time.
 */
package com.by.butter.camera.nim.ui.input;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class StickerPanel_ViewBinding implements Unbinder {
    private StickerPanel target;

    @UiThread
    public StickerPanel_ViewBinding(StickerPanel target) {
        // The panel itself is used as the root in which the views are looked up.
        this(target, target);
    }

    @UiThread
    public StickerPanel_ViewBinding(StickerPanel target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.mStickers = Utils.findRequiredViewAsType(source, R.id.stickers, "field 'mStickers'", RecyclerView.class);
        target.mGroupList = Utils.findRequiredViewAsType(source, R.id.groups, "field 'mGroupList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StickerPanel target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStickers = null;
        target.mGroupList = null;
    }
}
