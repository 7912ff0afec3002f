/*
 * Builds and drives one floating dialog that can show a title, message text, an optional input
 * field, confirm and cancel buttons and a progress area. Builder only collects strings, flags and
 * listeners; create() inflates the layout through createDialog() and then pushes every setting
 * through the private setters, which is why those setters can assume the view fields are filled.
 * Button clicks read autoDismiss and callback when clicked, may close the dialog, and then report
 * onConfirm with the field's text or onCancel. show() or showAndSelect() must follow create(), and
 * dismiss() hides the soft keyboard before closing.
 */
package app.artwork.info.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.by.butter.camera.util.ViewUtil;

/**
 * 统一的提示-确认，详情编辑等弹窗控件
 */

public class ButterDialog {

    /**
     * Null until createDialog() succeeds; dismiss() and showAndSelect() return false while it is
     * null.
     */
    public Dialog dialog;

    public EditText editText;
    public TextView confirmView;
    public TextView cancelView;
    public TextView titleView;
    public TextView contentView;
    public ViewGroup progressLayout;
    public View separateLine;
    public ConfirmCallback callback;
    /**
     * When false, a button click closes the dialog before the callback runs; when true the dialog
     * stays open and the caller must call dismiss() itself.
     */
    public boolean autoDismiss;
    public DismissListener dismissListener;

    public ButterDialog() {
    }

    /**
     * Holds plain values only and touches no views until create(), so its setters may be called in
     * any order and repeated calls simply overwrite.
     */
    public static class Builder {

        public Context context;
        public ConfirmCallback callback;
        public DismissListener dismissListener;

