/*
 * Provides a floating button that grows into a photo-picking panel. show and hide guard on the
 * expanded flag, notify the ActionListener and animate the "value" property between 0 and 1. That
 * property drives setValue, which resizes the view, fades its background from yellow toward white
 * and swaps the collapsed button for the panel. Each show also starts a background query for
 * recent images, whose result either fills the horizontal RecyclerView through PhotoAdapter or
 * reveals the empty-state view. Camera, gallery, cancel and thumbnail clicks go to listener
 * objects that receive this view.
 */
package com.by.butter.camera.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Image;

import java.io.File;

/**
 * "Choose a photo" action view.
 */
public class ChoosePhotoView extends FrameLayout {
    File localTempImageFile;
    Image originEntity;
    String activityId;
    private GradientDrawable frameBackground = null;
    private View dialogButton;
    private View cameraButton;
    Activity activity;
    private boolean expanded = false;
    private int yellowRed;
    private int yellowGreen;
    private int yellowBlue;
    private int menuRadius;
    private int menuSize;
    private int menuMarginBottom;
    private int menuMarginRight;
    private int menuHeight;
    private RecyclerView recentPhotos;
    private PhotoAdapter adapter;
    private View noRecentPhoto;
    private View fromCameraButton;
    private View fromGalleryButton;
    private View cancelButton;
    private ActionListener actionListener;
    /**
     * One listener instance is shared by every thumbnail; bindHolder stores each photo's id in
     * that thumbnail's tag.
     */
    private OnClickListener photoClickListener = new PhotoClickListener(this);

    public ChoosePhotoView(Context context) {
        super(context);
        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws ClassCastException.
        setup((Activity) context);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public ChoosePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup((Activity) context);
    }

    public void setLocalTempImageFile(File localTempImageFile) {
        this.localTempImageFile = localTempImageFile;
    }

