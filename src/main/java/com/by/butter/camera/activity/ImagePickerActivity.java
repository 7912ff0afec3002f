package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.CursorRecyclerAdapter;
import com.by.butter.camera.adapter.RecyclerPagerAdapter;
import com.by.butter.camera.g.MediaRefresher;
import com.by.butter.camera.g.Picture;
import com.by.butter.camera.g.PictureResults;
import com.by.butter.camera.g.RealmProvider;
import com.by.butter.camera.m.ChangeListener;
import com.by.butter.camera.m.DisplayUtils;
import com.by.butter.camera.m.LayoutParamsFactory;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.viewpagerindicator.UnderlinePageIndicator;
import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.LinkedHashSet;
import java.util.Set;

public class ImagePickerActivity extends BaseActivity {
    static {
        // A failed native library load is caught, so the class still initializes and the activity
        // runs without it.
        try {
            SoLoaderShim.loadLibrary("");
        } catch (UnsatisfiedLinkError e) {
            // the native library is optional here
        }
    }

    private RecyclerView localGrid;
    private RecyclerView cloudGrid;

    private LocalImageAdapter     localAdapter;
    private CloudImageAdapter     cloudAdapter;
    private TextView              confirmButton;
    private TextView              cancelButton;
    private Set<String>           selectedPaths = new LinkedHashSet<>();
    /**
     * Created once in setPictureResults and reused, so onDestroy removes the same instance that
     * was added.
     */
    private RealmChangeListener<RealmResults<Picture>> changeListener;
    private RealmResults<Picture> pictures;
    private PictureResults        pictureResults;
    /**
     * Read from the pick_single extra; when true, at most one path stays selected.
     */
    private boolean               pickSingle;

