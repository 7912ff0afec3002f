/*
 * A non-interactive edit panel whose openShop runs the base behavior and then starts the activity
 * built by UriIntentFactory.shapeShopIntent.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.by.butter.camera.util.intent.UriIntentFactory;

public class ShapeShop extends EditPanel {

    public ShapeShop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshControls() {

    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void openShop() {
        super.openShop();
        getContext().startActivity(UriIntentFactory.shapeShopIntent());
    }
}
