/*
 * Binds the snapshot publish screen's views to the activity's fields and routes five buttons to
 * the activity's click handlers. The constructor looks up each view by id under a root view and
 * casts some of them to their concrete widget types. It also keeps private references to the five
 * clickable views, so unbind can detach their listeners after the activity's fields are nulled.
 * unbind clears everything once; a second call throws because the target is already gone. Binding
 * must run on the UI thread after the layout is in place, since each lookup requires its id to be
 * present.
 */
package com.by.butter.camera.snapshot;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.snapshot.widget.InkViewBase;
import com.by.butter.camera.snapshot.widget.SnapshotBubbleLayout;
import com.by.butter.camera.snapshot.widget.SnapshotInkLayout;
import com.by.butter.camera.widget.template.TemplateLayout;

public class SnapshotPublishActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here marks the bindings as cleared.
     */
    private SnapshotPublishActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View publishView;
    private View muteView;
    private View cancelView;
    private View bubbleView;
    private View brushView;

    @UiThread
    public SnapshotPublishActivity_ViewBinding(SnapshotPublishActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SnapshotPublishActivity_ViewBinding(final SnapshotPublishActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and ends up in the error raised when
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.snapshot_publish_btn, "field 'mPublishView' and method 'onClickPublish'");
        target.mPublishView = view;
        publishView = view;
        // A debouncing listener drops a rapid repeat click, so a quick double tap does not publish
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPublish();
            }
        });
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.publish_snapshot_root, "field 'mRootView'", ViewGroup.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.snapshot_publish_sound_btn, "field 'mMuteView' and method 'onClickMute'");
        // The cast checks that the view is an ImageView, but the uncast view is still used for the
        // listener and for unbind.
        target.mMuteView = Utils.castView(view, R.id.snapshot_publish_sound_btn, "field 'mMuteView'", ImageView.class);
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMute();
            }
        });
        view = Utils.findRequiredView(source, R.id.snapshot_publish_cancel_btn, "field 'mCancelView' and method 'onClickCancel'");
        target.mCancelView = view;
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.snapshot_publish_bubble_btn, "field 'mToggleBubbleView' and method 'onClickBubble'");
        target.mToggleBubbleView = Utils.castView(view, R.id.snapshot_publish_bubble_btn, "field 'mToggleBubbleView'", ImageView.class);
        bubbleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBubble();
            }
        });
        view = Utils.findRequiredView(source, R.id.snapshot_publish_brush_btn, "field 'mToggleBrushView' and method 'onClickBrush'");
        target.mToggleBrushView = view;
        brushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBrush();
            }
        });
        target.mTemplateLayout = Utils.findRequiredViewAsType(source, R.id.snapshot_template_layout, "field 'mTemplateLayout'", TemplateLayout.class);
        target.mBubbleListLayout = Utils.findRequiredViewAsType(source, R.id.snapshot_publish_bubble_layout, "field 'mBubbleListLayout'", SnapshotBubbleLayout.class);
        target.mInkLayout = Utils.findRequiredViewAsType(source, R.id.ink_layout, "field 'mInkLayout'", SnapshotInkLayout.class);
        target.mInkView = Utils.findRequiredViewAsType(source, R.id.ink_view, "field 'mInkView'", InkViewBase.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SnapshotPublishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated unbind fail at the null check
        // above.
        this.target = null;

        target.mPublishView = null;
        target.mRootView = null;
        target.mContainer = null;
        target.mMuteView = null;
        target.mCancelView = null;
        target.mToggleBubbleView = null;
        target.mToggleBrushView = null;
        target.mTemplateLayout = null;
        target.mBubbleListLayout = null;
        target.mInkLayout = null;
        target.mInkView = null;

        // Removing the listeners stops these views from calling back into an activity whose fields
        // are now null.
        publishView.setOnClickListener(null);
        publishView = null;
        muteView.setOnClickListener(null);
        muteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        bubbleView.setOnClickListener(null);
        bubbleView = null;
        brushView.setOnClickListener(null);
        brushView = null;
    }
}
