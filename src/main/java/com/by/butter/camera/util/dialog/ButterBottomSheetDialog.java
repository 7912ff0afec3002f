/*
 * Shows a bottom sheet with an optional title, a column of action buttons and a cancel button, and
 * reports taps to a Callback. The Builder collects the title, cancel text, actions, cancelable and
 * hideable flags and the listener. build() then copies them onto a new dialog through the static
 * ...On helpers, which reach the private setters. In onCreateView the layout is bound, one button
 * is inflated per stored action in order, title and cancel text are applied and a peek height is
 * measured. onActivityCreated later gives that height and the hideable flag to the sheet's
 * BottomSheetBehavior. Action taps request dismissal and then report the button's position; cancel
 * and dismiss events go to the same listener.
 */
package com.by.butter.camera.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import com.by.butter.camera.util.ViewUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
public class ButterBottomSheetDialog extends BottomSheetDialogFragment {

    @Nullable
    public Callback listener;

    @Nullable
    public String title;

    @Nullable
    public String cancelText;

    /**
     * Computed in onCreateView from measured heights and read in onActivityCreated, so it only has
     * meaning once the view exists.
     */
    public int peekHeight;

    public NBSTraceUnit traceUnit;

    @BindView(R.id.dialog_title)
    public TextView mTitleTextView;

    @BindView(R.id.dialog_title_line)
    public View mTitleLine;

    @BindView(R.id.dialog_actions)
    public ViewGroup mActionsContainer;

    @BindView(R.id.dialog_cancel)
    public TextView mCancelView;

    /**
     * Kept so onActivityCreated can reach the sheet container this view was placed in.
     */
    public View rootView;

    /**
     * Pairs of button label and alert flag, in button order. addButtons reads the list when the
     * view is created, so entries added later show only if the view is created again.
     */
    public List<Pair<String, Boolean>> actions = new LinkedList<>();
    /**
     * Passed to BottomSheetBehavior in onActivityCreated, where true lets the sheet be dragged
     * away.
     */
    public boolean hideable = true;

