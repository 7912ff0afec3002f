/*
 * Lays out message content either as a grid of square images, three to a row, or as one row
 * holding an image and its comment text. Every change goes through runWhenMeasured, because image
 * size depends on the measured width. onMeasure sets itemWidth to a third of the width minus two
 * gaps, and work requested before the first measure is posted to the view's queue. itemCount
 * tracks the images placed and decides when a new row starts and which image gets side margins.
 */
package com.by.butter.camera.widget.message;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Dynamic;
import com.by.butter.camera.entity.HyperlinkImageContent;
import com.by.butter.camera.entity.HyperlinkTextContent;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import java.util.List;

public class DynamicContentView extends LinearLayout {

	private Context context;

	/**
	 * This is the gap in pixels between images and between rows; it is not scaled by density.
	 */
	private int itemSpacing = 10;
	private int itemCount;
	private int itemWidth;

	@BindDimen(R.dimen.common_text_size_button)
	int mCommentTextSize;

	public DynamicContentView(Context context) {
		super(context);
		this.context = context;
		bindViews();
	}

	public DynamicContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bindViews();
	}

	private void bindViews() {
		ButterKnife.bind(this, this);
	}

	public void setImages(final List<HyperlinkImageContent> images) {
		runWhenMeasured(new Runnable() {
			@Override
			public void run() {
				// A task posted before measuring may still find no width, and then the call has no
				// effect.
				if (itemWidth > 0) {
					removeAllViews();
					itemCount = 0;
					for (HyperlinkImageContent content : images) {
						setImage(content);
					}
				}
			}
		});
	}

	public void setImage(final HyperlinkImageContent image) {
		if (image != null) {
			runWhenMeasured(new Runnable() {
				@Override
				public void run() {
					// An emptied view restarts counting, so the first image opens a new row.
					if (getChildCount() == 0) {
						itemCount = 0;
					}
					LinearLayout linearLayout;
					// Every third image starts a row, and rows after the first get a top gap. For
					// example, the fourth image (count 3) opens a second row spaced by
					// itemSpacing.
					if (itemCount % 3 == 0) {

						linearLayout = new LinearLayout(getContext());
						LayoutParams params
							= new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						if (itemCount != 0) {
							params.topMargin = itemSpacing;
						}
						linearLayout.setLayoutParams(params);
						linearLayout.setOrientation(HORIZONTAL);
						DynamicContentView.this.addView(linearLayout);
					} else {
						linearLayout = (LinearLayout) getChildAt(getChildCount() - 1);
					}
					// Only images with a URL are added and counted.
					if (image.getImageUrl() != null) {
						linearLayout.addView(createImageView(image));
						itemCount++;
					}
				}
			});
		}
	}

	public void setComment(final Dynamic comment) {
		if (comment.getArtworks().size() != 0) {
			runWhenMeasured(new Runnable() {
				@Override
				public void run() {
					removeAllViews();
					itemCount = 0;
					setCommentInternal(comment);
				}
			});
		}
	}

	private void setCommentInternal(Dynamic comment) {
		LinearLayout linearLayout;
		linearLayout = new LinearLayout(getContext());
		LayoutParams params
			= new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (itemCount > 0) {
			params.topMargin = itemSpacing;
		}
		linearLayout.setLayoutParams(params);
		linearLayout.setOrientation(HORIZONTAL);
		DynamicContentView.this.addView(linearLayout);
		linearLayout.addView(createImageView(comment.getArtworks().get(0)));
		linearLayout.addView(createCommentView(comment.getComment()));
		itemCount++;
	}

	private ButterDraweeView createImageView(final HyperlinkImageContent image) {

		ButterDraweeView imageView = new ButterDraweeView(getContext());

		LayoutParams params = new LayoutParams(itemWidth, itemWidth);
		// The middle image of each row gets margins on both sides. For count 1 the test gives 2,
		// so the second image is spaced from its neighbours.
		if ((itemCount + 1) % 3 == 2) {
			params.leftMargin = itemSpacing;
			params.rightMargin = itemSpacing;
		}
		imageView.setLayoutParams(params);

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.getHierarchy().setFailureImage(R.drawable.mb);
		if (image != null) {
			imageView.setImageURI(image.getImageUrl());
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking starts the intent built from the image's link URI.
					context.startActivity(IntentUtils.createIntent(Uri.parse(image.getUri())));
				}
			});
		}
		return imageView;
	}

	private TextView createCommentView(List<HyperlinkTextContent> comment) {
		HyperlinkTextView textView = new HyperlinkTextView(getContext(), null);
		textView.setText(comment);
		// The size is a pixel dimension, so the unit must be pixels or it would be scaled a second
		// time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCommentTextSize);
		textView.setBackgroundResource(R.drawable.activity_cmt_line);
		textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return textView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For example, a width of 320 gives (320 - 20) / 3 = 100 per image.
		itemWidth = (getMeasuredWidth() - 2 * itemSpacing) / 3;
	}

	private void runWhenMeasured(Runnable r) {
		if (itemWidth > 0) {
			r.run();
		} else {
			post(r);
		}
	}
}