    public void setOriginEntity(Image originEntity) {
        this.originEntity = originEntity;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Shared setup for both constructors. It inflates the layout into this frame and wires the
     * button listeners. It attaches an adapter with no data yet, which reports zero items. It also
     * caches the yellow colour channels and menu dimensions that setValue reads on every animation
     * frame.
     */
    private void setup(Activity activity) {
        inflate(activity, R.layout.choose_photo_view, this);

        this.activity = activity;

        dialogButton = findViewById(R.id.dialog_button);
        cameraButton = findViewById(R.id.camera_button);
        cancelButton = findViewById(R.id.cancel);
        noRecentPhoto = findViewById(R.id.no_recent_photo);

        recentPhotos = (RecyclerView) findViewById(R.id.recent_photos);
        LinearLayoutManager lm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recentPhotos.setLayoutManager(lm);

        fromCameraButton = findViewById(R.id.from_camera_button);
        fromGalleryButton = findViewById(R.id.from_gallery_button);

        fromCameraButton.setOnClickListener(new CameraClickListener(this,activity));
        fromGalleryButton.setOnClickListener(new GalleryClickListener(this,activity));
        cancelButton.setOnClickListener(new CancelClickListener(this));


        adapter = new PhotoAdapter(activity, null);
        recentPhotos.setAdapter(adapter);

        // The yellow is split into channels because setValue blends each channel separately toward
        // 255.
        final int yellow = getResources().getColor(R.color.yellow);
        yellowRed = Color.red(yellow);
        yellowGreen = Color.green(yellow);
        yellowBlue = Color.blue(yellow);

        menuRadius = getResources().getDimensionPixelSize(R.dimen.camera_menu_radius);
        menuSize = getResources().getDimensionPixelSize(R.dimen.camera_menu_size);
        menuMarginBottom = getResources().getDimensionPixelSize(R.dimen.camera_menu_margin_bottom);
        menuMarginRight = getResources().getDimensionPixelSize(R.dimen.camera_menu_margin_right);
        menuHeight = getResources().getDimensionPixelSize(R.dimen.choose_photo_menu_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setValue casts and changes this drawable, so the XML background must be a shape
        // drawable.
        frameBackground = (GradientDrawable) getBackground();
    }

    /**
     * Repeated calls while expanded do nothing. The recent-photo query runs again on each expand,
     * so the list picks up images added since the last one.
     */
    public void show() {
        if (!expanded) {
            if (actionListener != null) {
                actionListener.onShow();
            }
            new LoadRecentPhotosTask(activity).execute();

            expanded = true;
            // ObjectAnimator finds setValue(float) by the property name "value", so renaming that
            // method would break the animation; hide animates the same property from 1 back to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "value", 0f, 1f);
            animator.setDuration(150);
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
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "value", 1f, 0f);
            animator.setDuration(150);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Interpolates every visual property between the collapsed button (0) and the open panel (1).
     * Width runs from menuSize to the screen width, and height from menuSize to menuHeight. For
     * example, with a 1080 px screen, menuSize 150 and value 0.5, width is (930 × 0.5) + 150 =
     * 615. Corner radius and both margins shrink linearly to 0.
     */
    public void setValue(float value) {
        final int width = getContext().getResources().getDisplayMetrics().widthPixels;

        frameBackground.setCornerRadius(menuRadius - (menuRadius * (value)));
        // The cast requires the parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.width = (int) ((width - menuSize) * value) + menuSize;
        lp.height = (int) ((menuHeight - menuSize) * value) + menuSize;

        lp.bottomMargin = (int) (menuMarginBottom - (menuMarginBottom) * (value));
        lp.rightMargin = (int) (menuMarginRight - (menuMarginRight) * (value));
        setLayoutParams(lp);

        dialogButton.setAlpha(value);

        // Each channel moves from yellow toward 255 at the same rate. A green of 200 becomes 200 +
        // (55 × 0.5) = 227 at value 0.5 and reaches white at 1.
        final int r = yellowRed + (int) ((255 - yellowRed) * value);
        final int g = yellowGreen + (int) ((255 - yellowGreen) * value);
        final int b = yellowBlue + (int) ((255 - yellowBlue) * value);
        final int color = Color.argb(255, r, g, b);
        frameBackground.setColor(color);

        // The camera button shows only in the fully collapsed state and is hidden for every value
        // strictly between 0 and 1.
        if (value == 0) {
            dialogButton.setVisibility(View.GONE);
            cameraButton.setVisibility(View.VISIBLE);
        } else if (value == 1) {
            dialogButton.setVisibility(View.VISIBLE);
        } else {
            cameraButton.setVisibility(View.GONE);
        }
        // The dialog button's visibility for the frame is settled here: it appears only once the
        // panel is more than 90% open, while its alpha tracks value.
        if (value > 0.9) {
            dialogButton.setVisibility(View.VISIBLE);
        } else {
            dialogButton.setVisibility(View.GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Rows are {id, file path} pairs delivered by LoadRecentPhotosTask; a null array means no
     * items.
     */
    private class PhotoAdapter extends RecyclerView.a_2 {
        private String[][] paths;
        private Context context;

        /**
         * Forwards to bindHolder; the cast holds because b creates every holder through
         * inflateHolder.
         */
        @Override
        public void a(RecyclerView.v v1, int i) {
            PhotoAdapter.this.bindHolder((PhotoViewHolder) v1, i);
        }

        @Override
        public RecyclerView.v b(ViewGroup group, int i) {
            return PhotoAdapter.this.inflateHolder(group, i);
        }

        public PhotoAdapter(Context context, String[][] paths) {
            this.paths = paths;
            this.context = context;
        }

        /**
         * Replaces the whole array, so earlier rows are dropped rather than kept.
         */
        public void setData(String[][] paths) {
            this.paths = paths;
            f();
        }

        public PhotoViewHolder inflateHolder(ViewGroup parent, int position) {
            ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.choose_photo_recent_photo, parent, false);
            return new PhotoViewHolder(imageView);
        }

        public void bindHolder(PhotoViewHolder holder, int position) {
            // Column 1 is the file path used to load the thumbnail; column 0, the media id, goes
            // into the tag read by the shared click listener.
            final File file = new File(paths[position][1]);
            holder.thumbnail.setTag(paths[position][0]);
            holder.thumbnail.setOnClickListener(photoClickListener);
            com.d.a.af.a(context).a(file).b().f().a(R.drawable.mb).b(R.drawable.mb).a(holder.thumbnail);
        }

        @Override
        public int a() {
            // A null array counts as zero rows, so the list can be attached before any data
            // arrives.
            return (paths == null) ? 0 : paths.length;
        }
    }

    private static class PhotoViewHolder extends RecyclerView.v {
        private ImageView thumbnail;

        public PhotoViewHolder(ImageView thumbnail) {
            super(thumbnail);
            this.thumbnail = thumbnail;
        }
    }

    /**
     * Runs the MediaStore query off the UI thread and applies the result back on it, through the
     * outer view's recentPhotos, noRecentPhoto and adapter.
     */
    private class LoadRecentPhotosTask extends AsyncTask<Void, Void, String[][]> {
        private Context context;

        @Override
        protected String[][] doInBackground(Void... params) {
            return loadRecentPhotos(params);
        }

        @Override
        protected void onPostExecute(String[][] result) {
            deliverResult(result);
        }

        public LoadRecentPhotosTask(Context context) {
            this.context = context;
        }

        protected void deliverResult(String[][] data) {
            super.onPostExecute(data);

            // A null result, when the query returned no cursor, and an empty one both show the
            // empty-state view instead of the list.
            if (data == null || data.length == 0) {
                recentPhotos.setVisibility(View.GONE);
                noRecentPhoto.setVisibility(View.VISIBLE);
            } else {
                recentPhotos.setVisibility(View.VISIBLE);
                noRecentPhoto.setVisibility(View.GONE);
                adapter.setData(data);
            }
        }

        // Up to 20 newest images as {id, file path} rows
        protected String[][] loadRecentPhotos(Void... params) {
            String[][] result = null;
            final ContentResolver contentResolver = context.getContentResolver();
            final String columns[] = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };

            final String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
            final Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);

            if (cursor != null) {
                try {
                    // Caps the rows at 20. With 5 images count is 5; with 100 it is 20, and the
                    // loop stops once i reaches 20.
                    final int count = Math.min(20,cursor.getCount());

                    result = new String[count][2];

                    int i = 0;
                    while (cursor.moveToNext() && i < count) {
                        result[i][0] = cursor.getString(0);
                        result[i][1] = cursor.getString(1);
                        i++;
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a row throws.
                    cursor.close();
                }
            }

            return result;
        }
    }

    public interface ActionListener {
        void onShow();

        void onHide();
    }
}