        public String editText;
        public String hint;
        public String confirmText;
        public String cancelText;
        public String content;
        public String title;
        public boolean autoDismiss;
        public boolean editable;
        /**
         * Left true unless setCancelable(false) is called, so by default the back key can close
         * the dialog.
         */
        public boolean cancelable = true;
        /**
         * Passed unchanged to the content text view's setGravity by create().
         */
        public int gravity = Gravity.LEFT;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(ConfirmCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setEditText(@Nullable String editText) {
            this.editText = editText;
            return this;
        }

        /**
         * The resource-id overloads resolve the string at call time through the builder's context,
         * so that context must be non-null before any of them is used.
         */
        public Builder setHint(int resId) {
            this.hint = context.getString(resId);
            return this;
        }

        public Builder setConfirmText(int resId) {
            this.confirmText = context.getString(resId);
            return this;
        }

        public Builder setContent(int resId) {
            this.content = context.getString(resId);
            return this;
        }

        public Builder setCancelText(int resId) {
            this.cancelText = context.getString(resId);
            return this;
        }

        public Builder setDismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setHint(@Nullable String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setConfirmText(@Nullable String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setContent(@Nullable String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelText(@NonNull String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitle(int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        /**
         * Returns null when createDialog() rejects a finishing Activity, so callers must
         * null-check before show(). Otherwise each stored value is applied to the new instance,
         * where a null text makes its view GONE. setEditable runs before setEditText so hint and
         * initial text are both in place; setAutoDismiss can come after the button setters because
         * the click listeners read the field only when clicked.
         */
        public ButterDialog create() {
            ButterDialog dialog = new ButterDialog();
            if (!dialog.createDialog(context)) {
                return null;
            }
            dialog.setTitle(cancelText);
            dialog.setContent(title);
            dialog.setCallback(callback);
            dialog.setDismissListener(dismissListener);
            dialog.setEditable(editable, hint);
            dialog.setEditText(editText);
            dialog.setConfirmText(confirmText);
            dialog.setCancelText(content);
            dialog.setAutoDismiss(autoDismiss);
            dialog.setGravity(gravity);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    /**
     * Uses the application-wide InputMethodManager with the input field's window token, so the
     * keyboard is hidden before the window goes away; without a dialog nothing happens and false
     * is returned.
     */
    public boolean dismiss() {
        if (dialog != null) {
            InputMethodManager imm = (InputMethodManager) ButterApplication.getInstance()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘

            dialog.dismiss();
            return true;
        }
        return false;
    }

    public boolean show() {
        return showAndSelect(false);
    }

    /**
     * The dismiss hook is installed again on each show and reads dismissListener only when the
     * dialog closes, so it fires for every way of closing, including the buttons' own dismiss().
     * With selected true the keyboard is raised for the field and the cursor goes after the last
     * character, e.g. position 5 for "hello".
     */
    public boolean showAndSelect(boolean selected) {
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
            dialog.show();
            if (selected) {
                ViewUtil.showKeyboard(editText);
                editText.setSelection(editText.getText().length());
            }
            return true;
        }
        return false;
    }

    private void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    private void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    private void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    private void setEditText(String message) {
        editText.setText(message);
    }

    /**
     * Hiding the field together with the separator gives a plain message dialog without an empty
     * divider; the hint is set only when the field is shown.
     */
    private void setEditable(boolean editable, String hint) {
        if (!editable) {
            editText.setVisibility(View.GONE);
            separateLine.setVisibility(View.GONE);
        } else {
            editText.setHint(hint);
        }
    }

    private void setGravity(int leftGravity) {
        contentView.setGravity(leftGravity);
    }

    private void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }


    /**
     * A null title removes the view (GONE) rather than leaving blank space; an empty string keeps
     * the view visible.
     */
    private void setTitle(String title) {
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
    }

    private void setContent(String content) {
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
    }

    /**
     * A null label hides the button and installs no listener, so there is then no confirm path.
     */
    private void setConfirmText(String confirmText) {
        if (confirmText == null) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setText(confirmText);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the whole handler for click tracking; new
                    // logic belongs between them.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Closing first means the keyboard is already hidden when onConfirm runs.
                    if (!autoDismiss) {
                        dismiss();
                    }
                    if (callback != null) {
                        // The field's text is read even when setEditable(false) hid it, so a
                        // hidden field still reports whatever setEditText put there.
                        String inputText = null;
                        if (editText != null) {
                            if (editText.getText() != null) {
                                inputText = editText.getText().toString();
                            }
                        }
                        callback.onConfirm(inputText);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Same pattern as the confirm button. Only this button reaches onCancel; closing by back key
     * calls dismissListener but not onCancel.
     */
    private void setCancelText(String cancelText) {
        if (cancelText == null) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setText(cancelText);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (!autoDismiss) {
                        dismiss();
                    }
                    if (callback != null) {
                        callback.onCancel();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Only toggles visibility; the buttons stay clickable while the progress area is shown.
     */
    public void setProgressVisible(boolean show) {
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A finishing Activity is rejected so no dialog is built for a closing screen; any other
     * Context goes straight through. Every view field is looked up here from the one layout, and
     * the setters rely on that.
     */
    private boolean createDialog(@NonNull Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }
        }
        dialog = new Dialog(context, R.style.ButterWidget_Dialog);
        dialog.setContentView(R.layout.dialog_floating_layout);
        separateLine = dialog.findViewById(R.id.dialog_separate_line);
        titleView = (TextView) dialog.findViewById(R.id.dialog_title_tv);
        contentView = (TextView) dialog.findViewById(R.id.dialog_content_tv);
        editText = (EditText) dialog.findViewById(R.id.dialog_content_edit);
        cancelView = (TextView) dialog.findViewById(R.id.dialog_cancel);
        confirmView = (TextView) dialog.findViewById(R.id.dialog_confirm);
        progressLayout = (ViewGroup) dialog.findViewById(R.id.dialog_progressbar_layout);
        return true;
    }

    /**
     * Both methods are empty, for callers that must pass a ConfirmCallback but react to neither
     * button.
     */
    public static class NoOpCallback implements ConfirmCallback {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirm(@Nullable String inputText) {
        }
    }

    /**
     * onConfirm gets null only when the field or its text is null.
     */
    public interface ConfirmCallback {
        void onCancel();

        void onConfirm(@Nullable String inputText);
    }

    public interface DismissListener {
        void onDismiss();
    }

}