    @Override
    protected LayoutParamsFactory createParams() {
        // Asks for a full-screen window, MATCH_PARENT in both dimensions.
        return new LayoutParamsFactory(this) {
            @Override
            protected int[] getSize(Context context) {
                return new int[]{ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        pickSingle = getIntent().getBooleanExtra("pick_single", false);

        UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);

        View.OnClickListener onTabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab indices follow the order the pages are added to the pager below: 0 is the
                // local grid and 1 the cloud grid. The indicator passes the change on to the pager
                // it is bound to.
                switch (v.getId()) {
                    case R.id.tab_local_images:
                        indicator.setCurrentItem(0);
                        break;
                    case R.id.tab_cloud_images:
                        indicator.setCurrentItem(1);
                        break;
                }
            }
        };

        findViewById(R.id.tab_local_images).setOnClickListener(onTabClickListener);
        findViewById(R.id.tab_cloud_images).setOnClickListener(onTabClickListener);


        confirmButton = (TextView) findViewById(R.id.confirm);
        cancelButton = (TextView) findViewById(R.id.cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // In single mode the label is fixed; in multi mode it shows the selection count, starting
        // at 0 and updated by the view holder's click handler.
        if (pickSingle) {
            confirmButton.setText(R.string.image_picker_confirm_single);
        } else {
            confirmButton.setText(getString(R.string.image_picker_confirm, 0));
        }

        // Starts with the disabled look because nothing is selected yet; the click handler below
        // also ignores taps while the set is empty.
        confirmButton.setBackgroundResource(R.drawable.image_picker_confirm_bg_disabled);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.size() > 0) {
                    final Intent result = new Intent();
                    final String[] strings = selectedPaths.toArray(new String[0]);
                    final boolean isAvailable[] = new boolean[strings.length];
                    for (int i = 0; i < strings.length; i++) {
                        isAvailable[i] = !strings[i].startsWith("file://");
                    }
                    result.putExtra("path_array", strings);
                    result.putExtra("upload_status_array", isAvailable);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            }
        });

        // Two dp converted to pixels; the decoration below uses it as the gap size.
        final int spacing = DisplayUtils.dp2px(this, 2.0F);

        final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = spacing;
                int position = parent.getChildAdapterPosition(view);
                // A view being removed can have no adapter position; it keeps only the top offset.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Splits spacing so each of the three columns gets the same total horizontal inset
                // (4/3 of spacing), which keeps the cells equal in width, while inner gaps and
                // outer edges all equal spacing. With spacing 6, column 0 gets left 6 and right 2,
                // column 1 gets 4 and 4, and column 2 gets 2 and 6, so each inner gap is 2 + 4 =
                // 6.
                switch (position % 3) {
                    case 0:
                        outRect.left = spacing;
                        outRect.right = spacing * 1 / 3;
                        break;
                    case 1:
                        outRect.left = spacing * 2 / 3;
                        outRect.right = spacing * 2 / 3;
                        break;
                    case 2:
                        outRect.left = spacing * 1 / 3;
                        outRect.right = spacing;
                        break;
                    // Cannot be reached: position is non-negative here, so the remainder is 0, 1
                    // or 2.
                    default:
                        throw new RuntimeException("Mathematical Apocalypse");
                }
            }
        };

        final RecyclerPagerAdapter pagerAdapter = new RecyclerPagerAdapter();

        localGrid = new RecyclerView(this);
        localGrid.addItemDecoration(decoration);

        // Starts without a cursor; the background query below supplies one later.
        localAdapter = new LocalImageAdapter(this, null);
        localAdapter.setHasStableIds(true);

        // Three spans, matching the position % 3 column logic in the decoration.
        localGrid.setLayoutManager(new GridLayoutManager(this, 3));
        localGrid.setAdapter(localAdapter);

        cloudGrid = new RecyclerView(this);
        cloudGrid.addItemDecoration(decoration);

        cloudAdapter = new CloudImageAdapter();
        cloudAdapter.setHasStableIds(true);

        cloudGrid.setLayoutManager(new GridLayoutManager(this, 3));
        cloudGrid.setAdapter(cloudAdapter);

        pagerAdapter.addPage(localGrid);
        pagerAdapter.addPage(cloudGrid);

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        indicator.setViewPager(pager);
        // keep every page alive
        pager.setOffscreenPageLimit(pagerAdapter.getCount());

        // Added as a scroll listener on the cloud grid, so scrolling that grid can trigger
        // refreshPictures.
        ChangeListener refreshListener = new ChangeListener(this) {
            @Override
            public void onChange() {
                refreshPictures();
            }
        };

        cloudGrid.addOnScrollListener(refreshListener);
        PictureResults pictureResults = PictureResults.create(RealmProvider.getInstance());

        // The adapter stores these results in the activity field, takes a date-sorted view of them
        // and subscribes to its changes.
        cloudAdapter.setPictureResults(pictureResults);

        // The MediaStore query runs off the main thread; onPostExecute then hands the cursor over
        // on the main thread, where it can be swapped into the adapter.
        new AsyncTask<Void, Void, Cursor>() {
            @Override
            protected Cursor doInBackground(Void... params) {
                return queryPictures(params);
            }

            @Override
            protected void onPostExecute(Cursor cursor) {
                applyCursor(cursor);
            }

            protected Cursor queryPictures(Void... params) {
                // Projection order matters: bindViewHolder reads the file path at column index 1,
                // which is DATA.
                return getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, // Image store
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, // Retrieve all the columns we need
                        null, // No WHERE, so all entries
                        null, // No arguments
                        MediaStore.Images.ImageColumns.DATE_ADDED + " DESC" // Order by the date (recent first)
                );
            }

            protected void applyCursor(Cursor cursor) {
                localAdapter.swapCursor(cursor);
            }
        }.execute();

        // Refreshes once at startup, before any scrolling.
        refreshPictures();
    }

    @Override
    public void onDestroy() {
        // Detaches the Realm listener so the cloud adapter is not notified after the activity is
        // gone.
        pictures.removeChangeListener(changeListener);
        super.onDestroy();
    }

    private void refreshPictures() {
        MediaRefresher.refresh(false, true, false, null);
    }

    /**
     * Requests the image downsized to about 100 by 100 pixels for the grid and passes the view's
     * current controller so Fresco can reuse it.
     */
    private void loadThumbnail(ButterDraweeView imageView, String url) {
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(100, 100))
                .build();

        final PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.getController())
                        .setImageRequest(request)
                        .build();

        imageView.setController(controller);
        // The click handler reads this tag, so a thumbnail must pass through here before it can be
        // selected.
        imageView.setTag(R.id.tag_image_url, url);
    }

    /**
     * Shared by both adapters. Selection lives in selectedPaths, not in the holder, so each bind
     * resets a recycled holder through setChecked.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ButterDraweeView thumbnail;
        ImageView        checkMark;

        public ImageViewHolder(ViewGroup itemView) {
            super(itemView);

            thumbnail = (ButterDraweeView) itemView.findViewById(R.id.thumbnail);
            checkMark = (ImageView) itemView.findViewById(R.id.check);

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String path = (String) v.getTag(R.id.tag_image_url);
                    // Tapping a selected image deselects it. Otherwise the image is added, and in
                    // single mode any earlier pick is cleared first.
                    if (selectedPaths.contains(path)) {
                        selectedPaths.remove(path);
                        checkMark.setSelected(false);
                    } else {
                        if (pickSingle && selectedPaths.size() > 0) {
                            selectedPaths.clear();
                        }
                        selectedPaths.add(path);
                        checkMark.setSelected(true);
                    }
                    // In single mode the old check mark may be in either grid, so both adapters
                    // rebind to clear it; in multi mode only the count on the confirm label
                    // changes.
                    if (pickSingle) {
                        localAdapter.notifyDataSetChanged();
                        cloudAdapter.notifyDataSetChanged();
                    } else {
                        confirmButton.setText(getString(R.string.image_picker_confirm, selectedPaths.size()));
                    }

                    // Shows the enabled look whenever at least one path is selected.
                    confirmButton.setBackgroundResource(selectedPaths.size() > 0 ? R.drawable.image_picker_confirm_bg : R.drawable.image_picker_confirm_bg_disabled);
                }
            });

        }

        public void setChecked(boolean checked) {
            checkMark.setSelected(checked);
        }
    }

    private class LocalImageAdapter extends CursorRecyclerAdapter<ImageViewHolder> {

        public LocalImageAdapter(Context context, Cursor cursor) {
            super(context, cursor);
        }

        @Override
        public void bindViewHolder(ImageViewHolder holder, Cursor cursor) {
            final ButterDraweeView thumbnail = holder.thumbnail;
            final String path = "file://" + cursor.getString(1);

            loadThumbnail(thumbnail, path);

            // Restores the check mark from the shared set, because holders are recycled.
            holder.setChecked(selectedPaths.contains(path));
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_picker_item, parent, false);

            return new ImageViewHolder(itemView);
        }

    }

    private class CloudImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_picker_item, parent, false);

            return new ImageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            final ButterDraweeView thumbnail = holder.thumbnail;
            // The 640 size URL serves both as the displayed image and as the selected path.
            final String path = pictureResults.getResults().get(position).getPictureEntity().getPicUrl().getX640();

            loadThumbnail(thumbnail, path);

            holder.setChecked(selectedPaths.contains(path));
        }

        @Override
        public int getItemCount() {
            // Reports 0 until results have been set.
            if (pictureResults != null && pictureResults.getResults() != null) {
                return pictureResults.getResults().size();
            }
            else {
                return 0;
            }
        }

        @Override
        public long getItemId(int position) {
            // The Picture's id serves as the stable id, matching setHasStableIds(true) in
            // onCreate.
            return pictureResults.getResults().get(position).getId();
        }

        public void setPictureResults(PictureResults pictureResults) {
            if (ImagePickerActivity.this.pictures != null) {
                ImagePickerActivity.this.pictureResults.removeChangeListener(changeListener);
            }

            if (changeListener == null) {
                changeListener = new RealmChangeListener<RealmResults<Picture>>() {
                    @Override
                    public void onChange(RealmResults<Picture> pictures) {
                        CloudImageAdapter.this.notifyDataSetChanged();
                    }
                };
            }

            // Stores the results in the activity field read by onBindViewHolder and getItemCount,
            // then subscribes to a date-sorted view so any Realm change triggers a full rebind.
            ImagePickerActivity.this.pictureResults = pictureResults;
            pictures = pictureResults.getResults().sortByDate().asRealmResults();
            pictures.addChangeListener(changeListener);
            notifyDataSetChanged();
        }

    }
}
