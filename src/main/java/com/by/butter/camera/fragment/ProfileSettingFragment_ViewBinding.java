/*
 * Connects ProfileSettingFragment to its layout by looking up the avatar uploader, three edit
 * fields, the icon selector and the gender and birthday views by id and assigning them to the
 * fragment's fields. Only the bind-account view gets a click listener, which calls
 * onClickBindingAccount between tracing enter and exit calls. unbind clears all those fields and
 * that listener, and throws if called again.
 */
package com.by.butter.camera.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.UploadableAvatarLayout;
import com.by.butter.camera.widget.profile.ProfileSettingEditText;
import com.by.butter.camera.widget.profile.ProfileSettingTextView;
import com.by.butter.camera.widget.profile.UserIconSelector;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ProfileSettingFragment_ViewBinding implements Unbinder {
  public ProfileSettingFragment target;

  /**
   * Held only so unbind can remove its listener.
   */
  public View viewBindAccount;

  @UiThread
  public ProfileSettingFragment_ViewBinding(final ProfileSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // so the layout must contain each of these ids with the stated class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar_uploader, "field 'avatar'", UploadableAvatarLayout.class);
    target.screenNameView = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'screenNameView'", ProfileSettingEditText.class);
    target.webSiteView = Utils.findRequiredViewAsType(source, R.id.web_site, "field 'webSiteView'", ProfileSettingEditText.class);
    target.introductionView = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introductionView'", ProfileSettingEditText.class);
    target.userIconSelector = Utils.findRequiredViewAsType(source, R.id.icons, "field 'userIconSelector'", UserIconSelector.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderView'", ProfileSettingTextView.class);
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayView'", ProfileSettingTextView.class);
    view = Utils.findRequiredView(source, R.id.bind_account, "method 'onClickBindingAccount'");
    viewBindAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickBindingAccount();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.avatar = null;
    target.screenNameView = null;
    target.webSiteView = null;
    target.introductionView = null;
    target.userIconSelector = null;
    target.genderView = null;
    target.birthdayView = null;

    // Removing the listener drops its reference to the fragment.
    viewBindAccount.setOnClickListener(null);
    viewBindAccount = null;
  }
}
