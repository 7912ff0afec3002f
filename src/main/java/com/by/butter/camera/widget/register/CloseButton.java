/*
 * Image view that installs a click listener built around itself at construction; the activity set
 * later is kept in a package-visible field.
 */
package com.by.butter.camera.widget.register;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CloseButton extends ImageView {

    Activity activity;

    public CloseButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(new CloseClickListener(this));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
