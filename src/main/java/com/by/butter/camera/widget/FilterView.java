/*
 * A filter tile whose child views come from its inflated XML and are looked up in onFinishInflate,
 * so the getters and setChosen work only after inflation. setChosen marks the selection with a
 * yellow name background and a chosen background. It shows the adjusting icon only when the tile
 * is chosen and not marked empty. setEmpty only stores the flag; it takes effect at the next
 * setChosen call.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;

public class FilterView extends LinearLayout {

    private ImageView thumbnailView;
    private TextView nameView;
    private View adjustingIcon;
    private View chosenBackground;

    private boolean empty = false;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        thumbnailView = (ImageView) findViewById(R.id.thumbnail);
        nameView = (TextView) findViewById(R.id.name);
        adjustingIcon = findViewById(R.id.adjusting_icon);
        chosenBackground = findViewById(R.id.chosen_background);
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setChosen(boolean chosen) {
        nameView.setBackgroundResource(chosen ? R.color.yellow : R.color.white);
        adjustingIcon.setVisibility(chosen && !empty ? View.VISIBLE : View.GONE);
        chosenBackground.setVisibility(chosen ? View.VISIBLE : View.GONE);
    }
}
