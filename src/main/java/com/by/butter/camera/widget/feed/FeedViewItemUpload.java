/*
 * Shows one pending upload in the feed. Once inflated it binds its child views, and each time the
 * feed object changes, onFeedChanged redraws the poster, its aspect ratio, the progress or failure
 * state, and the current user's name and avatar. The retry and cancel buttons pass the upload's
 * managed id to the shared upload dispatcher. A poster flag, set from outside, makes the view
 * measure itself square.
 */
package com.by.butter.camera.widget.feed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.feed.FeedUpload;
import app.upload.command.UploadDispatcher;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.RingProgressView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import app.account.AccountManager;
import app.feed.BaseFeedView;

public class FeedViewItemUpload extends BaseFeedView<FeedUpload> {
	@BindView(R.id.item_upload_progressbar)
	RingProgressView mRingProgressView;
	@BindView(R.id.item_upload_text)
	TextView mUploadText;
	@BindView(R.id.upload_hint)
	TextView mUploadHint;
	@BindView(R.id.item_poster)
	ButterDraweeView mPoster;
	@BindView(R.id.retry_upload_image)
	ImageView mRetryUpload;
	@BindView(R.id.cancel_upload)
	TextView mCancelUpload;
	/**
	 * Portrait and name may be absent from the layout, so they are optional bindings and are
	 * checked for null before use.
	 */
	@Nullable
	@BindView(R.id.item_portrait)
	MembershipAvatar mPortrait;
	@Nullable
	@BindView(R.id.item_screen_name)
	TextView mName;

	/**
	 * Read only in onMeasure, so a new value shows at the next measure pass.
	 */
	private boolean poster;

	public FeedViewItemUpload(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPoster(boolean poster) {
		this.poster = poster;
	}

	public boolean getPoster() {
		return poster;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding must come after inflation, because the child views do not exist before it.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.retry_upload_image)
	void onClickRetry() {
		// Retry is ignored unless the upload has failed, so a click while uploading does nothing.
		if (FeedUpload.STATE_FAILURE == getFeedObject().getState()) {
			UploadDispatcher.INSTANCE.retryFeed(getFeedObject().getManagedId(), null);
		}
	}

	@OnClick(R.id.cancel_upload)
	void onClickCancel() {
		UploadDispatcher.INSTANCE.delete(getFeedObject().getManagedId());
	}

	@Override
	public void onFeedChanged() {
		FeedUpload data = getFeedObject();

		// Without a placeholder file the image file is loaded; the two branches differ only in the
		// source and the first flag.
		final String placeholder = data.getPlaceholderImageFileUri();
		final String source = placeholder == null ? data.getImageFileUri() : placeholder;
		mPoster.setImageUriWithRatio(source, placeholder == null, true);

		// The poster takes the local file's proportions at once; the decoded image keeps them.
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Only the image size is read; no pixels are decoded.
		bounds.inJustDecodeBounds = true;
		if (source != null) {
			BitmapFactory.decodeFile(Uri.parse(source).getPath(), bounds);
		}
		// Width over height, e.g. a size of 1080 by 1350 gives 0.8; an unreadable file keeps the
		// current ratio.
		if (bounds.outWidth > 0 && bounds.outHeight > 0) {
			mPoster.setAspectRatio(1.0f * bounds.outWidth / bounds.outHeight);
		}

		switch (data.getState()) {
			case FeedUpload.STATE_UPLOADING:
				mRetryUpload.setVisibility(GONE);
				mUploadHint.setText(getContext().getText(R.string.uploading));
				mUploadText.setVisibility(VISIBLE);

				// Progress is a fraction that is truncated, so 0.42 becomes 42 and 0.999 gives 99.
				final int progress = (int) (data.getProgress() * 100.0);
				mRingProgressView.setProgress(progress, true);
				mUploadText.setText(getContext().getString(R.string.upload_uping_text, progress));
				break;
			case FeedUpload.STATE_FAILURE:
				mRetryUpload.setVisibility(VISIBLE);
				mUploadText.setVisibility(GONE);
				mUploadHint.setText(getContext().getString(R.string.upload_failure_text));
				mRingProgressView.setProgress(0, false);
				break;
			// Any other state leaves the hint, the retry button and the ring as the last handled
			// state set them.
			default:
				break;
		}

		if (mName != null) {
			// The name and avatar come from the account manager's current user, not from the
			// upload entity.
			mName.setText(AccountManager.INSTANCE.getUser().getName());
		}

		if (mPortrait != null) {
			mPortrait.bindUser(AccountManager.INSTANCE.getUser());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A poster item is measured square
		super.onMeasure(widthMeasureSpec, poster ? widthMeasureSpec : heightMeasureSpec);
	}
}
