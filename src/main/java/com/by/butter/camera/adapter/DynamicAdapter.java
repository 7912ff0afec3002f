/*
 * Shows Dynamic items in a RecyclerView, with each row inflated from item_dynamic_list. The base
 * adapter's create and bind hooks call overridable methods. These build a DynamicViewHolder, whose
 * fields ButterKnife fills, and then pass it the item at the position. Binding sets the text, the
 * avatar image and the avatar click, then fills the content view with either comments or artworks.
 * Clicking an avatar turns its URI into an intent started from the adapter's context.
 */
package com.by.butter.camera.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Dynamic;
import com.by.butter.camera.entity.HyperlinkTextContent;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.intent.UriIntentFactory;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.message.DynamicContentView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import java.util.List;

public class DynamicAdapter extends BaseRecyclerAdapter {
    private static final String TAG = "DynamicAdapter";

    /**
     * Used both to inflate rows and to start activities when an avatar is clicked.
     */
    private Context context;

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every item holder came from onCreateItemViewHolder; any other holder
        // type throws ClassCastException.
        bindDynamicViewHolder((DynamicViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createDynamicViewHolder(parent, viewType);
    }

    public DynamicAdapter(Context context) {
        this.context = context;
    }

    protected DynamicViewHolder createDynamicViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all item rows share one layout; passing false leaves attaching
        // the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_list, parent, false);
        return new DynamicViewHolder(view);
    }

    protected void bindDynamicViewHolder(DynamicViewHolder holder, int position) {
        // The cast requires every item the base adapter returns here to be a Dynamic.
        holder.bind((Dynamic) getItem(position));
    }

    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_text_content)
        HyperlinkTextView mTextContentView;

        @BindView(R.id.item_portrait)
        ButterDraweeView mAvatar;

        @BindView(R.id.item_dynamic_image_layout)
        DynamicContentView mContentView;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            // The three @BindView fields stay null until this bind call fills them.
            ButterKnife.bind(this, itemView);
        }

        public void bind(Dynamic dynamiList) {
            final List<HyperlinkTextContent> content = dynamiList.getContent();
            // With null content or a null avatar the views keep whatever a recycled holder last
            // showed.
            if (content != null) {
                mTextContentView.setText(content);
            }
            if (dynamiList.getAvatar() != null) {
                mAvatar.setImageURI(dynamiList.getAvatar().getImageUrl());
            }
            // The click listener is set when a URI exists and cleared otherwise, so a recycled
            // holder whose new item has no avatar URI does not keep the previous item's listener.
            String uri = dynamiList.getAvatar() != null ? dynamiList.getAvatar().getUri() : null;
            if (uri != null) {
                mAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUri(uri);
                    }
                });
            } else {
                mAvatar.setOnClickListener(null);
            }

            // Hiding and emptying first resets recycled state, so an item with neither artworks
            // nor comments shows no content view.
            mContentView.setVisibility(View.GONE);
            mContentView.removeAllViews();
            if (dynamiList.getArtworks() != null || dynamiList.getComment() != null) {
                mContentView.setVisibility(View.VISIBLE);
                // Comments take priority: an item with both non-empty comments and non-empty
                // artworks shows only comments. Non-null but empty lists leave the view visible
                // and empty.
                if (dynamiList.getComment() != null && dynamiList.getComment().size() > 0) {
                    mContentView.setComment(dynamiList);
                } else if (dynamiList.getArtworks() != null && dynamiList.getArtworks().size() > 0) {
                    mContentView.setImages(dynamiList.getArtworks());
                }
            }
        }

        private void openUri(String content) {
            try {
                // If no activity handles the intent, the error is only logged and the click does
                // nothing visible.
                context.startActivity(UriIntentFactory.create(Uri.parse(content)));
            } catch (ActivityNotFoundException e) {
                Logger.error(TAG, e.getMessage());
            }
        }

    }
}
