/*
 * A vertical LinearLayout that builds image tiles and image-plus-comment rows from
 * DynamicContentEntity lists. onMeasure sets imageSize to a third of the width left after two
 * spacings. setImages, setImage and setComments go through runWhenMeasured, which runs the work at
 * once if imageSize is known and otherwise posts it to the view's message queue. commentCount,
 * raised by each comment row, sets the top margin of rows and the side margins of image tiles. All
 * image views share one click listener and carry imgid as their tag.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.CommentEntity;
import com.by.butter.camera.entity.DynamicContentEntity;
import com.by.butter.camera.widget.styled.ButterTextView;

import java.util.List;

public class DynamicContentView extends LinearLayout {

    /**
     * Stays 0 until the first onMeasure; runWhenMeasured treats 0 as not yet measured.
     */
    int imageSize;
    /**
     * Raw pixels, not dp.
     */
    int spacing = 10;

    int commentCount;

    public DynamicContentView(Context context) {
        super(context);
    }

    public DynamicContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each setImage call goes through runWhenMeasured again, so if imageSize is still 0 when this
     * runs, every image is posted once more.
     */
    public void setImages(final List<DynamicContentEntity> images) {
        runWhenMeasured(new Runnable() {
            @Override
            public void run() {
                if (images != null) {

                    for (int i = 0; i < images.size(); i++) {
                        final DynamicContentEntity entity = images.get(i);
                        setImage(entity);
                    }
                }
            }
        });

    }

    public void setImage(DynamicContentEntity entity) {
        final DynamicContentEntity dynamicContentEntity = entity;
        runWhenMeasured(new Runnable() {
            @Override
            public void run() {
                addView(createImageView(dynamicContentEntity.img));
            }
        });
    }

    public void setComments(List<DynamicContentEntity> comments) {
        final List<DynamicContentEntity> commentList = comments;
        runWhenMeasured(new Runnable() {
            @Override
            public void run() {
                if (commentList != null) {
                    for (int i = 0; i < commentList.size(); i++) {
                        final DynamicContentEntity entity = commentList.get(i);
                        setComment(entity);
                    }
                }
            }
        });
    }

    /**
     * Called from setComments' runnable and not deferred itself, so a direct call builds the row
     * with the current imageSize. Only rows after the first get the top margin: row 0 gets none
     * and row 1 gets 10 px.
     */
    final void setComment(DynamicContentEntity entity) {
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        if (commentCount > 0) {
            layoutParams.topMargin = spacing;
        }

        layout.setLayoutParams(layoutParams);
        layout.setOrientation(HORIZONTAL);

        addView(layout);

        // The image is created before commentCount++, so the tile's margin test uses this row's
        // zero-based index.
        layout.addView(createImageView(entity.img));
        layout.addView(createCommentView(entity.comment));

        commentCount++;
    }


    private ImageView createImageView(DynamicContentEntity.DynamicImage dynamicImage) {
        ImageView imageView = new ImageView(getContext());

        LayoutParams params = new LayoutParams(imageSize, imageSize);


        // the middle one of every three gets side margins
        if ((commentCount + 1) % 3 == 2) {
            params.leftMargin = spacing;
            params.rightMargin = spacing;
        }

        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        com.d.a.af.a(getContext())
                .a(dynamicImage.picurl)
                .a(R.drawable.mb)
                .b(R.drawable.mb)
                .a(imageView);
        // The image id tag lets the shared imageClickListener tell tiles apart.
        imageView.setTag(dynamicImage.imgid);
        imageView.setOnClickListener(imageClickListener);
        return imageView;
    }

    private TextView createCommentView(CommentEntity comment) {
        TextView textView = new ButterTextView(getContext());
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.gray));
        textView.setBackgroundResource(R.drawable.activity_cmt_line);
        textView.setSingleLine(false);
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With null content the text stays empty.
        if (comment.content != null) {
            textView.setText(comment.content);
        }

        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measured width of 1080 gives (1080 - 20) / 3 = 353 px per tile.
        imageSize = (getMeasuredWidth() - spacing * 2) / 3;
    }

    private void runWhenMeasured(Runnable runnable) {
        if (imageSize > 0) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    private View.OnClickListener imageClickListener = new ImageClickListener(this);

}
