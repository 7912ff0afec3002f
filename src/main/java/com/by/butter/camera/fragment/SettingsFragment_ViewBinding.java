/*
 * Fills SettingsFragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each of the ten ids in the source view and casts it to the field's type.
 * unbind sets the same ten fields to null and drops the target reference, so a second unbind
 * fails.
 */
package com.by.butter.camera.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.UploadableAvatarLayout;
import com.by.butter.camera.widget.preference.UriPreference;
import com.by.butter.camera.widget.styled.ButterTextView;

import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {

    public SettingsFragment mTarget;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type; the quoted field
     * name labels that error.
     */
    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.mTarget = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_uploader, "field 'mAvatar'", UploadableAvatarLayout.class);
        target.mVersionView = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'mVersionView'", ButterTextView.class);
        target.mLogoView = Utils.findRequiredView(source, R.id.logo, "field 'mLogoView'");
        target.mCredit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'mCredit'", ButterTextView.class);
        target.mModifyScreenNameItem = Utils.findRequiredViewAsType(source, R.id.modify_screen_name, "field 'mModifyScreenNameItem'", UriPreference.class);
        target.mLogoutItem = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogoutItem'", UriPreference.class);
        target.mClearCacheItem = Utils.findRequiredViewAsType(source, R.id.clear_cache, "field 'mClearCacheItem'", UriPreference.class);
        target.mAdditionalSettingContainer = Utils.findRequiredViewAsType(source, R.id.additional_setting_container, "field 'mAdditionalSettingContainer'", ViewGroup.class);
        target.mCheckUpdateItem = Utils.findRequiredViewAsType(source, R.id.check_update, "field 'mCheckUpdateItem'", UriPreference.class);
        target.mMembership = Utils.findRequiredViewAsType(source, R.id.membership_center, "field 'mMembership'", UriPreference.class);
    }

    /**
     * Callers must call this only once per binding; nulling the fields also makes
     * updateScreenNameItem's null check skip its update.
     */
    @CallSuper
    @Override
    public void unbind() {
        SettingsFragment target = this.mTarget;
        // A second call finds mTarget already cleared and fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.mTarget = null;

        target.mAvatar = null;
        target.mVersionView = null;
        target.mLogoView = null;
        target.mCredit = null;
        target.mModifyScreenNameItem = null;
        target.mLogoutItem = null;
        target.mClearCacheItem = null;
        target.mAdditionalSettingContainer = null;
        target.mCheckUpdateItem = null;
        target.mMembership = null;
    }
}
