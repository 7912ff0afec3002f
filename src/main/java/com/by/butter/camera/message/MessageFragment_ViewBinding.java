/*
 * Fills MessageFragment's list and refresh-layout fields and its loading-delay integer from a root
 * view and that view's resources; unbind nulls the two view fields and rejects a second call.
 */
package com.by.butter.camera.message;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class MessageFragment_ViewBinding implements Unbinder {
    public MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mRefreshLayout'", SwipeRefreshLayout.class);

        Context context = source.getContext();
        // Read from resources at bind time, so the delay is set before finishLoading can use it.
        target.mLoadingDisableDelay = context.getResources().getInteger(R.integer.loading_disable_delay_millis);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; mLoadingDisableDelay keeps its value.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
