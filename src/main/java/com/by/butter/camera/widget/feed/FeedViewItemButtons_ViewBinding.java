/*
 * Binds the entries container of FeedViewItemButtons by id and clears it on unbind, which can run
 * once.
 */
package com.by.butter.camera.widget.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class FeedViewItemButtons_ViewBinding implements Unbinder {
    public FeedViewItemButtons target;

    @UiThread
    public FeedViewItemButtons_ViewBinding(FeedViewItemButtons target) {
        this(target, target);
    }

    @UiThread
    public FeedViewItemButtons_ViewBinding(FeedViewItemButtons target, View source) {
        this.target = target;

        // The field is typed ViewGroup, so any container id works here; the weighted params used
        // by addEntries still expect a LinearLayout.
        target.mEntries = Utils.findRequiredViewAsType(source, R.id.entries, "field 'mEntries'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedViewItemButtons target = this.target;
        // A repeated unbind throws rather than clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEntries = null;
    }
}
