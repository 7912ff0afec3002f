/*
 * Base fragment that reads its permission list from the subclass's Permissions annotation, checks
 * or requests it once the activity is created, and routes the outcome to onPermissionGranted or
 * onShowRationale. It also reports page start and end to AnalyticsTracker while the fragment is
 * the visible page, and can run work only while its activity is alive.
 */
package app.butter.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics2.AnalyticsTracker;
import app.activity.BaseActivity;
import app.permission.PermissionCallback;

import androidx.fragment.app.Fragment;

import com.by.butter.camera.permission.Permissions;

/**
 * 根据 {@link Permissions} 注解检查权限，未设置 requestOnNeeded 时在 activity 创建后请求权限。
 */
public abstract class BasePermissionFragment extends Fragment implements PermissionCallback {

    public final String[] permissions;

    public final boolean requestOnNeeded;

    /**
     * getClass() returns the runtime subclass, so the subclass's annotation is the one read.
     * Without an annotation the list is empty and the check still runs when the activity is
     * created.
     */
    public BasePermissionFragment() {
        Permissions permissions = getClass().getAnnotation(Permissions.class);
        if (permissions == null) {
            this.permissions = new String[0];
            requestOnNeeded = false;
        } else {
            this.permissions = permissions.value();
            requestOnNeeded = permissions.requestOnNeeded();
        }
    }

    @Override
    public boolean hasPermissions() {
        return app.permission.PermissionUtils.PermissionChecker.hasPermissions((Context) getActivity(), permissions);
    }

    @Override
    public void onShowRationale(boolean alwaysDenied) {
        // 默认不操作。
    }

    @Override
    public void onPermissionGranted() {
        // 默认不操作。
    }

    public boolean onBackPressed() {
        // 默认不处理 back 返回事件。
        return false;
    }

    /**
     * Drops the runnable when the host is gone, so callbacks from background work do not touch a
     * finished or detached activity.
     */
    public void runOnUiThreadIfAttached(Runnable runnable) {
        // 同时检查 fragment 与 activity 的生命周期。
        if (isActivityAlive()) {
            getActivity().runOnUiThread(runnable);
        }
    }

    public boolean isActivityAlive() {
        if (isDetached() || isRemoving() || getActivity() == null) {
            return false;
        }
        Activity activity = getActivity();
        // A BaseActivity host decides liveness itself through isAlive; any other activity counts
        // as alive until it is finishing.
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isAlive();
        }
        return !activity.isFinishing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With requestOnNeeded set nothing happens here, leaving the request to the subclass.
        if (!requestOnNeeded) {
            if (hasPermissions()) {
                onPermissionGranted();
            } else {
                app.permission.PermissionUtils.PermissionChecker.requestPermissions(this, permissions);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            AnalyticsTracker.onPageEnd(getPageName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode and the result arrays are ignored: the whole declared set is checked again,
        // so a partial grant still goes to onShowRationale. The parameter shadows the field, hence
        // this.permissions.
        if (app.permission.PermissionUtils.PermissionChecker.hasPermissions((Context) getActivity(), this.permissions)) {
            onPermissionGranted();
        } else {
            onShowRationale(app.permission.PermissionUtils.PermissionChecker.shouldShowRationale(getActivity(), this.permissions));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            AnalyticsTracker.onPageStart(getPageName());
        }
    }

    /**
     * Used for {@link AnalyticsTracker}
     *
     * @return the page name for analytics.
     */
    public abstract String getPageName();
}
