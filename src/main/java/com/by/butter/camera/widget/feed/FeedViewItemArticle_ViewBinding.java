/*
 * Connects a FeedViewItemArticle to the children of its layout and to one integer resource. The
 * constructor finds each required child by id, casts it to the field's type and stores it on the
 * target. unbind later clears those view fields. A binding can be unbound only once, because
 * unbind drops its own reference to the target first.
 */
package com.by.butter.camera.widget.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public final class FeedViewItemArticle_ViewBinding implements Unbinder {
    public FeedViewItemArticle target;

    @UiThread
    public FeedViewItemArticle_ViewBinding(FeedViewItemArticle target) {
        // The one-argument form searches the target's own view tree for every child.
        this(target, target);
    }

    @UiThread
    public FeedViewItemArticle_ViewBinding(FeedViewItemArticle target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or the view has another type,
        // so a layout change shows up at bind time rather than later.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ButterDraweeView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.snippet = Utils.findRequiredViewAsType(source, R.id.snippet, "field 'snippet'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.item_portrait, "field 'avatar'", MembershipAvatar.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_screen_name, "field 'name'", TextView.class);
        target.interactInfo = Utils.findRequiredViewAsType(source, R.id.interact_info, "field 'interactInfo'", ArticleInteractInfoView.class);
        // This is the only value that is not a view; unbind leaves it in place.
        target.articleCoverSize = source.getContext().getResources().getInteger(R.integer.article_cover_max_size);
    }

    @Override
    public void unbind() {
        FeedViewItemArticle target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.title = null;
        target.snippet = null;
        target.avatar = null;
        target.name = null;
        target.interactInfo = null;
    }
}
