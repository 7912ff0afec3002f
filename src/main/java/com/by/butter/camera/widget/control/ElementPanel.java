/*
 * Shows four element buttons (shape, label, bubble, mask) in a LinearLayout. A click on one of
 * them posts an ElementSelectedEvent carrying a fixed type code, and the mask element is shown
 * only while the current privileges contain feature "1". ButterKnife binds the views in
 * onFinishInflate, which must run before any click, visibility or privilege callback touches these
 * fields. While the panel is attached to a window it holds a privileges subscription, and it
 * releases that subscription on detach. The first time the panel is made visible, it installs
 * enlarged touch areas around the buttons.
 */
package com.by.butter.camera.widget.control;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.eventbus.EventBusHelper;
import com.by.butter.camera.eventbus.event.ElementSelectedEvent;
import com.by.butter.camera.realm.RealmCallback;
import com.by.butter.camera.realm.RealmConfigProvider;

import io.realm.dh;

public class ElementPanel extends LinearLayout {

    @BindView(R.id.button_bubble)
    View mButtonBubble;
    @BindView(R.id.button_label)
    View mButtonLabel;
    @BindView(R.id.button_mask)
    View mButtonMask;
    @BindView(R.id.button_shape)
    View mButtonShape;
    @BindView(R.id.element_mask)
    View mMaskElement;

    /**
     * Set as soon as the install is posted, so the delegates are built at most once for each panel
     * instance, even if setVisibility(VISIBLE) is called again before the posted work runs.
     */
    private boolean touchDelegatesInstalled;
    /**
     * Handle returned by RealmConfigProvider.subscribe, kept so its change listeners can be
     * removed on detach. It is null before the first attach and after each detach.
     */
    private dh<Privileges> privilegeSubscription;

    public ElementPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void installTouchDelegates() {
        // The same pixel margin is added on all four sides of each button, so a 48x48 hit rect
        // with a 10px margin becomes 68x68.
        int touchDelegateSize = getResources().getDimensionPixelSize(
                R.dimen.control_panel_element_touch_delete_expand_size);

        Rect bubbleRect = new Rect();
        // getHitRect reports the button's bounds in its parent's coordinates, which is why the
        // TouchDelegate built from it is set on the parent and not on the button.
        mButtonBubble.getHitRect(bubbleRect);
        expandHitRect(touchDelegateSize, bubbleRect);
        ((View) mButtonBubble.getParent()).setTouchDelegate(new TouchDelegate(bubbleRect, mButtonBubble));

        Rect labelRect = new Rect();
        mButtonLabel.getHitRect(labelRect);
        expandHitRect(touchDelegateSize, labelRect);
        ((View) mButtonLabel.getParent()).setTouchDelegate(new TouchDelegate(labelRect, mButtonLabel));

        Rect shapeRect = new Rect();
        mButtonShape.getHitRect(shapeRect);
        expandHitRect(touchDelegateSize, shapeRect);
        ((View) mButtonShape.getParent()).setTouchDelegate(new TouchDelegate(shapeRect, mButtonShape));

        Rect maskRect = new Rect();
        mButtonMask.getHitRect(maskRect);
        expandHitRect(touchDelegateSize, maskRect);
        ((View) mButtonMask.getParent()).setTouchDelegate(new TouchDelegate(maskRect, mButtonMask));
    }

    /**
     * Grows rect in place, outward on every edge. For example, left 20 and right 68 with size 10
     * become 10 and 78. The result is not clipped to the parent, so edges may go negative.
     */
    private void expandHitRect(int touchDelegateSize, Rect rect) {
        rect.left -= touchDelegateSize;
        rect.top -= touchDelegateSize;
        rect.right += touchDelegateSize;
        rect.bottom += touchDelegateSize;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Install the touch delegates once, after the panel is first shown and laid out.
        if (visibility == VISIBLE && !touchDelegatesInstalled) {
            // Deferred with post so that installTouchDelegates reads the hit rects on a later turn
            // of the UI message loop, not inside this setVisibility call.
            post(new Runnable() {
                @Override
                public void run() {
                    installTouchDelegates();
                }
            });
            touchDelegatesInstalled = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each onChange sets the mask element's visibility from the Privileges it receives. A new
        // subscription is made on every attach and paired with the cleanup in
        // onDetachedFromWindow.
        privilegeSubscription = RealmConfigProvider.subscribe(Privileges.class, new RealmCallback<Privileges>() {
            @Override
            public void onChange(Privileges privileges) {
                // The Privileges value is used without a null check. GONE is used instead of
                // INVISIBLE so the hidden element takes no space in the layout.
                boolean featureEnabled = privileges.containsFeature("1");
                mMaskElement.setVisibility(featureEnabled ? VISIBLE : GONE);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // The check covers a detach with no live subscription. The field is then cleared so the
        // next attach starts fresh.
        if (privilegeSubscription != null) {
            privilegeSubscription.removeAllChangeListeners();
        }
        privilegeSubscription = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because the button fields stay null until ButterKnife assigns
        // them.
        ButterKnife.bind(this);

        // buttonClickListener is a field initializer, so it is already assigned during
        // construction, before inflation finishes and this method runs.
        mButtonShape.setOnClickListener(buttonClickListener);
        mButtonLabel.setOnClickListener(buttonClickListener);
        mButtonBubble.setOnClickListener(buttonClickListener);
        mButtonMask.setOnClickListener(buttonClickListener);
    }

    // Each button posts the element type it stands for
    private OnClickListener buttonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each id maps to a type code: label posts 0, bubble 1, shape 2 and mask 3. Any other
            // id posts nothing.
            switch (v.getId()) {
                case R.id.button_shape:
                    EventBusHelper.post(new ElementSelectedEvent(2));
                    break;
                case R.id.button_label:
                    EventBusHelper.post(new ElementSelectedEvent(0));
                    break;
                case R.id.button_bubble:
                    EventBusHelper.post(new ElementSelectedEvent(1));
                    break;
                case R.id.button_mask:
                    EventBusHelper.post(new ElementSelectedEvent(3));
                    break;
            }
        }
    };

}
