/*
 * Binds FeedViewItemInteractiveCard's avatar, title, content, poster, buttons list and title
 * container to its layout by id. unbind nulls all six fields and can run once per binding.
 */
package com.by.butter.camera.widget.feed;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public final class FeedViewItemInteractiveCard_ViewBinding implements Unbinder {
    public FeedViewItemInteractiveCard target;

    @UiThread
    public FeedViewItemInteractiveCard_ViewBinding(FeedViewItemInteractiveCard target) {
        this(target, target);
    }

    @UiThread
    public FeedViewItemInteractiveCard_ViewBinding(FeedViewItemInteractiveCard target, View source) {
        this.target = target;

        // Each lookup fails immediately if the layout lacks the id or the view has a different
        // type.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ButterDraweeView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", HyperlinkTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", HyperlinkTextView.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ButterDraweeView.class);
        // The buttons are a RecyclerView; this binding only finds it and does not set its adapter
        // or layout manager.
        target.buttonsView = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttonsView'", RecyclerView.class);
        // titleContainer is looked up without a cast, so any view type with this id is accepted.
        target.titleContainer = Utils.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    }

    @Override
    public void unbind() {
        FeedViewItemInteractiveCard target = this.target;
        // Nulling this.target first makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.title = null;
        target.content = null;
        target.poster = null;
        target.buttonsView = null;
        target.titleContainer = null;
    }
}
