/*
 * Binds the views of ArtworkSettingActivity from a root view into its fields, and routes clicks on
 * the member entrance to onClickMemberEntrance through a debouncing listener wrapped in NBS click
 * tracking. unbind reverses every assignment and may run only once per binding.
 */
package com.by.butter.camera.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.preference.SwitchPreference;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class ArtworkSettingActivity_ViewBinding implements Unbinder {
    public ArtworkSettingActivity target;

    public View membershipEntranceView;

    @UiThread
    public ArtworkSettingActivity_ViewBinding(ArtworkSettingActivity target) {
        // Uses the window's decor view as the search root, so every required ID must exist
        // somewhere in the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArtworkSettingActivity_ViewBinding(final ArtworkSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view is not a SwitchPreference;
        // the quoted field name only labels that error.
        target.savingSwitch = Utils.findRequiredViewAsType(source, R.id.save_picture_switch, "field 'savingSwitch'", SwitchPreference.class);
        target.watermarkSwitch = Utils.findRequiredViewAsType(source, R.id.saving_video_watermark_switch, "field 'watermarkSwitch'", SwitchPreference.class);
        target.copyrightText = Utils.findRequiredView(source, R.id.copyright_text, "field 'copyrightText'");
        target.copyrightImage = Utils.findRequiredView(source, R.id.copyright_image, "field 'copyrightImage'");

        View view;

        view = Utils.findRequiredView(source, R.id.member_entrance, "field 'membershipEntrance' and method 'onClickMemberEntrance'");
        target.membershipEntrance = view;
        // A separate reference is kept so unbind can still remove the listener after target's
        // fields are nulled.
        membershipEntranceView = view;

        // The debouncing base class suppresses rapid repeat clicks, so onClickMemberEntrance is
        // not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Enter and exit bracket the handler so the instrumentation times exactly the
                // target call.
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onClickMemberEntrance();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArtworkSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing fields makes a second unbind hit the
        // IllegalStateException above.
        this.target = null;

        target.savingSwitch = null;
        target.watermarkSwitch = null;
        target.copyrightText = null;
        target.copyrightImage = null;
        target.membershipEntrance = null;

        // Dropping the listener releases the anonymous class, which captures target.
        membershipEntranceView.setOnClickListener(null);
        membershipEntranceView = null;
    }
}
