package com.by.butter.camera.widget.register;

import android.view.View;

/**
 * Closes the activity the close button was given; before setActivity a tap does nothing.
 */
class CloseClickListener implements View.OnClickListener {

    private final CloseButton button;

    CloseClickListener(CloseButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.activity != null) {
            button.activity.finish();
        }
    }
}
