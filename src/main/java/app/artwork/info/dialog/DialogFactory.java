/*
 * Creates and at once shows two themed dialogs, a progress indicator with optional text and a
 * full-image coach screen with a close button. Both return null instead of a dialog when the
 * context is null or a finishing Activity, so callers must null-check; a returned dialog is
 * already showing and the caller owns dismissing it.
 */
package app.artwork.info.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 项目通用性Dialog
 */

public class DialogFactory {

    /**
     * Defaults to cancelable, so the back key can close the progress dialog.
     */
    @Nullable
    public static Dialog createProgressDialog(Context context, String content) {
        return createProgressDialog(context, content, true);
    }

    @Nullable
    public static Dialog createProgressDialog(Context context, String content, boolean cancelable) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        final Dialog dialog = new Dialog(context, R.style.ButterWidget_Dialog);
        dialog.setContentView(R.layout.dialog_progress);
        TextView tv = (TextView) dialog.findViewById(R.id.dialog_content_tv);
        // TextUtils.isEmpty treats null and "" alike, hiding the label so only the progress view
        // remains.
        if (TextUtils.isEmpty(content)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(content);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    @Nullable
    public static Dialog createCoachDialog(Context context, int resourceId) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        final Dialog dialog = new Dialog(context, R.style.ButterWidget_Dialog);
        dialog.setContentView(R.layout.activity_coach);
        final View confirm = dialog.findViewById(R.id.coach_button);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.coach_image);
        imageView.setImageResource(resourceId);
        // cancel() rather than dismiss() also fires any cancel listener the caller set on the
        // returned dialog; the isShowing check ignores a tap arriving after it has closed.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
        return dialog;
    }


}
