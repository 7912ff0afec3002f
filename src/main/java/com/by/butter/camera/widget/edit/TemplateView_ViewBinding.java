/*
 * ButterKnife binding for TemplateView. It looks up the thumbnail drawee and the background image
 * by resource id, requiring each view to exist with the given type, and clears both on unbind.
 */
package com.by.butter.camera.widget.edit;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class TemplateView_ViewBinding implements Unbinder {
    private TemplateView target;
  
    @UiThread
    public TemplateView_ViewBinding(TemplateView target) {
        this(target, target);
    }
    
    @UiThread
    public TemplateView_ViewBinding(TemplateView target, View source) {
        this.target = target;
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.edit_item_background, "field 'backgroundView'", ImageView.class);
      }
  
    @Override
    public void unbind() {
        TemplateView target = this.target;
        // target is cleared before the fields, so a second unbind fails at this check instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnail = null;
        target.backgroundView = null;
      }
  }
