package com.by.butter.camera.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.by.butter.camera.R;

import app.gesture.MediaSelector;

/**
 * The confirm button of the album's pick mode: shows how many media are selected, is enabled once
 * something is selected, and ends the pick through {@link GalleryActivity#confirmSelection()}.
 */
public class GalleryConfirmButton extends AppCompatTextView implements View.OnClickListener {

    private MediaSelector selector;

    public GalleryConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void bindSelector(MediaSelector selector) {
        this.selector = selector;
        update();
    }

    /**
     * Shows the current selection; called after each change of it.
     */
    public void update() {
        int count = selector instanceof GalleryActivity ? ((GalleryActivity) selector).selection.size() : 0;
        setText(getResources().getString(R.string.gallery_confirm_count, count));
        setEnabled(count > 0);
    }

    @Override
    public void onClick(View v) {
        if (selector instanceof GalleryActivity) {
            ((GalleryActivity) selector).confirmSelection();
        }
    }
}
