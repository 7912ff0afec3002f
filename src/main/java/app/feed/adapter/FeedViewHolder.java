/*
 * Wraps any row view and exposes it as a BaseFeedView only when it is one, so header, footer and
 * placeholder rows give null and are never bound.
 */
package app.feed.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.BaseFeedView;

public class FeedViewHolder extends RecyclerView.ViewHolder {

    private View feedView;

    public FeedViewHolder(View itemView) {
        super(itemView);
        this.feedView = itemView;
    }

    @Nullable
    public BaseFeedView getFeedItemView() {
        if (feedView instanceof BaseFeedView) {
            return (BaseFeedView) feedView;
        } else {
            return null;
        }
    }
}
