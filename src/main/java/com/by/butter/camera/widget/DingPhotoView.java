/*
 * A panel that animates between a small collapsed button and a full-width sheet showing recent
 * device photos plus camera, gallery and cancel actions. show and hide flip the expanded flag,
 * notify the ActionListener, and run an ObjectAnimator that feeds setValue a fraction between 0
 * and 1. setValue resizes the RelativeLayout params and switches which buttons are visible. show
 * also starts LoadRecentPhotosTask, which reads up to 20 of the newest MediaStore images off the
 * main thread and hands id/path pairs to RecentPhotosAdapter. The view must be built with an
 * Activity context and placed in a RelativeLayout.
 */
package com.by.butter.camera.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.MediaStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.util.DensityUtil;

import java.io.File;

public class DingPhotoView extends FrameLayout {

	androidx.fragment.app.Fragment fragment;

	Activity activity;

	Image originEntity;

	File localTempImageFile;

	private View dialogButton;
	private View dingButton;
	private View fromCameraButton;
	private View fromGalleryButton;
	private View cancelButton;
	private View noRecentPhotoView;
	private TextView dingNumView;

	private RecyclerView recentPhotosView;
	private RecentPhotosAdapter recentPhotosAdapter;

	private ActionListener actionListener;

	private boolean expanded = false;

	private View.OnClickListener photoClickListener;

	/**
	 * The context is cast to Activity, so inflating this view with any other context throws
	 * ClassCastException.
	 */
	public DingPhotoView(Context context) {
		super(context);
		photoClickListener = new PhotoClickListener(this);
		init((Activity) context);
	}

	public DingPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		photoClickListener = new PhotoClickListener(this);
		init((Activity) context);
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setLocalTempImageFile(File localTempImageFile) {
		this.localTempImageFile = localTempImageFile;
	}

	public void setFragment(androidx.fragment.app.Fragment fragment) {
		this.fragment = fragment;
	}

	public void setOriginEntity(Image originEntity) {
		this.originEntity = originEntity;
	}

	/**
	 * dingNumView is found in init, which both constructors run, so this can be called right after
	 * construction.
	 */
	public void setDingNum(String num) {
		dingNumView.setText(num);
	}

