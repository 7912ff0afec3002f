/*
 * Fragment base that starts its presenter once both the activity is created and a presenter is
 * attached, whichever comes last, and stops it in onDestroy. presenterStarted keeps start to at
 * most one call, and viewCache memoizes findViewById lookups until the view is destroyed.
 */
package app.butter.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import app.camera.Lifecycle;
import app.camera.ValueCallback;

import java.util.HashMap;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 可以启动和停止presenter的基础fragment。
 *
 * @param <T> Presenter 的泛型。
 */
public abstract class BasePresenterFragment<T extends Lifecycle> extends BasePermissionFragment implements ValueCallback<T> {

    public boolean viewCreated, presenterStarted;

    @Nullable
    @JvmField
    public T presenter;

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (!presenterStarted) {
            if (presenter != null) {
                presenter.start();
                // Set only once a presenter has started, so one attached later through accept is
                // started there.
                presenterStarted = true;
            }
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Stop is called whenever a presenter is attached, even if it never reached start.
            presenter.stop();
        }
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void accept(@NotNull T presenter) {
        this.presenter = presenter;
        // If the view is not ready yet, onActivityCreated starts this presenter later.
        if (!presenterStarted && viewCreated) {
            if (this.presenter != null) {
                this.presenter.start();
            }
            presenterStarted = true;
        }
    }

    public HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    /**
     * Returns null without caching when the fragment has no view. A null lookup is stored, but
     * because get then returns null it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here so views from the destroyed hierarchy are not handed out after a new view
        // is created.
        clearViewCache();
    }
}