    /**
     * The resource-id setters resolve strings through context when they are called, so they need a
     * non-null context even though build() checks for null only at the end.
     */
    public static class Builder {
        public Context context;
        public List<Pair<String, Boolean>> actions = new ArrayList<>();
        public String title;
        public boolean cancelable = true;
        public boolean hideable = true;
        public String cancelText;
        public Callback listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(Callback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelText(@NonNull String text) {
            cancelText = text;
            return this;
        }

        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder addAction(@NonNull String action) {
            return addAction(action, false);
        }

        public Builder setCancelText(int resId) {
            cancelText = context.getString(resId);
            return this;
        }

        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder addAction(int res) {
            return addAction(res, false);
        }

        public Builder setHideable(boolean hideable) {
            this.hideable = hideable;
            return this;
        }

        public Builder addAction(@NonNull String action, boolean isAlert) {
            actions.add(new Pair<>(action, isAlert));
            return this;
        }

        public Builder addAction(int res, boolean isAlert) {
            actions.add(new Pair<>(context.getString(res), isAlert));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Nullable
        public ButterBottomSheetDialog build() {
            // Without a context no dialog is made and the caller gets null; any string-resource
            // setter called earlier would already have used the context.
            if (context == null) {
                return null;
            }
            ButterBottomSheetDialog dialog = new ButterBottomSheetDialog();
            // DialogFragment stores this flag, and onCreateDialog reads it back through
            // isCancelable().
            dialog.setCancelable(cancelable);
            setTitleOn(dialog, title);
            setHideableOn(dialog, hideable);
            // Only an explicit cancel text is copied, so the layout's own cancel label stays when
            // none was set.
            if (cancelText != null) {
                setCancelTextOn(dialog, cancelText);
            }
            // Actions are copied in insertion order, which fixes both the button order and the
            // index passed to onActionClick.
            for (int i = 0; i < actions.size(); i++) {
                addActionOn(dialog, actions.get(i).first, actions.get(i).second);
            }
            setListenerOn(dialog, listener);
            return dialog;
        }
    }

    /**
     * Receives action taps by button index, cancels from the cancel button or from the dialog
     * itself, and each dismissal.
     */
    public interface Callback {
        void onActionClick(int action);

        void onCancel();

        void onDismiss();
    }

    /**
     * A no-op Callback, so callers can override only the events they need.
     */
    public static class ItemClickListener implements Callback {
        @Override
        public void onActionClick(int action) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onDismiss() {
        }
    }

    /**
     * The Builder sets dialog state only through these helpers; each one forwards a single value
     * unchanged to a private setter.
     */
    public static void setTitleOn(ButterBottomSheetDialog dialog, String title) {
        dialog.setTitle(title);
    }

    public static void setHideableOn(ButterBottomSheetDialog dialog, boolean hideable) {
        dialog.setHideable(hideable);
    }

    public static void addActionOn(ButterBottomSheetDialog dialog, String action, boolean isAlert) {
        dialog.addAction(action, isAlert);
    }

    public static void setCancelTextOn(ButterBottomSheetDialog dialog, String cancelText) {
        dialog.setCancelText(cancelText);
    }

    public static void setListenerOn(ButterBottomSheetDialog dialog, Callback listener) {
        dialog.setListener(listener);
    }

    private void setCancelText(@NonNull String text) {
        this.cancelText = text;
    }

    private void setTitle(@Nullable String title) {
        this.title = title;
    }

    private void addAction(@NonNull String action, boolean isAlert) {
        actions.add(new Pair<>(action, isAlert));
    }

    private void setListener(Callback listener) {
        this.listener = listener;
    }

    private void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    /**
     * A null title hides both the title text and its separator line; otherwise only the text
     * changes.
     */
    private void applyTitle() {
        if (title == null) {
            mTitleTextView.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
        } else {
            mTitleTextView.setText(title);
        }
    }

    private void applyCancelText() {
        if (cancelText != null) {
            mCancelView.setText(cancelText);
        }
    }

    /**
     * Buttons are appended after whatever the container already holds, one per stored action.
     */
    private void addButtons(LayoutInflater inflater) {
        for (Pair<String, Boolean> action : actions) {
            View actionView = createButtonView(inflater, action.first, action.second);
            mActionsContainer.addView(actionView);
        }
    }

    private View createButtonView(LayoutInflater inflater, String text, boolean isAlert) {

        // Inflated with a null parent, so the container's layout params are not applied to it. The
        // ViewGroup cast is what lets onCreateView later trim this view's last child.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_sheet_button, null, false);
        TextView textView = (TextView) view.findViewById(R.id.content_text);
        textView.setText(text);

        // Alert actions are recolored through the application context; others keep the layout's
        // text color.
        if (isAlert) {
            textView.setTextColor(ContextCompat.getColor(ButterApplication.getInstance(), R.color.important_red));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismissal is requested before the listener learns which button was hit.
                dismiss();
                if (listener != null) {
                    // The index is the clicked button's position among the container's children.
                    // With actions Save and Delete added to an empty container, tapping Delete
                    // reports 1.
                    listener.onActionClick(mActionsContainer.indexOfChild(v));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return view;
    }

    @OnClick(R.id.dialog_cancel)
    public void onClickCancel() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including after an action tap, a cancel-button tap or a back
        // press.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the dialog itself is cancelled, such as by back press or, when cancelable,
        // a touch outside.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tracing session calls bracket view creation, just as the lifecycle overrides below
        // bracket their super calls.
        NBSFragmentSession.fragmentOnCreateViewBegin(ButterBottomSheetDialog.class.getName(),
                "com.by.butter.camera.util.dialog.ButterBottomSheetDialog", container);

        rootView = inflater
                .inflate(R.layout.dialog_bottom_layout, container, false);
        // Binding must come before addButtons and the apply steps, which all use the bound views.
        ButterKnife.bind(this, rootView);
        addButtons(inflater);
        applyTitle();
        applyCancelText();
        /**
         * Remove the last child of the last action row.
         */
        if (mActionsContainer.getChildCount() > 0) {
            // createButtonView inflates every button as a ViewGroup, so this cast holds when the
            // container starts empty. Only the bottom button loses its final inner child.
            ViewGroup viewGroup = (ViewGroup) mActionsContainer.getChildAt(mActionsContainer.getChildCount() - 1);
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
            }
        }


        /**
         * The peekHeight of bottom dialog is set by a rough measure of rootView and the title.
         */
        mTitleTextView.measure(ViewUtil.UNSPECIFIED_SPEC, ViewUtil.UNSPECIFIED_SPEC);
        // Both views are measured unconstrained, so their heights follow their content; a 600px
        // root and a 120px title give a peekHeight of 720.
        rootView.measure(ViewUtil.UNSPECIFIED_SPEC, ViewUtil.UNSPECIFIED_SPEC);
        int rootViewHeight = rootView.getMeasuredHeight();
        int titleViewHeight = mTitleTextView.getMeasuredHeight();
        peekHeight = rootViewHeight + titleViewHeight;
        NBSFragmentSession.fragmentOnCreateViewEnd(ButterBottomSheetDialog.class.getName(),
                "com.by.butter.camera.util.dialog.ButterBottomSheetDialog");
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(ButterBottomSheetDialog.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ButterBottomSheetDialog.class.getName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so rootView and peekHeight are already set.
        super.onActivityCreated(savedInstanceState);

        // prevent IllegalArgumentException
        // thrown when the sheet has no BottomSheetBehavior
        try {
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof View) {
                View sheet = (View) parent;
                // The content's parent is treated as the sheet, and its background is cleared
                // before the behavior is configured.
                sheet.setBackground(null);

                // If from() throws, the catch leaves the sheet's default peek height and hideable
                // setting in place.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                behavior.setPeekHeight(peekHeight);
                behavior.setHideable(hideable);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Cancelling by outside touch follows the same flag as back-press cancelling, taken from
        // the value build() set.
        dialog.setCanceledOnTouchOutside(isCancelable());
        dialog.setCancelable(isCancelable());
        Window window = dialog.getWindow();
        // getWindow() can return null, so the translucent-status flag is added only when a window
        // exists.
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @Override
    public void onPause() {
        // Pause reports to tracing whether the fragment is still visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(ButterBottomSheetDialog.class.getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ButterBottomSheetDialog.class.getName(),"com.by.butter.camera.util.dialog.ButterBottomSheetDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(ButterBottomSheetDialog.class.getName(),"com.by.butter.camera.util.dialog.ButterBottomSheetDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ButterBottomSheetDialog.class.getName(),"com.by.butter.camera.util.dialog.ButterBottomSheetDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ButterBottomSheetDialog.class.getName(),"com.by.butter.camera.util.dialog.ButterBottomSheetDialog");
    }

    /**
     * A second no-op Callback that behaves the same as ItemClickListener.
     */
    public static class EmptyCallback implements Callback {
        @Override
        public void onActionClick(int action) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onDismiss() {

        }
    }
}
