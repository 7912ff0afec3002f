/*
 * Feeds scene items into a RecyclerView, inflating each row from the scene item layout and binding
 * its image, a spinning loading indicator and a scale effect for the selected scene. Adapter
 * positions are offset from item indices: bindSceneViewHolder skips the first and last positions
 * and reads item p - 1, while a row click reports its position minus one when a header is set.
 * setSelectedIndex stores the index that bindScene later compares against to enlarge the matching
 * row, and the listener receives clicks and, under the checks in bindScene, a row's circle view.
 */
package com.by.butter.camera.snapshot;

import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.BaseRecyclerAdapter;
import com.by.butter.camera.snapshot.model.SceneItem;
import com.by.butter.camera.util.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

public class SceneAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "SceneAdapter";

    private Context context;

    /**
     * Compared with each row's getItemIndex in bindScene to pick the row scaled to 1.2; it starts
     * at -1.
     */
    private int selectedIndex = -1;

    /**
     * Optional; every use checks it for null first, so clicks and circle view callbacks are
     * dropped until one is set.
     */
    private OnSceneClickListener listener;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSceneViewHolder((SceneViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSceneViewHolder(parent, viewType);
    }

    public SceneAdapter(Context c) {
        context = c;
    }

    public void setOnSceneClickListener(OnSceneClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        Logger.d(TAG, "set selected index:" + index);

        selectedIndex = index;
        f();
    }

    protected SceneViewHolder createSceneViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.snapshot_scene_item_layout, parent, false);
        return new SceneViewHolder(itemView);
    }

    protected void bindSceneViewHolder(SceneViewHolder holder, int position) {
        int p = holder.f();
        // the first and the last positions hold no scene item
        if (p > 0 && p != a() - 1) {
            // With a() returning 5, p of 1, 2 and 3 pass the check and read items 0, 1 and 2.
            SceneItem item = (SceneItem) getItem(p - 1);
            holder.bindScene(item.getUrl(), item.isDownloaded());
        }
    }

    public interface OnSceneClickListener {
        void onSceneClick(View view, int position);

        void onCircleViewReady(View view);
    }

    public class SceneViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.scene_item_layout)
        ViewGroup mLayout;

        @Nullable
        @BindView(R.id.image_view)
        SimpleDraweeView mImageView;

        @Nullable
        @BindView(R.id.scene_loading)
        View mLoading;

        @Nullable
        @BindView(R.id.circle_view)
        View mCircleView;

        private ValueAnimator loadingAnimator;

        SceneViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && i() != 8192) {
                        // Reports the item index rather than the raw value of f(), so listener
                        // positions line up with selectedIndex.
                        listener.onSceneClick(view, getItemIndex());
                    }
                }
            });
        }

        // position without the header
        private int getItemIndex() {
            // With a header set, f() of 3 gives index 2; without one the value passes through
            // unchanged.
            return f() - (header == null ? 0 : 1);
        }

        public void bindScene(String url, boolean downloaded) {
            // Any of these views missing makes the whole bind a no-op, leaving the row's earlier
            // image, animation and scale in place.
            if (mImageView == null || mLoading == null || mLayout == null) return;

            if (f() == 1 && SceneAdapter.this.a() > 2 && listener != null) {
                // mCircleView may be null here, since its lookup is not a required one.
                listener.onCircleViewReady(mCircleView);
            }

            mImageView.setImageURI(url);
            Logger.d(TAG, "downloaded:" + downloaded);
            if (!downloaded) {
                // show loading;
                mLoading.setVisibility(View.VISIBLE);
                // The animator is built once per holder and reused on later binds, so rebinding
                // does not stack extra update listeners.
                if (loadingAnimator == null) {
                    // Turns the indicator a full circle every 1000 ms at constant speed without
                    // end, until the row is bound as downloaded.
                    loadingAnimator = ValueAnimator.ofFloat(0, 360);
                    loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
                    loadingAnimator.setDuration(1000);
                    loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    loadingAnimator.setInterpolator(new LinearInterpolator());
                    loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            mLoading.setRotation((Float) valueAnimator.getAnimatedValue());
                        }
                    });
                }
                loadingAnimator.start();
            } else {
                mLoading.setVisibility(View.GONE);
                if (loadingAnimator != null && loadingAnimator.isRunning()) {
                    loadingAnimator.cancel();

                }
            }

            // Both branches animate over 300 ms, so a row that loses the selection shrinks back to
            // 1 instead of snapping.
            if (selectedIndex == getItemIndex()) {
                mLayout.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start();

            } else {
                mLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            }

        }
    }
}