	/**
	 * The adapter starts with null data, so getItemCount returns 0 and the list stays empty until
	 * a LoadRecentPhotosTask delivers rows.
	 */
	private void init(Activity activity) {
		inflate(activity, R.layout.ding_photo_view, this);

		this.activity = activity;

		dingButton = findViewById(R.id.ding_button);
		dingNumView = (TextView) findViewById(R.id.ding_num);

		dialogButton = findViewById(R.id.dialog_button);
		cancelButton = findViewById(R.id.cancel);
		noRecentPhotoView = findViewById(R.id.no_recent_photo);

		recentPhotosView = (RecyclerView) findViewById(R.id.recent_photos);
		LinearLayoutManager manager = new LinearLayoutManager(activity,
				LinearLayoutManager.HORIZONTAL, false);
		recentPhotosView.setLayoutManager(manager);

		fromCameraButton = findViewById(R.id.from_camera_button);
		fromGalleryButton = findViewById(R.id.from_gallery_button);
		fromCameraButton.setOnClickListener(new CameraClickListener(this,
				activity));
		fromGalleryButton.setOnClickListener(new GalleryClickListener(this,
				activity));
		cancelButton.setOnClickListener(new CancelClickListener(this));

		recentPhotosAdapter = new RecentPhotosAdapter(activity, null);
		recentPhotosView.setAdapter(recentPhotosAdapter);
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Does nothing when already expanded, so repeated calls do not restart the query or the
	 * animation. expanded is set before the animator starts, so a hide during the opening
	 * animation is accepted and runs the 1-to-0 animation.
	 */
	public void show() {
		if (!expanded) {
			if (actionListener != null) {
				actionListener.onShow();
			}

			// The media store is queried again on every opening, so photos taken since the last
			// opening appear.
			new LoadRecentPhotosTask(activity).execute();

			expanded = true;
			// drives setValue(float) through the "value" property
			ObjectAnimator animator = ObjectAnimator.ofFloat(this, "value", 0.0f, 1.0f);
			animator.setDuration(150L);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.start();
		}
	}

	public void hide() {
		if (expanded) {
			if (actionListener != null) {
				actionListener.onHide();
			}
			expanded = false;
			ObjectAnimator animator = ObjectAnimator.ofFloat(this, "value", 1.0f, 0.0f);
			animator.setDuration(150L);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.start();
		}
	}

	/**
	 * Interpolates linearly from the collapsed size at 0 to the sheet size at 1. Example with
	 * minSize 54, maxSize 120, a 1080 px screen width and maxHeight 825: size 0.5 gives width 120
	 * + 480 = 600 and height 54 + (int) 385.5 = 439.
	 */
	public void setValue(float size) {
		int minSize = DensityUtil.dipToPx(getContext(), 18.0f);
		int maxSize = DensityUtil.dipToPx(getContext(), 40.0f);
		int maxWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		int maxHeight = DensityUtil.dipToPx(getContext(), 275.0f);

		int btmMapSize = DensityUtil.dipToPx(getContext(), 18.0f);
		int btmMap = btmMapSize;
		int rightMapSize = DensityUtil.dipToPx(getContext(), 0.0f);
		int rightMap = rightMapSize;

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();

		lp.width = maxSize + (int) ((maxWidth - maxSize) * size);
		lp.height = minSize + (int) ((maxHeight - minSize) * size);
		// The bottom margin shrinks from btmMapSize at 0 to 0 at 1. rightMapSize comes from 0 dp,
		// so the right margin stays at that value.
		lp.bottomMargin = (int) (btmMap - size * btmMapSize);
		lp.rightMargin = (int) (rightMap - size * rightMapSize);

		setLayoutParams(lp);

		dialogButton.setAlpha(size);

		// Exactly 0 and 1 are the animator's end values. At 0 the ding button returns and the
		// background becomes transparent; any value in between gives a white background with the
		// ding button gone.
		if (size == 0.0f) {
			dialogButton.setVisibility(View.GONE);
			dingButton.setVisibility(View.VISIBLE);

			setBackgroundColor(Color.TRANSPARENT);

		} else if (size == 1.0f) {
			dialogButton.setVisibility(View.VISIBLE);
		} else {
			setBackgroundColor(Color.WHITE);

			dingButton.setVisibility(View.GONE);
		}
		// The dialog button's visibility is set last, by the 0.9 threshold, and this overrides the
		// branches above; its alpha still follows size.
		if (size > 0.9) {
			dialogButton.setVisibility(VISIBLE);
		} else {
			dialogButton.setVisibility(GONE);
		}
	}

	/**
	 * doInBackground runs the query on a worker thread, and onPostExecute touches the views on the
	 * main thread.
	 */
	private class LoadRecentPhotosTask extends
			AsyncTask<Void, Void, String[][]> {

		private Context context;

		public LoadRecentPhotosTask(Context context) {
			this.context = context;
		}

		protected void onPostExecute(String[][] photos) {
			showPhotos(photos);
		}

		protected void showPhotos(String[][] photos) {
			super.onPostExecute(photos);
			// null means the cursor was null, and an empty array means there were no images; both
			// show the no-recent-photo view.
			if (photos == null || photos.length == 0) {
				recentPhotosView.setVisibility(View.GONE);
				noRecentPhotoView.setVisibility(View.VISIBLE);

			} else {
				recentPhotosView.setVisibility(View.VISIBLE);
				noRecentPhotoView.setVisibility(View.GONE);

				recentPhotosAdapter.setPhotos(photos);
			}
		}

		@Override
		protected String[][] doInBackground(Void... params) {
			return queryRecentPhotos(params);
		}

		protected String[][] queryRecentPhotos(Void... params) {

			String[][] photos = null;

			// Only the _ID and DATA columns are fetched, sorted newest first by date_added.
			final Cursor cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns._ID,
							MediaStore.Images.ImageColumns.DATA }, null, null,
					"date_added DESC");
			if (cursor != null) {
				try {
					// count is capped at 20 and the array is sized to it, so the i < count test
					// stops the loop at the array end. The finally block closes the cursor even if
					// a read throws.
					final int count = Math.min(20, cursor.getCount());
					photos = new String[count][2];
					int i = 0;

					while (cursor.moveToNext() && i < count) {
						// Each row is [0] media id and [1] file path; the adapter uses the id as
						// the view tag and the path as the image file.
						photos[i][0] = cursor.getString(0);
						photos[i][1] = cursor.getString(1);
						i += 1;
					}
				} finally {
					cursor.close();
				}
			}

			return photos;
		}
	}

	/**
	 * The item layout's root must be an ImageView, because onCreateViewHolder casts it.
	 */
	private static class PhotoViewHolder extends RecyclerView.ViewHolder {
		private ImageView imageView;

		public PhotoViewHolder(ImageView itemView) {
			super(itemView);
			imageView = itemView;
		}
	}

	/**
	 * Both callbacks fire before the animation starts, and only when the expanded state actually
	 * changes.
	 */
	public interface ActionListener {
		void onShow();

		void onHide();
	}

	private class RecentPhotosAdapter extends
			RecyclerView.Adapter<PhotoViewHolder> {

		private Context context;

		private String[][] photoPaths;

		public RecentPhotosAdapter(Context context, String[][] photoPaths) {
			this.photoPaths = photoPaths;
			this.context = context;
		}

		/**
		 * Replaces the whole array and redraws every row.
		 */
		public void setPhotos(String[][] photoPaths) {
			this.photoPaths = photoPaths;
			notifyDataSetChanged();
		}

		@Override
		public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int position) {
			ImageView itemView = (ImageView) LayoutInflater.from(context)
					.inflate(R.layout.choose_photo_recent_photo, parent, false);
			return new PhotoViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(PhotoViewHolder holder, int position) {
			// Every row shares one click listener, so the media id stored in the tag is the only
			// per-row data that listener receives from this adapter.
			File f = new File(photoPaths[position][1]);
			holder.imageView.setTag(photoPaths[position][0]);
			holder.imageView.setOnClickListener(photoClickListener);

			com.d.a.af
					.a(context)
					.a(f)
					.b()
					.f()
					.a(R.drawable.mb)
					.b(R.drawable.mb)
					.a(holder.imageView);

		}

		@Override
		public int getItemCount() {
			// Returns 0 before the first query result arrives.
			return null != photoPaths ? photoPaths.length : 0;
		}
	}

	public boolean isExpanded() {
		return expanded;
	}
}
