/*
 * Builds a bottom sheet with an optional title, a list of tappable action rows and a cancel row,
 * and reports taps and cancellation through a Callback. Builder collects the settings; build()
 * inflates the layout first, because setTitle, setCancelText and addAction all write into the
 * views that ButterKnife binds during inflation. When the framework later calls setupDialog, the
 * prepared view is placed in the dialog, and its measured height and the hideable flag are handed
 * to the BottomSheetBehavior. An action tap reports the row's index in the actions container, so
 * positions follow the order of addAction calls.
 */
package com.by.butter.camera.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.utils.MeasureUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗
 */

public class ButterBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * These are bound by ButterKnife in initContentView and stay null until it runs, so the
     * private setters below must not be called before it.
     */
    @BindView(R.id.dialog_title) TextView mTitle;
    @BindView(R.id.dialog_title_line) View mTitleLine;
    @BindView(R.id.dialog_cancel) TextView mCancelView;
    @BindView(R.id.dialog_actions) ViewGroup mActionsContainer;

    /**
     * Held weakly so the dialog does not keep the building Context alive; addAction reads it and
     * skips the row when it has been cleared.
     */
    private WeakReference<Context> contextRef;
    private Callback callback;
    private View contentView;
    /**
     * Stored by setHideable and read only in setupDialog, where it is passed to the bottom sheet
     * behavior.
     */
    private boolean hideable = true;

    /**
     * Options may be set in any order, and build() applies them in a fixed order. The int
     * overloads resolve string resources at once, so context must be non-null when they are
     * called.
     */
    public static class Builder {
        private Context context;
        private Callback callback;
        private String cancelText;
        private List<Pair<String, Boolean>> actions = new ArrayList<>();
        private String title;
        private boolean cancelable = true;
        private boolean hideable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * A null title, which is also the default, makes the dialog hide both the title text and
         * its separator line.
         */
        public Builder setTitle(@Nullable String title) {

            this.title = title;
            return this;
        }

        public Builder setTitle(int textId) {
            this.title = context.getString(textId);
            return this;
        }

        public Builder addAction(@NonNull String actionText) {
            return addAction(actionText, false);
        }

        public Builder addAction(int actionText) {
            return addAction(actionText, false);
        }

        /**
         * Actions keep insertion order, and that order becomes the position passed to
         * Callback.onAction: the third action added reports 2. When important is true, the row
         * text is drawn in the important red color.
         */
        public Builder addAction(@NonNull String actionText, boolean important) {
            actions.add(new Pair<>(actionText, important));
            return this;
        }

        public Builder addAction(int actionText, boolean important) {
            actions.add(new Pair<>(context.getString(actionText), important));
            return this;
        }

        public Builder setCancelText(@NonNull String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelText(int cancelText) {
            this.cancelText = context.getString(cancelText);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setHideable(boolean hideable) {
            this.hideable = hideable;
            return this;
        }

        public ButterBottomSheetDialog build() {

            // With a null Context the Builder returns null instead of a dialog, so callers must
            // check the result.
            if (context == null) return null;

            ButterBottomSheetDialog dialog = new ButterBottomSheetDialog();
            // Must run first, because it inflates the layout and binds the view fields that the
            // setters below write to.
            dialog.initContentView(context);
            dialog.b(cancelable);
            dialog.setTitle(title);
            dialog.setHideable(hideable);
            // Without a cancel text, the cancel row keeps whatever text the layout defines.
            if (cancelText != null) {
                dialog.setCancelText(cancelText);
            }
            for (int i = 0; i < actions.size(); i++) {
                dialog.addAction(actions.get(i).first, actions.get(i).second);
            }
            dialog.setCallback(callback);
            return dialog;
        }
    }



    /**
     * A no-op Callback, so callers can override only the methods they need.
     */
    public static class ItemClickListener implements Callback {

        @Override
        public void onAction(int position) {

        }

        @Override
        public void onCancel2() {

        }

        @Override
        public void onDismiss2() {

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside the sheet never cancel it, whatever the cancelable setting is.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(Q_());
        return dialog;
    }

    /**
     * onCancel2 can come from the cancel row and also from the framework's onCancel; onDismiss2
     * follows every dismissal reported to onDismiss.
     */
    public interface Callback {
        void onCancel2();

        void onAction(int position);

        void onDismiss2();
    }

    private void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void initContentView(Context context) {
        contextRef = new WeakReference<>(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null, false);
        ButterKnife.bind(this, contentView);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel2();
                }
                a();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel2();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss2();
        }
    }

    /**
     * Called with the Builder's title even when it is null. A non-null value leaves the title and
     * its line visible as the layout defines them.
     */
    private void setTitle(@Nullable String title) {
        if (title == null) {
            mTitle.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
    }

    private void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    private void setCancelText(@NonNull String cancel) {
        mCancelView.setText(cancel);
    }

    /**
     * 设置行为
     * @param action 文本
     * @param important 文本是否为红色
     */
    private void addAction(@NonNull String action, boolean important) {
        // If the context has been collected, this action is silently not added, and every action
        // added after it moves down one position.
        Context context = contextRef.get();
        if (context != null) {
            // Each row comes from dialog_button, whose root must be a ViewGroup holding a TextView
            // with id content_text; setupDialog also depends on the root being a ViewGroup.
            ViewGroup button = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_button, null, false);
            TextView textView = (TextView) button.findViewById(R.id.content_text);
            textView.setText(action);
            if (important) {
                textView.setTextColor(ContextCompat.c(context, R.color.important_red));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a();
                    if (callback != null) {
                        // indexOfChild gives the row's 0-based place in the container, which
                        // matches the order of addAction calls: with actions A, B and C, tapping B
                        // reports 1.
                        callback.onAction(mActionsContainer.indexOfChild(v));
                    }
                }
            });
            mActionsContainer.addView(button);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Set the translucent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // A dialog not made through Builder, such as one the framework recreates with the
        // no-argument constructor, has no view yet. It gets the bare layout, with none of the
        // Builder's title, cancel text or actions.
        if (contentView == null) {
            initContentView(dialog.getContext());
        }
        // This is skipped when there are no actions, because getChildAt would then return null and
        // removeViewAt would fail.
        if (mActionsContainer.getChildCount() > 0) {
            // Remove the last child view of the last action.
            ViewGroup button = (ViewGroup) mActionsContainer.getChildAt(mActionsContainer.getChildCount() - 1);
            button.removeViewAt(button.getChildCount() - 1);
        }
        // This must come before BottomSheetBehavior.from, because the content view has no parent
        // until it is placed in the dialog, and from() needs that parent to carry a bottom sheet
        // behavior.
        dialog.setContentView(contentView);
        // Set the auto-hide-able behavior.
        mTitle.measure(MeasureUtils.MEASURE_SPEC, MeasureUtils.MEASURE_SPEC);
        contentView.measure(MeasureUtils.MEASURE_SPEC, MeasureUtils.MEASURE_SPEC);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // Adds the two measured heights together, e.g. 480 px of content plus 60 px of title gives
        // 540.
        behavior.a(contentView.getMeasuredHeight() + mTitle.getMeasuredHeight());
        behavior.a(hideable);
    }

}
