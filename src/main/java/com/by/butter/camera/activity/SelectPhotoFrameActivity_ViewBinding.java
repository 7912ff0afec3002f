/*
 * Assigns a SelectPhotoFrameActivity's view fields from its layout, sends clicks on three of those
 * views to the activity's handler methods, and undoes both in unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument one accepts any root view. The views
 * that get click listeners are also kept in this object's own fields, so unbind can detach those
 * listeners after the activity's fields are cleared. A binding can be unbound only once.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SelectPhotoFrameActivity_ViewBinding implements Unbinder {
    private SelectPhotoFrameActivity target;

    private View authorIdView;
    private View backView;
    private View completeView;

    @UiThread
    public SelectPhotoFrameActivity_ViewBinding(SelectPhotoFrameActivity target) {
        // The whole window hierarchy is the search root, so the activity's content view must
        // already be set when this constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPhotoFrameActivity_ViewBinding(final SelectPhotoFrameActivity target, View source) {
        this.target = target;

        target.mPreview = Utils.findRequiredViewAsType(source, R.id.framed_photo_preview, "field 'mPreview'", ImageView.class);
        target.mFrames = Utils.findRequiredViewAsType(source, R.id.frames, "field 'mFrames'", RecyclerView.class);
        View view;
        // The view is looked up once, then cast into the activity field and given the click
        // listener; the description string names both uses so a missing id gives a clear error.
        view = Utils.findRequiredView(source, R.id.show_author_id, "field 'mBtnAuthorId' and method 'onClickAuthorId'");
        target.mBtnAuthorId = Utils.castView(view, R.id.show_author_id, "field 'mBtnAuthorId'", RadioButton.class);
        // Kept here so unbind can still remove this listener after target.mBtnAuthorId has been
        // nulled.
        authorIdView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAuthorId();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_back, "field 'mBtnBack' and method 'onBackPressed'");
        target.mBtnBack = Utils.castView(view, R.id.button_back, "field 'mBtnBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_complete, "field 'mBtnComplete' and method 'onClickComplete'");
        target.mBtnComplete = Utils.castView(view, R.id.button_complete, "field 'mBtnComplete'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickComplete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPhotoFrameActivity target = this.target;
        // target is nulled right after this check, so any later call throws here instead of
        // clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPreview = null;
        target.mFrames = null;
        target.mBtnAuthorId = null;
        target.mBtnBack = null;
        target.mBtnComplete = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners capture.
        authorIdView.setOnClickListener(null);
        authorIdView = null;
        backView.setOnClickListener(null);
        backView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
