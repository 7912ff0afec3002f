/*
 * Wraps the search field layout in a frame and lets the frame's XML attributes style the inner
 * field. The android background given to the frame is also applied to the field with id
 * search_edit. A non-empty searchHintText becomes the field's hint.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.by.butter.camera.R;

public class SearchEditLayout extends FrameLayout {

    public SearchEditLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaching to this frame makes the inflated layout its child, so findViewById below can
        // reach the field.
        LayoutInflater.from(context).inflate(R.layout.search_layout, this, true);

        int[] useBackground = new int[]{android.R.attr.background};
        TypedArray a = context.obtainStyledAttributes(attrs, useBackground);

        // Index 0 is the single attribute requested above; it is null when the XML sets no
        // background.
        Drawable backgroundDrawable = a.getDrawable(0);
        if (backgroundDrawable != null) {
            findViewById(R.id.search_edit).setBackground(backgroundDrawable);
        }
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.SearchEditLayout);
        String hintAttributeString = a.getString(R.styleable.SearchEditLayout_searchHintText);
        // An empty or absent hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(hintAttributeString)) {
            ((EditText) findViewById(R.id.search_edit)).setHint(hintAttributeString);
        }
        a.recycle();
    }
}
