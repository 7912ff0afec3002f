/*
 * Binds the network diagnostic screen's button, progress bar and result list to fields on the
 * activity and sends taps on the button to startDiagnostic. unbind clears those fields and removes
 * the click listener, and throws if called twice.
 */
package com.by.butter.camera.debug;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class NetworkDiagnosticActivity_ViewBinding implements Unbinder {
    private NetworkDiagnosticActivity target;

    /**
     * Holds the button only so unbind can remove its click listener.
     */
    private View startDiagnosticView;

    @UiThread
    public NetworkDiagnosticActivity_ViewBinding(NetworkDiagnosticActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetworkDiagnosticActivity_ViewBinding(final NetworkDiagnosticActivity target, View source) {
        this.target = target;

        View view;
        // One lookup supplies both the field and the click target; findRequiredView throws if the
        // id is missing under source.
        view = Utils.findRequiredView(source, R.id.btn_start_diagnostic, "field 'mBtnStartDiagnostic' and method 'startDiagnostic'");
        target.mBtnStartDiagnostic = Utils.castView(view, R.id.btn_start_diagnostic, "field 'mBtnStartDiagnostic'", Button.class);
        startDiagnosticView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no argument, so the tapped view v is dropped.
                target.startDiagnostic();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mListResults = Utils.findRequiredViewAsType(source, R.id.list_result, "field 'mListResults'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetworkDiagnosticActivity target = this.target;
        // Throws on a second unbind because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnStartDiagnostic = null;
        target.mProgressBar = null;
        target.mListResults = null;

        // Removing the listener stops the button from keeping the anonymous listener, and through
        // it the activity, reachable.
        startDiagnosticView.setOnClickListener(null);
        startDiagnosticView = null;
    }
}
