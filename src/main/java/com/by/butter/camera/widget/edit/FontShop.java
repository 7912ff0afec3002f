/*
 * Edit panel with nothing to refresh; its openShop starts the font shop activity, and
 * isDismissable returns false.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.by.butter.camera.util.intent.IntentFactory;

public class FontShop extends EditPanel {

    public FontShop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void openShop() {
        getContext().startActivity(IntentFactory.fontShopIntent());
    }

    @Override
    public boolean isDismissable() {
        return false;
    }
}
