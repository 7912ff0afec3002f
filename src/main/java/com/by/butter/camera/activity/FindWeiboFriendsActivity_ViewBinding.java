/*
 * Assigns FindWeiboFriendsActivity's six view fields from a view tree on construction and sets
 * them back to null on unbind. No click listeners or resources are bound here, so unbind only
 * clears fields; a second unbind throws.
 */
package com.by.butter.camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.by.butter.camera.R;
import com.by.butter.camera.widget.RippleImageView;
import com.by.butter.camera.widget.SecretTextView;

/**
 * Binds the views, resources and clicks of FindWeiboFriendsActivity that its annotations name.
 */
public class FindWeiboFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private FindWeiboFriendsActivity target;

    /**
     * Searches the activity's decor view, so the ids may sit anywhere in its window.
     */
    @UiThread
    public FindWeiboFriendsActivity_ViewBinding(FindWeiboFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindWeiboFriendsActivity_ViewBinding(final FindWeiboFriendsActivity target, View source) {
        this.target = target;
        // A missing id or a view of another class makes this throw, with the field named in the
        // message.
        target.friendsNumTitle = Utils.findRequiredViewAsType(source, R.id.weibo_friends_title, "field 'friendsNumTitle'", TextView.class);
        target.secretTextView = Utils.findRequiredViewAsType(source, R.id.visible_view, "field 'secretTextView'", SecretTextView.class);
        target.friendsIcon = Utils.findRequiredViewAsType(source, R.id.visible_icon, "field 'friendsIcon'", ImageView.class);
        // The first lookup that throws stops the rest, leaving the later fields unassigned.
        target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.root_linear_layout, "field 'rootLinearLayout'", LinearLayout.class);
        target.settingButton = Utils.findRequiredViewAsType(source, R.id.account_visible_setting, "field 'settingButton'", RippleImageView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.full_screen_layout, "field 'settingLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindWeiboFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call finds null and throws instead of clearing
        // again.
        this.target = null;
        target.friendsNumTitle = null;
        target.secretTextView = null;
        target.friendsIcon = null;
        target.rootLinearLayout = null;
        target.settingButton = null;
        target.settingLayout = null;
    }
}
