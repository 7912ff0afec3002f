/*
 * ButterKnife binding for MainSettingFragment: the constructor looks up each of the fragment's
 * seven @BindView views in the source view and assigns it to the matching field, and unbind sets
 * those fields back to null. Each required lookup throws, naming the field, when its view id is
 * missing or has the wrong type. unbind can succeed only once; a second call throws
 * IllegalStateException because target was already cleared.
 */
package com.by.butter.camera.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.UploadableAvatarLayout;
import com.by.butter.camera.widget.preference.UriPreference;

public class MainSettingFragment_ViewBinding<T extends MainSettingFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and doubles as the already-unbound flag.
     */
    protected T target;

    @UiThread
    public MainSettingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_uploader, "field 'mAvatar'", UploadableAvatarLayout.class);
        target.mVersionView = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'mVersionView'", TextView.class);
        target.mModifyScreenNameItem = Utils.findRequiredViewAsType(source, R.id.modify_screen_name, "field 'mModifyScreenNameItem'", UriPreference.class);
        target.mLogoutItem = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogoutItem'", UriPreference.class);
        target.mClearCacheItem = Utils.findRequiredViewAsType(source, R.id.clear_cache, "field 'mClearCacheItem'", UriPreference.class);
        target.mBenefits = Utils.findRequiredViewAsType(source, R.id.benefits, "field 'mBenefits'", UriPreference.class);
        target.mCheckUpdateItem = Utils.findRequiredViewAsType(source, R.id.check_update, "field 'mCheckUpdateItem'", UriPreference.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatar = null;
        target.mVersionView = null;
        target.mModifyScreenNameItem = null;
        target.mLogoutItem = null;
        target.mClearCacheItem = null;
        target.mBenefits = null;
        target.mCheckUpdateItem = null;

        // Clearing target drops the reference to the fragment and makes any later unbind throw.
        this.target = null;
    }
}
