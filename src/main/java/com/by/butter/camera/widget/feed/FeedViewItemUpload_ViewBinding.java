/*
 * Connects an upload feed item to its layout. The constructor looks up each child view, casts it
 * to the field's type and attaches click listeners that forward retry and cancel clicks to the
 * item. The two clickable views are kept in fields so that unbind can detach their listeners after
 * clearing the item's fields. Portrait and name are optional and stay null when the layout lacks
 * them.
 */
package com.by.butter.camera.widget.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.RingProgressView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class FeedViewItemUpload_ViewBinding implements Unbinder {
	private FeedViewItemUpload target;

	/**
	 * These are held only so unbind can remove the click listeners, since the item's own fields
	 * are nulled first.
	 */
	private View retryUploadView;
	private View cancelUploadView;

	@UiThread
	public FeedViewItemUpload_ViewBinding(FeedViewItemUpload target) {
		this(target, target);
	}

	@UiThread
	public FeedViewItemUpload_ViewBinding(final FeedViewItemUpload target, View source) {
		this.target = target;

		target.mUploadText = Utils.findRequiredViewAsType(source, R.id.item_upload_text, "field 'mUploadText'", TextView.class);
		View view;
		// The retry view is looked up once and serves both the field and the click handler. The
		// description names both, so an error for a missing id points at each.
		view = Utils.findRequiredView(source, R.id.retry_upload_image, "field 'mRetryUpload' and method 'onClickRetry'");
		target.mRetryUpload = Utils.castView(view, R.id.retry_upload_image, "field 'mRetryUpload'", ImageView.class);
		retryUploadView = view;
		// The debouncing listener suppresses rapid repeat clicks, so a double tap calls
		// onClickRetry once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickRetry();
			}
		});
		view = Utils.findRequiredView(source, R.id.cancel_upload, "field 'mCancelUpload' and method 'onClickCancel'");
		target.mCancelUpload = Utils.castView(view, R.id.cancel_upload, "field 'mCancelUpload'", TextView.class);
		cancelUploadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickCancel();
			}
		});
		target.mUploadHint = Utils.findRequiredViewAsType(source, R.id.upload_hint, "field 'mUploadHint'", TextView.class);
		target.mRingProgressView = Utils.findRequiredViewAsType(source, R.id.item_upload_progressbar, "field 'mRingProgressView'", RingProgressView.class);
		target.mPoster = Utils.findRequiredViewAsType(source, R.id.item_poster, "field 'mPoster'", ButterDraweeView.class);
		target.mPortrait = Utils.findOptionalViewAsType(source, R.id.item_portrait, "field 'mPortrait'", MembershipAvatar.class);
		target.mName = Utils.findOptionalViewAsType(source, R.id.item_screen_name, "field 'mName'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FeedViewItemUpload target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mUploadText = null;
		target.mRetryUpload = null;
		target.mCancelUpload = null;
		target.mUploadHint = null;
		target.mRingProgressView = null;
		target.mPoster = null;
		target.mPortrait = null;
		target.mName = null;

		// Removing the listeners drops the anonymous listeners' references to the item.
		retryUploadView.setOnClickListener(null);
		retryUploadView = null;
		cancelUploadView.setOnClickListener(null);
		cancelUploadView = null;
	}
}
