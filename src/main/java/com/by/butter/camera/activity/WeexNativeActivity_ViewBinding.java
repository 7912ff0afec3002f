/*
 * Finds the RenderContainer with id root in a view tree and stores it in WeexNativeActivity's
 * rootView; unbind sets it back to null, and a second unbind throws.
 */
package com.by.butter.camera.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.by.butter.camera.R;
import com.taobao.weex.RenderContainer;

/**
 * Binds the views, resources and clicks of WeexNativeActivity that its annotations name.
 */
public class WeexNativeActivity_ViewBinding implements Unbinder {
    private WeexNativeActivity target;

    /**
     * Searches the activity's whole window through its decor view.
     */
    @UiThread
    public WeexNativeActivity_ViewBinding(WeexNativeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeexNativeActivity_ViewBinding(final WeexNativeActivity target, View source) {
        this.target = target;
        // Throws, naming rootView, if the id is missing or the view is not a RenderContainer.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RenderContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeexNativeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rootView = null;
    }
}
