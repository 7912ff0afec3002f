/*
 * A single item in a horizontal snapshot bar. It inflates a layout holding a circular image, a
 * label, a "new" marker, a ring progress view and a failure icon, then exposes setters that drive
 * them. The four progress methods each set the ring's color and value and show or hide the failure
 * icon. Subclasses choose whether the marker appears by overriding isNewItem.
 */
package com.by.butter.camera.snapshot.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.RingProgressView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.generic.RoundingParams;

public class SnapshotFeedItemView extends FrameLayout {

    @BindView(R.id.snapshot_item_circle_view)
    ButterDraweeView mCircleView;

    @BindView(R.id.snapshot_item_label)
    TextView mLabelView;

    @BindView(R.id.snapshot_item_new)
    ButterDraweeView mNewView;

    @BindView(R.id.snapshot_item_progress)
    RingProgressView mProgressView;

    @BindView(R.id.snapshot_item_content)
    View mContentView;

    @BindView(R.id.snapshot_item_failed_icon)
    View mFailedView;

    private String imageUrl;

    private Context context;

    public SnapshotFeedItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.snapshot_bar_item, this, true);
        ButterKnife.bind(this);
        // isNewItem is called from this constructor, so an override runs before any subclass
        // fields are initialized and must not depend on them.
        if (isNewItem()) {
            mNewView.setVisibility(View.VISIBLE);
        } else {
            mNewView.setVisibility(View.GONE);
        }

        // A yellow placeholder fills the circle until an image loads, and the circle rounding also
        // applies to that placeholder.
        mCircleView.getHierarchy().setPlaceholderImage(R.color.yellow);
        mCircleView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
    
    public void setLabel(final String label) {
        // A null or empty label leaves the previously shown text in place rather than clearing it.
        if (!TextUtils.isEmpty(label)) {
            mLabelView.setText(label);
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public void setImageUrl(final String urlString) {
        // Only this overload records imageUrl. A repeated call with the same string is skipped,
        // even if a Uri or resource overload has since replaced the image.
        if (this.imageUrl == null || !this.imageUrl.equals(urlString)) {
            this.imageUrl = urlString;
            mCircleView.setImageURI(urlString);
        }
    }

    public void setImageUrl(Uri uri) {
        mCircleView.setImageURI(uri);
    }


    public void setImageResource(int resourceId) {
        // Builds a URI with the "res" scheme and the resource id as its path, so the drawee loads
        // a local resource through the same URI path as remote images.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(resourceId)).build();
        mCircleView.setImageURI(uri);
    }

    public void setProgress(int percent, boolean animated) {
        // The color is set on every call because showCompleted and showFailed replace it with
        // their own colors.
        mProgressView.setResColor(R.color.textYellow_on_white);
        mProgressView.setProgress(percent, animated);
        mFailedView.setVisibility(GONE);
    }

    public void showCompleted() {
        mProgressView.setResColor(R.color.yellow);
        mProgressView.setProgress(100, false);
        mFailedView.setVisibility(GONE);
    }

    public void resetProgress() {
        // Keeps whatever ring color was set last; only the value and the failure icon are reset.
        mProgressView.setProgress(0, false);
        mFailedView.setVisibility(GONE);
    }

    public void showFailed() {
        // A failed item shows a full red ring together with the failure icon.
        mProgressView.setResColor(R.color.snap_shot_failed_red);
        mProgressView.setProgress(100, false);
        mFailedView.setVisibility(VISIBLE);
    }

    protected boolean isNewItem() {
        return false;
    }


}
