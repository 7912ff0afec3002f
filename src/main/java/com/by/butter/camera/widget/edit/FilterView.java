/*
 * Shows a filter thumbnail with its name and screen name, plus chosen-state decorations. Child
 * views are looked up once after inflation, and the thumbnail loaders record in hasFilter whether
 * a real filter was applied, which setChosen then uses to decide whether to show the adjusting
 * icon.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Filter;
import com.by.butter.camera.image.postprocessor.FilterPostprocessor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 显示滤镜缩略图{@link Filter}。
 */
public class FilterView extends LinearLayout {

    private SimpleDraweeView thumbnail;
    private View adjustingIcon;
    private View chosenBackground;
    private View itemBackground;
    private TextView name;
    private TextView screenName;

    /**
     * True by default; loadThumbnail sets it from whether a filter was given, and both
     * setThumbnail overloads set it to false.
     */
    private boolean hasFilter = true;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups assume the inflated layout contains every id; a missing id leaves its
        // field null and the matching setter fails later.
        thumbnail = (SimpleDraweeView) findViewById(R.id.thumbnail);
        name = (TextView) findViewById(R.id.name);
        screenName = (TextView) findViewById(R.id.screen_name);
        adjustingIcon = findViewById(R.id.adjusting_icon);
        chosenBackground = findViewById(R.id.chosen_background);
        itemBackground = findViewById(R.id.edit_item_background);
    }

    /**
     * A null uri skips the whole call, leaving both the image and hasFilter unchanged. With a
     * filter, the image loader runs the filter over the decoded image through a postprocessor;
     * without one the plain image is shown and hasFilter becomes false.
     */
    public void loadThumbnail(Uri uri, Filter filter) {
        if (uri != null) {
            hasFilter = filter != null;
            com.facebook.imagepipeline.request.ImageRequestBuilder request =
                    com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri);
            if (filter != null) {
                request.setPostprocessor(new FilterPostprocessor(getContext(), filter));
            }
            thumbnail.setController(Fresco.newDraweeControllerBuilder()
                                        .setImageRequest(request.build())
                                        .build());
        }
    }

    public void setThumbnail(String uri) {
        hasFilter = false;
        thumbnail.setImageURI(uri);
    }

    /**
     * The drawable id is placed in the path of a res-scheme URI so the image view loads it through
     * the same URI path as remote images.
     */
    public void setThumbnail(int resId) {
        hasFilter = false;
        String uri = new Uri.Builder().scheme("res")
                                      .path(String.valueOf(resId))
                                      .build()
                                      .toString();
        thumbnail.setImageURI(uri);
    }

    public void setName(int resId) {
        name.setText(resId);
    }

    public void setName(String nameText) {
        name.setText(nameText);
    }

    public void setScreenName(int resId) {
        screenName.setText(resId);
    }

    public void setScreenName(String screenNameText) {
        screenName.setText(screenNameText);
    }

    /**
     * The adjusting icon needs both chosen and hasFilter; for example, after setThumbnail(resId) a
     * chosen item gets the selected background and overlay but no adjusting icon.
     */
    public void setChosen(boolean chosen) {
        itemBackground.setBackgroundResource(chosen
                                                     ? R.drawable.edit_item_background_selected
                                                     : R.drawable.edit_item_background_unselected);
        adjustingIcon.setVisibility(chosen && hasFilter ? View.VISIBLE : View.GONE);
        chosenBackground.setVisibility(chosen ? View.VISIBLE : View.GONE);
    }

    /**
     * Chosen state is read back from the overlay's visibility, so it matches the last setChosen
     * call and is false before any call only if the layout starts the overlay hidden.
     */
    public boolean isChosen() {
        return this.chosenBackground.getVisibility() == View.VISIBLE;
    }

    public SimpleDraweeView getThumbnail() {
        return thumbnail;
    }
}
