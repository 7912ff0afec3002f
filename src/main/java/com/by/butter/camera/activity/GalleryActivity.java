/*
 * Shows device images from the media store in a grid whose first cell is a camera tile, with a
 * bucket list that can be slid into view. onCreate sets up the grid and reads the optional origin
 * image and activity id from the intent. It then starts bucket loading in the background.
 * loadBuckets groups media rows by bucket, puts an all-images entry first and passes the list to
 * the UI thread. loadImages queries one bucket or every image, newest first, and hands the cursor
 * to the UI thread for GalleryAdapter, which shifts every position by one for the camera tile.
 */
package com.by.butter.camera.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.a.CursorRecyclerAdapter;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.k.BackgroundRunner;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends AnimatedActivity {

    private static final String TAG = "GalleryActivity";
    static {
        // Any UnsatisfiedLinkError from this call is swallowed, so class initialization still
        // succeeds.
        try {
            com.facebook.common.i.a_2.a("");
        } catch (UnsatisfiedLinkError ule) {
            // ignore
        }
    }

    /**
     * Thumbnails are decoded down to about 50 by 50 pixels rather than at full size.
     */
    private static final int THUMBNAIL_SIZE = 50;
    private static final int SPAN_COUNT = 6;
    private static final int PREVIEW_COLUMNS = 3;
    /**
     * Passed to setOverScrollMode, where 2 is the platform's OVER_SCROLL_NEVER, so the grid shows
     * no overscroll effect.
     */
    private static final int OVERSCROLL_MODE = 2;
    ViewGroup titleBar;
    private View closeButton;
    TextView bucketNameView;
    ImageView folderIconView;
    ListView bucketListView;
    RecyclerView galleryView;
    GalleryAdapter galleryAdapter;
    Cursor cursor;

    /**
     * When this is false, showBucketList first moves the list below its own height and makes it
     * visible.
     */
    boolean bucketListVisible;
    int thumbnailDivider;
    private int animDuration;
    int gridSpacing;
    private Image originImage;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        galleryView = (RecyclerView) findViewById(R.id.gallery);
        bucketListView = (ListView) findViewById(R.id.buckets);
        folderIconView = (ImageView) findViewById(R.id.folder);
        bucketNameView = (TextView) findViewById(R.id.bucket_name);
        closeButton = findViewById(R.id.close);
        titleBar = (ViewGroup) findViewById(R.id.title);

        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        thumbnailDivider = getResources().getDimensionPixelSize(R.dimen.gallery_activity_thumbnail_divider_size);
        // Cell spacing is twice the divider size, e.g. a 2 px divider gives 4 px.
        gridSpacing = thumbnailDivider * 2;
        closeButton.setOnClickListener(new CloseClickListener(this));

        GridLayoutManager lm = new GridLayoutManager(this, SPAN_COUNT);
        lm.a(new GallerySpanLookup(this));
        galleryView.setLayoutManager(lm);
        galleryView.setOverScrollMode(OVERSCROLL_MODE);
        galleryView.a(new GalleryScrollListener(this));
        galleryView.a(new GalleryItemDecoration(this, this));

        Intent i = getIntent();
        if (i != null) {
            // The origin extra is kept only if it really is an Image, and the activity id is read
            // only when an origin extra exists.
            if (i.getSerializableExtra("originp") != null) {
                Serializable image = i.getSerializableExtra("originp");
                if (image instanceof Image)
                    originImage = (Image) image;
                activityId = i.getStringExtra("activity_id");
            }
        }

        BackgroundRunner.execute(new LoadBucketsRunnable(this));
    }

    /**
     * Copies the origin image and activity id onto an outgoing intent so the next screen receives
     * them; a null intent or an unset field adds nothing.
     */
    private void attachOriginExtras(Intent i) {
        if (i == null)
            return;
        if (originImage != null) {
            i.putExtra("originp", originImage);
        }
        if (activityId != null) {
            i.putExtra("activity_id", activityId);
        }
    }

    final void loadBuckets() {
        // The selection closes the parenthesis the provider wraps around it and appends GROUP BY
        // bucket_id. Each row is then one bucket, with COUNT(bucket_id) as its image count and
        // MAX(_id) as its newest image id; the column indices read below follow this projection.
        Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[]{Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, "COUNT(bucket_id)", "MAX(_id)", Media.DATA}, "0=0) GROUP BY (bucket_id", null, null);
        List<Bucket> list = new ArrayList<Bucket>();
        int totalCount = 0;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Bucket bucket = new Bucket();
                    bucket.bucketId = cursor.getString(0);
                    bucket.bucketName = cursor.getString(1);
                    bucket.imageCount = cursor.getInt(2);
                    bucket.thumbnailId = cursor.getString(3);
                    bucket.thumbnailPath = cursor.getString(4);
                    list.add(bucket);
                    totalCount += bucket.imageCount;
                    Log.d(TAG, bucket.toString());
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }

        // The all-images entry has no bucket id. Its count is the sum over all buckets, e.g. 3 and
        // 5 images give 8. It borrows the first bucket's thumbnail, or has none when no bucket was
        // found.
        Bucket bucket = new Bucket();
        bucket.bucketName = getResources().getString(R.string.all_images);
        bucket.imageCount = totalCount;
        bucket.thumbnailPath = list.size() != 0 ? list.get(0).thumbnailPath : null;
        list.add(0, bucket);

        final BucketAdapter adapter = new BucketAdapter(this, list);

        // The adapter is built on this thread, but the list is shown through runOnUiThread, since
        // views may only be changed on the main thread.
        runOnUiThread(new BucketShowTask(this, adapter, list));
    }

    class Bucket {

        String bucketId;
        String bucketName;
        int imageCount;
        String thumbnailPath;
        String thumbnailId;

        private Bucket() {}

        @Override
        public String toString() {
            return "Bucket{" +
                    "id='" + bucketId + '\'' +
                    ", name='" + bucketName + '\'' +
                    ", count=" + imageCount +
                    ", thumbnail='" + thumbnailPath + '\'' +
                    ", thumbnailId='" + thumbnailId + '\'' +
                    '}';
        }
    }

    private class SquareImageView extends SimpleDraweeView {
        public SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height makes every cell square, as tall as its column
            // is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    final void showBucketList() {
        if (!bucketListVisible) {
            // Starting one full list height lower places the list just below its resting position
            // before the 0-to-1 animator runs; AnimatorUpdateListener receives each fraction.
            bucketListView.setTranslationY(bucketListView.getHeight());
            bucketListView.setVisibility(View.VISIBLE);
        }

        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setInterpolator(new DecelerateInterpolator());
        a.setDuration(animDuration);
        a.addUpdateListener(new AnimatorUpdateListener(this));
        a.addListener(new AnimatorEndListener(this));
        a.start();
    }

    private void loadImages(String bucketId) {

        String selection = null;
        String[] args = null;
        // A null or empty bucket id leaves selection and args null, so every image is queried;
        // otherwise the id is bound as a parameter rather than spliced into the SQL.
        if (!TextUtils.isEmpty(bucketId)) {
            selection = Media.BUCKET_ID + "=?";
            args = new String[]{bucketId};
        }

        // The projection order _ID, DATA is what bindThumbnail reads as columns 0 and 1.
        Cursor cursor = getContentResolver().query(
                Media.EXTERNAL_CONTENT_URI,
                new String[]{Media._ID, Media.DATA},
                selection,
                args,
                Media.DATE_ADDED + " DESC");

        runOnUiThread(new ImagesCursorRunnable(this, cursor));
    }

    @Override
    protected void onDestroy() {
        // Only the cursor held in this field is closed here, and only while it is still open.
        if ((cursor != null) && (!cursor.isClosed())) {
            cursor.close();
        }

        super.onDestroy();
    }

    class GalleryAdapter extends CursorRecyclerAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPosition((ThumbnailViewHolder) holder, position);
        }

        @Override
        public void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
            bindThumbnail((ThumbnailViewHolder) holder, cursor);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createThumbnailViewHolder(parent, viewType);
        }

        public GalleryAdapter(Context context, Cursor c) {
            super(context, c);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks the camera tile at position 0; every image cell is type 1.
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // One extra item for the camera tile, so an empty cursor still shows one cell.
            return super.getItemCount() + 1;
        }

        @Override
        public long getItemId(int position) {
            // The camera tile gets id 0, and image positions shift back by one, e.g. adapter
            // position 4 reads cursor row 3.
            return position == 0 ? 0 : super.getItemId(position - 1);
        }

        public void bindPosition(ThumbnailViewHolder holder, int position) {
            if (position == 0) {
                // A null cursor tells bindThumbnail to draw the camera tile.
                bindThumbnail(holder, null);
            } else {
                super.onBindViewHolder(holder, position - 1);
            }

        }

        public void bindThumbnail(ThumbnailViewHolder holder, Cursor cursor) {
            if (cursor == null) {
                holder.imageView.setImageResource(R.drawable.album_btn_camera);
                holder.imageView.setBackgroundResource(R.color.brightgray);
                // CENTER shows the camera icon at its own size on the gray background instead of
                // scaling it to the cell.
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                SimpleDraweeView draweeView = (SimpleDraweeView) holder.imageView;
                // The DATA path becomes a file URI, decoded at THUMBNAIL_SIZE on each side.
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
                        Uri.parse("file://" + cursor.getString(1)))
                        .setResizeOptions(new ResizeOptions(THUMBNAIL_SIZE, THUMBNAIL_SIZE))
                        .build();
                PipelineDraweeControllerBuilder ctrl = Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController())
                        .setImageRequest(imageRequest);
                draweeView.setController(ctrl.build());
                // The media _ID is stored on the view so any code holding the view can read which
                // image it shows.
                draweeView.setTag(R.id.tag_image_id, cursor.getString(0));
            }

        }

        public ThumbnailViewHolder createThumbnailViewHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView imageView = new SquareImageView(parent.getContext());
            // -1 is MATCH_PARENT for both sides; onMeasure then forces the height to equal the
            // width.
            imageView.setLayoutParams(new GridLayoutManager.LayoutParams(-1, -1));
            imageView.getHierarchy().b(R.color.brightgray);
            ThumbnailViewHolder holder = new ThumbnailViewHolder(imageView);
            return holder;
        }
    }

    private class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }
}
