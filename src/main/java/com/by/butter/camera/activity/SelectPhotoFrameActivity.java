/*
 * Lets the user pick a frame for a feed image, renders the framed photo with an optional author
 * name and id, and hands the result to the share target whose id comes with the intent. onCreate
 * resolves the image, loads the downloaded frames into a horizontal list, and loads the photo
 * bitmap on a background task. Each change of frame or of the author toggle reruns composePhoto in
 * an AsyncTask, which stores the result in shareBitmap and posts it to updatePreview on the UI
 * thread. composePhoto sizes a canvas around a 1000-pixel-wide copy of the photo, fills it with a
 * tiled background, white, or (for the "frame_old" frame) a border stitched from drawable pieces,
 * then draws the photo, logo and text. Sharing sets shareRequested so that a later sticky
 * FinishEvent closes the page while it is visible.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.frame.Frame;
import com.by.butter.camera.entity.frame.FrameMeta;
import com.by.butter.camera.entity.frame.FrameMetaRes;
import org.greenrobot.eventbus.EventBus;
import com.by.butter.camera.eventbus.event.FinishEvent;
import com.by.butter.camera.intent.FeedImageIntents;
import com.by.butter.camera.realm.RealmConfigProvider;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.service.SyncService;
import com.by.butter.camera.share.FrameRenderer;
import com.by.butter.camera.share.ShareInfoResolver;
import com.by.butter.camera.share.target.base.ShareTarget;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.ThreadUtils;
import com.by.butter.camera.util.file.StoragePaths;
import app.scroll.ItemClickListener;
import com.by.butter.camera.util.toast.Toaster;
import com.by.butter.camera.widget.edit.BottomHintedImageView;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.squareup.picasso.Picasso;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.ck;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPhotoFrameActivity extends BaseActivity {
    private static final String TAG = "SelectPhotoFrameActivity";
    /**
     * Intent key for the share target id; onCreate reads it with getSerializableExtra and casts it
     * to Integer, so the caller must put an Integer.
     */
    public static final String SHARER_ID_EXTRA = "sharer_id";

    @BindView(R.id.frames)
    RecyclerView mFrames;
    @BindView(R.id.show_author_id)
    RadioButton mBtnAuthorId;
    @BindView(R.id.framed_photo_preview)
    ImageView mPreview;
    @BindView(R.id.button_back)
    ImageView mBtnBack;
    @BindView(R.id.button_complete)
    TextView mBtnComplete;

    /**
     * Position of the chosen frame in frames, starting at the first one. updateCurrentFrame reads
     * it, and the adapter passes it to setHintRange.
     */
    private int selectedIndex = 0;
    private int canvasWidth; // 画布的大小，用于给照片加边框以及绘制作者信息
    /**
     * Both canvas sizes are set only in scaleFrameBitmap, so the position, tiling and repeat
     * helpers below must run after composePhoto has called it; before that they are 0.
     */
    private int canvasHeight;
    private FeedImage feedImage; // 当前的图片
    private Bitmap frameBitmap; // 当前的图片被处理之后的bitmap
    /**
     * Whether composePhoto draws the author name and id text; only toggleAuthorId changes it, and
     * it starts false.
     */
    private boolean showAuthorId;
    /**
     * Written on the AsyncTask thread in refreshPreview and read by share when the complete button
     * is clicked.
     */
    Bitmap shareBitmap; // 最终进行渲染的图片

    private Context context;
    private Resources resources;
    /**
     * Frame currently applied; null while no downloaded frame exists, in which case composePhoto
     * returns the plain scaled photo and isFrameOld is false.
     */
    private Frame frame;
    /**
     * Results set by loadFrames; its change listener refreshes the adapter, and both the adapter
     * and updateCurrentFrame index into it by position.
     */
    private RealmResults<Frame> frames;
    FrameAdapter adapter;
    private boolean shareRequested; // 如果本页面启动了通用分享UI，那么这个标志位会被设为true
                                    // 收到FinishEvent之后，据此finish掉本页面

    private int sharerId; // 分享目标的id，由启动本页面的intent传入
    private int previewBoundHeight; // 预览视图首次布局后的高度

    /**
     * Sticky, so a FinishEvent posted while this page was stopped and unregistered is still
     * delivered when onStart registers again. The page finishes only when it is visible and has
     * itself started a share; otherwise the event is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedFinishEvent(FinishEvent finishEvent) {
        EventBus.removeStickyEvent(this);
        if (isActivityVisible() && shareRequested) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events arrive only between start and stop; a
        // sticky event already pending is delivered as soon as this registers.
        EventBus.register((Object) this);
        SyncService.getInstance().sync();
    }

    @Override
    protected boolean isFullScreenActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo_frame);
        ButterKnife.bind(this);

        this.context = this;
        this.resources = getResources();

        Intent intent = getIntent();
        // The image must arrive under the "originp" extra; without it feedImage stays null and the
        // page closes below.
        if (intent.hasExtra("originp")) {
            FeedImage intentImage = FeedImageIntents.Companion.fromIntent(intent, "originp");
            feedImage = RealmHelper.getRealm().e(intentImage);
        }
        if (intent.hasExtra(SHARER_ID_EXTRA)) {
            // Without the extra, sharerId keeps 0, and share passes that unchanged to
            // ShareInfoResolver.findTarget.
            sharerId = (Integer) intent.getSerializableExtra(SHARER_ID_EXTRA);
        }
        // Nothing else runs when there is no image, since every later step reads feedImage.
        if (feedImage == null) {
            Toaster.show(R.string.error_value_empty);
            Logger.error(TAG, "empty image");
            finish();
        } else {
            // loadFrames runs first so that frame is already the first frame by the time the
            // background load composes the first preview; the adapter created next also reads
            // frames.
            loadFrames();
            setupFrameList();

            // Loading the photo and composing the first preview both happen off the main thread;
            // the preview appears only when that work posts it back.
            loadFrameBitmapAsync();
        }
    }

    private void setupFrameList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mFrames.setLayoutManager(layoutManager);

        adapter = new FrameAdapter();
        mFrames.setAdapter(adapter);

        // config edit frames (recyclerview)
        mFrames.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets the offset on its right and top; only items for which
                // parent.g(view) is below 1 also get it on the left, so the gap between neighbours
                // stays one offset wide.
                int offset = (int) resources.getDimension(R.dimen.select_photo_frame_recyclerview_item_offset);

                if (parent.g(view) < 1) {
                    outRect.left += offset;
                }

                outRect.right += offset;
                outRect.top += offset;
            }
        });

        mFrames.addOnItemTouchListener(new ItemClickListener(context) {
            @Override
            public void onItemClick(int position) {
                // Order matters here: the index is stored first, updateCurrentFrame reads it to
                // set frame, and refreshPreview then composes with that frame in the background.
                SelectPhotoFrameActivity.this.selectedIndex = position;
                updateCurrentFrame();
                refreshPreview();

                // Visible children get the new hint range at once, each with its own adapter
                // position, before notifyDataSetChanged rebinds every item with the same pair
                // through onBindViewHolder.
                for (int i = 0; i < mFrames.getChildCount(); ++i) {
                    int k = mFrames.getChildAdapterPosition(mFrames.getChildAt(i));
                    ((BottomHintedImageView) mFrames.getChildAt(i).findViewById(R.id.logo_image)).setHintRange(k, position);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Syncs the radio button with showAuthorId, which is still false at this point.
        mBtnAuthorId.setChecked(showAuthorId);
    }

    /**
     * Bound to the on-screen back button so that it behaves exactly like the system back key.
     */
    @OnClick(R.id.button_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.show_author_id)
    public void onClickAuthorId() {
        toggleAuthorId();
    }

    @OnClick(R.id.button_complete)
    public void onClickComplete() {
        share();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this no FinishEvent reaches the stopped page; a sticky one waits for the next
        // onStart.
        EventBus.unregister(this);
    }

    /**
     * Loads the photo once and caches it in frameBitmap, and later calls reuse it. If loading
     * yields null, the toast is shown and refreshPreview then returns without composing, so
     * neither a preview nor a share bitmap ever exists.
     */
    final void prepareFrameBitmap() {
        if (frameBitmap == null) {
            frameBitmap = FrameRenderer.loadBitmap(context, feedImage);
            if (frameBitmap == null) {
                Toaster.show(R.string.error_value_empty);
            }
        }
    }

    /**
     * Fills frames and attaches a listener that only refreshes the list when the results change;
     * the selected frame is not recomputed there. The first frame is selected when any exist, and
     * with none, frame stays null.
     */
    @UiThread
    private void loadFrames() {
        frames = RealmConfigProvider.getRealm().b(Frame.class)
                .a("downloaded", true)
                .a("position", Sort.ASCENDING);
        // frames 按照 position 字段升序排列，而不是按创建时间或修改时间来排序。
        frames.a(new RealmChangeListener<RealmResults<Frame>>() {
            @Override
            public void onChange(RealmResults<Frame> frames) {
                Logger.debug(TAG, "onChanged:" + frames.size());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        Logger.debug(TAG, "all frames:" + frames.size());

        if (frames.size() > 0) {
            selectedIndex = 0;
            updateCurrentFrame();
        }
    }

    /**
     * Resolves selectedIndex into frame and calls initRes on it; with no frames, or an index
     * outside them, the previous frame is kept.
     */
    private void updateCurrentFrame() {
        if (frames != null && selectedIndex >= 0 && selectedIndex < frames.size()){
            Frame f = (Frame) ((ck) frames).b(selectedIndex);
            frame = RealmConfigProvider.getRealm().e(f);
            frame.initRes(this);
        }
    }

    /**
     * Fits the preview inside the screen width and the first measured preview height, each reduced
     * by the offset. Comparing the bitmap's width minus height with the same difference of the box
     * decides which side is bound.
     */
    @UiThread
    private void updatePreview(Bitmap previewBitmap) {
        int offset = (int) resources.getDimension(R.dimen.select_photo_frame_preview_offset);
        int boundWidth = resources.getDisplayMetrics().widthPixels;
        // Read after layout, so the height is zero until the view has been measured. The first
        // measured height is kept so that later resizes of the preview do not change the bound.
        if (previewBoundHeight == 0) {
            previewBoundHeight = mPreview.getHeight();
        }
        int boundHeight = previewBoundHeight;
        int previewWidth = boundWidth - offset;
        int previewHeight = boundHeight - offset;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPreview.getLayoutParams();
        if (previewBitmap != null) {
            // Example: a 1100x1116 bitmap in a 1040x1460 box gives -16 > -420, so the width is
            // fixed at 1040 and the height becomes 1040*1116/1100 = 1055.
            if (previewBitmap.getWidth() - previewBitmap.getHeight() > previewWidth - previewHeight) {
                layoutParams.width = previewWidth;
                layoutParams.height = previewWidth * previewBitmap.getHeight() / previewBitmap.getWidth();
            }
            else {
                layoutParams.height = previewHeight;
                layoutParams.width = previewHeight * previewBitmap.getWidth() / previewBitmap.getHeight();
            }
        }

        // 旧边框的预览视图放大 1.1 倍显示
        if (isFrameOld()) {
            // composePhoto makes old-frame bitmaps 1.1 times the canvas, so growing the view by
            // the same factor keeps the photo inside at the scale a regular frame would get.
            layoutParams.width = (int) (layoutParams.width * 1.1f);
            layoutParams.height = (int) (layoutParams.height * 1.1f);
        }

        mPreview.setImageBitmap(previewBitmap);
    }

    /**
     * Composes on an AsyncTask. Only when composition succeeds does it replace shareBitmap and
     * post the bitmap to updatePreview on the UI thread; a null result leaves the previous preview
     * and share bitmap in place.
     */
    private void refreshPreview() {
        AsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (frameBitmap == null) {
                    return null;
                }

                final Bitmap composeBitmap = composePhoto();
                if (composeBitmap != null) {
                    shareBitmap = composeBitmap;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updatePreview(composeBitmap);
                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * prepareFrameBitmap blocks while loading, so it runs on the task's thread. refreshPreview is
     * started from there only after the bitmap exists, and it composes the first preview in a
     * second task.
     */
    private void loadFrameBitmapAsync() {
        AsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                prepareFrameBitmap();
                refreshPreview();
                return null;
            }
        });
    }

    /**
     * Replaces frameBitmap with a copy 1000 pixels wide, with its height taken from the image
     * aspect ratio, then sizes the canvas around it. Example: aspect ratio 1.5 gives a 1000x666
     * photo and a 1100x1116 canvas.
     */
    private void scaleFrameBitmap() {
        int width = 1000;
        int height = (int) (width / feedImage.getAspectRatio());
        frameBitmap = Bitmap.createScaledBitmap(frameBitmap, width, height, true);

        canvasWidth = width + 100; // border
        canvasHeight = height + 50 + 400; // border + author + id
    }

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    private int getDrawableId(String drawableName) {
        return resources.getIdentifier(drawableName, "drawable", getPackageName());
    }

    /**
     * Only the frame named "frame_old" is stitched from drawable pieces and enlarged by 1.1; a
     * null frame counts as not old.
     */
    private boolean isFrameOld() {
        return frame == null ? false : TextUtils.equals(frame.getMetaData().getName(), "frame_old");
    }

    /**
     * Runs on the AsyncTask thread. Returns null when the photo or the logo is missing, and
     * returns the scaled photo alone when no frame is selected or the frame's metadata says it has
     * none.
     */
    final Bitmap composePhoto() {
        if (frameBitmap == null) {
            return null;
        }
        // Must come first, since it sets canvasWidth and canvasHeight, which every size and
        // position below depends on.
        scaleFrameBitmap();
        if (frames == null || frame == null || !frame.getMetaData().hasFrame()) {
            return frameBitmap;
        }

        Frame f = frame;
        Bitmap logoBitmap = BitmapFactoryInstrumentation.decodeFile(StoragePaths.getPath(f.getMetaData().getLogoImageFileName()));
        if (logoBitmap == null) {
            // A logo that fails to decode is reported with the out-of-memory message, and the
            // method ends with null, so refreshPreview keeps the old preview.
            Toaster.show(R.string.error_oom);
        } else {

            Bitmap watermark = loadBackgroundBitmap(f);

            String author = feedImage.getAuthor().getName();
            String id = f.getMetaData().getIdText();

            int[] logoxy = computeLogoPosition(logoBitmap, f);
            int logox = logoxy[0];
            int logoy = logoxy[1];
            int[] authorxy = computeAuthorPosition(author, f);
            int authorx = authorxy[0];
            int authory = authorxy[1];
            int[] idxy = computeIdPosition(id, f);
            int idx = idxy[0];
            int idy = idxy[1];

            // The photo sits 50 pixels in from the left and top, matching the 100 extra pixels of
            // canvas width.
            int drawableMarginLeft = 50;
            int drawableMarginTop = 50;
            Bitmap combineBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            // 旧版边框的尺寸需要修改
            if (isFrameOld()) {
                // The photo shifts by 5 percent of the canvas on each axis, so that the
                // canvas-sized border drawFrame draws at a 5 percent offset is centred in the
                // larger bitmap. Example: a 1100x1116 canvas gives a 1210x1227 bitmap with the
                // photo at 105,105.
                combineBitmap = Bitmap.createBitmap((int) (canvasWidth * 1.1f), (int) (canvasHeight * 1.1f), Bitmap.Config.ARGB_8888);
                drawableMarginLeft += (int) (canvasWidth * 0.05f);
                drawableMarginTop += (int) (canvasHeight * 0.05f);
            }

            Canvas canvas = new Canvas(combineBitmap);
            // Without a background image the canvas is white, even for old frames; with one, old
            // frames draw the stitched border instead of the tiled image.
            if (watermark == null) {
                canvas.drawColor(Color.WHITE);
            } else {
                if (isFrameOld()) {
                    drawFrame(canvas, f);
                } else {
                    tileBackground(canvas, watermark);
                }
            }

            // Layers are drawn as background, photo, logo, then text, so each one covers those
            // before it.
            canvas.drawBitmap(frameBitmap, drawableMarginLeft, drawableMarginTop, null);

            canvas.drawBitmap(logoBitmap, logox, logoy, null);
            // The positions above are computed either way; the text is drawn only when the toggle
            // is on.
            if (showAuthorId) {
                canvas.drawText(id, idx, idy, createTextPaint(false, f));
                canvas.drawText(author, authorx, authory, createTextPaint(true, f));
            }
            return combineBitmap;
        }
        return null;
    }

    /**
     * Returns null when the metadata has no background file name or the file does not decode.
     */
    private Bitmap loadBackgroundBitmap(Frame f) {
        String backgroundImageFileName = f.getMetaData().getBackgroundImageFileName();
        Bitmap watermark = null;
        if (!TextUtils.isEmpty(backgroundImageFileName)) {
            watermark = BitmapFactoryInstrumentation.decodeFile(StoragePaths.getPath(backgroundImageFileName));
        }
        return watermark;
    }

    /**
     * Author and id share one text size and differ only in the colour read from the metadata.
     * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
     */
    private TextPaint createTextPaint(boolean isAuthor, Frame f) {
        TextPaint p = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        p.setTextSize(resources.getDimension(R.dimen.select_photo_frame_author_paint_textsize));
        String idTextColorString = f.getMetaData().getIdTextColorString();
        p.setColor(Color.parseColor(isAuthor ? f.getMetaData().getAuthorTextColorString() : idTextColorString));
        return p;
    }

    /**
     * Tile counts round up, so the last row and column reach past the canvas edge. Example: a
     * canvas width of 1100 and a tile width of 300 give (1100+299)/300 = 4 tiles covering 1200
     * pixels.
     */
    private void tileBackground(Canvas canvas, Bitmap background) {
        int tileX = (canvasWidth + background.getWidth() - 1) / background.getWidth();
        int tileY = (canvasHeight + background.getHeight() - 1) / background.getHeight();
        for (int j = 0; j < tileY; ++j) {
            for (int i = 0; i < tileX; ++i) {
                canvas.drawBitmap(background, background.getWidth() * i, background.getHeight() * j, null);
            }
        }
    }

    private Bitmap loadResourceBitmap(String resourceName) {
        return BitmapFactoryInstrumentation.decodeResource(resources, getDrawableId(resourceName));
    }

    /**
     * With inJustDecodeBounds set, decoding fills only outWidth and outHeight and allocates no
     * pixels, so piece sizes are read cheaply.
     */
    private BitmapFactory.Options getResourceBounds(int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeResource(resources, resourceId, options);
        return options;
    }

    private int getResourceWidth(int resourceId) {
        return getResourceBounds(resourceId).outWidth;
    }

    private int getResourceHeight(int resourceId) {
        return getResourceBounds(resourceId).outHeight;
    }

    // 每一行由左、中、右三种元素拼成，边角的宽度和中间的宽度是分开计算的
    // 宽度 = left + right + (repeats - 2) * center
    // 拼出的尺寸与画布不一致，需要进行缩放
    // scaleX = width / 宽度
    // 只用左上元素的高、左下元素的高、左边元素的高
    // scaleY = height / (top + bottom + (repeats - 2) * left)

    private int countTopRepeats(Frame f) {
        // Counts the pieces in the top row: both corners plus as many whole centre pieces as fit
        // between them, rounded down. Example: canvas 1100, corners 100 each and centre 150 give
        // 900/150 + 2 = 8 pieces.
        FrameMetaRes resData = f.getMetaData().getResData();
        int left = getResourceWidth(resData.getTopLeftResId());
        int right = getResourceWidth(resData.getTopRightResId());
        int center = getResourceWidth(resData.getTopCenterResId());
        return (canvasWidth - left - right) / center + 2;
    }

    /**
     * Same count for the bottom row, from the widths of the bottom corners and bottom centre
     * piece.
     */
    private int countBottomRepeats(Frame f) {
        FrameMetaRes resData = f.getMetaData().getResData();
        int left = getResourceWidth(resData.getBottomLeftResId());
        int right = getResourceWidth(resData.getBottomRightResId());
        int center = getResourceWidth(resData.getBottomCenterResId());
        return (canvasWidth - left - right) / center + 2;
    }

    /**
     * Counts the pieces down the left side from the corner and left heights; drawMiddle draws this
     * count minus 2 middle rows.
     */
    private int countLeftRepeats(Frame f) {
        FrameMetaRes resData = f.getMetaData().getResData();
        int top = getResourceHeight(resData.getTopLeftResId());
        int bottom = getResourceHeight(resData.getBottomLeftResId());
        int center = getResourceHeight(resData.getLeftResId());
        return (canvasHeight - top - bottom) / center + 2;
    }

    private int countRightRepeats(Frame f) {
        FrameMetaRes resData = f.getMetaData().getResData();
        // Counts the pieces in each middle row from the widths of the left, right and centre
        // pieces; drawMiddle uses it as the row length.
        int left = getResourceWidth(resData.getLeftResId());
        int right = getResourceWidth(resData.getRightResId());
        int center = getResourceWidth(resData.getCenterResId());
        return (canvasWidth - left - right) / center + 2;
    }

    /**
     * Draws the top row from the 5 percent offset: left corner, centre pieces, then right corner,
     * advancing x by each scaled piece's width. The count comes from unscaled widths, while the
     * drawn pieces are scaled by the matrix.
     */
    private void drawTopEdge(Canvas canvas, Frame f, Matrix scaleMatrix) {
        FrameMetaRes resData = f.getMetaData().getResData();
        Bitmap t1 = scaleBitmap(loadResourceBitmap(resData.getResTopLeft()), scaleMatrix);
        Bitmap t2 = scaleBitmap(loadResourceBitmap(resData.getResTopCenter()), scaleMatrix);
        Bitmap t3 = scaleBitmap(loadResourceBitmap(resData.getResTopRight()), scaleMatrix);

        int repeats = countTopRepeats(f);

        int marginLeft = (int) (canvasWidth * 0.05f);
        int startPositionX = marginLeft;
        int startPositionY = (int) (canvasHeight * 0.05f);
        for (int i = 0; i < repeats; ++i) {
            if (i == 0) {
                canvas.drawBitmap(t1, startPositionX, startPositionY, null);
                startPositionX += t1.getWidth();
            } else if (i == repeats - 1) {
                canvas.drawBitmap(t3, startPositionX, startPositionY, null);
                startPositionY += t3.getHeight();
                startPositionX = marginLeft;
            } else {
                canvas.drawBitmap(t2, startPositionX, startPositionY, null);
                startPositionX += t2.getWidth();
            }
        }
    }

    /**
     * Starts just below the scaled top-left corner and draws repeats_l - 2 rows. Reaching the
     * right piece moves y down by its height and resets x, and that is what steps to the next row.
     */
    private void drawMiddle(Canvas canvas, Frame f, Matrix scaleMatrix) {
        FrameMetaRes resData = f.getMetaData().getResData();
        Bitmap left = scaleBitmap(loadResourceBitmap(resData.getResLeft()), scaleMatrix);
        Bitmap center = scaleBitmap(loadResourceBitmap(resData.getResCenter()), scaleMatrix);
        Bitmap right = scaleBitmap(loadResourceBitmap(resData.getResRight()), scaleMatrix);
        Bitmap t1 = scaleBitmap(loadResourceBitmap(resData.getResTopLeft()), scaleMatrix);

        int repeats_l = countLeftRepeats(f);
        int repeats = countRightRepeats(f);

        int marginLeft = (int) (canvasWidth * 0.05f);
        int startPositionX = marginLeft;
        int startPositionY = (int) (canvasHeight * 0.05f + t1.getHeight());
        for (int j = 0; j < repeats_l - 2; ++j) {
            for (int i = 0; i < repeats; ++i) {
                if (i == 0) {
                    canvas.drawBitmap(left, startPositionX, startPositionY, null);
                    startPositionX += left.getWidth();
                } else if (i == repeats - 1) {
                    canvas.drawBitmap(right, startPositionX, startPositionY, null);
                    startPositionY += right.getHeight();
                    startPositionX = marginLeft;
                } else {
                    canvas.drawBitmap(center, startPositionX, startPositionY, null);
                    startPositionX += center.getWidth();
                }
            }
        }

    }

    /**
     * Places the bottom row below the top-left corner and all middle rows, with each middle row's
     * height taken from the scaled left piece; it uses the same row count as drawMiddle so the
     * rows meet.
     */
    private void drawBottomEdge(Canvas canvas, Frame f, Matrix scaleMatrix) {
        FrameMetaRes resData = f.getMetaData().getResData();
        Bitmap b1 = scaleBitmap(loadResourceBitmap(resData.getResBottomLeft()), scaleMatrix);
        Bitmap b2 = scaleBitmap(loadResourceBitmap(resData.getResBottomCenter()), scaleMatrix);
        Bitmap b3 = scaleBitmap(loadResourceBitmap(resData.getResBottomRight()), scaleMatrix);
        Bitmap t1 = scaleBitmap(loadResourceBitmap(resData.getResTopLeft()), scaleMatrix);
        Bitmap left = scaleBitmap(loadResourceBitmap(resData.getResLeft()), scaleMatrix);

        int marginLeft = (int) (canvasWidth * 0.05f);
        int startPositionX = marginLeft;
        int repeats = countBottomRepeats(f);
        int repeats_l = countLeftRepeats(f);
        int startPositionY = (int) (canvasHeight * 0.05f + t1.getHeight() + left.getHeight() * (repeats_l - 2));

        for (int i = 0; i < repeats; ++i) {
            if (i == 0) {
                canvas.drawBitmap(b1, startPositionX, startPositionY, null);
                startPositionX += b1.getWidth();
            } else if (i == repeats - 1) {
                canvas.drawBitmap(b3, startPositionX, startPositionY, null);
            } else {
                canvas.drawBitmap(b2, startPositionX, startPositionY, null);
                startPositionX += b2.getWidth();
            }
        }
    }

    /**
     * Scales the pieces so that a whole row and column of them span the canvas. Widths come from
     * the middle row, heights from the top-left, bottom-left and left pieces. Example: canvas
     * 1100, sides 100 each, centre 160 give 900/160 + 2 = 7 pieces and 200 + 5*160 = 1000
     * unscaled, so scaleX = 1.1.
     */
    private Matrix computeScaleMatrix(Frame f) {
        FrameMetaRes resData = f.getMetaData().getResData();
        int l = getResourceWidth(resData.getLeftResId());
        int r = getResourceWidth(resData.getRightResId());
        int c = getResourceWidth(resData.getCenterResId());
        int t = getResourceHeight(resData.getTopLeftResId());
        int b = getResourceHeight(resData.getBottomLeftResId());
        int z = getResourceHeight(resData.getLeftResId());

        int repeats = (canvasWidth - l - r) / c + 2;
        int repeats_l = (canvasHeight - t - b) / z + 2;

        float scaleX = canvasWidth / (float) (l + r + (repeats - 2) * c);
        float scaleY = canvasHeight / (float) (t + b + (repeats_l - 2) * z);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY);

        return scaleMatrix;
    }

    /**
     * Each step loads and scales its own pieces. The order is top row, middle rows, bottom row,
     * each placed below the previous one by y.
     */
    private void drawFrame(Canvas canvas, Frame f) {
        Matrix scaleMatrix = computeScaleMatrix(f);

        drawTopEdge(canvas, f, scaleMatrix);
        drawMiddle(canvas, f, scaleMatrix);
        drawBottomEdge(canvas, f, scaleMatrix);

    }

    /**
     * Resizes the whole bitmap by the matrix, with filtering turned on.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, Matrix scaleMatrix) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight()
                , scaleMatrix, true);
        return newBitmap;
    }

    /**
     * The logo's top sits 230 pixels above a point half a logo height from the canvas bottom.
     * Example: canvas 1100x1116 and logo 200x100 give baseY 1066 and y 836; x is 50 by default,
     * 450 for position 17, or 850 for 18.
     */
    private int[] computeLogoPosition(Bitmap logo, Frame f) {
        // 16 / default: margin 50, 17: horizontal center, 18: right, margin 50
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        int baseX = canvasWidth - logoWidth;
        int baseY = canvasHeight - logoHeight / 2;
        int logoX = 50;
        int logoY = baseY - 230;
        switch (f.getMetaData().getPositionInt()) {
            case 17:
                logoX = baseX / 2;
                break;
            case 18:
                logoX = baseX - 50;
                break;
            default:
                break;
        }
        if (isFrameOld()) {
            // The compound assignment narrows the float sum back to int: on a 1100x1116 canvas, 50
            // + 55.0 gives 105 and 836 + 55.8 gives 891.
            logoX += canvasWidth * 0.05f;
            logoY += canvasHeight * 0.05f;
        }
        return new int[] {logoX, logoY};
    }

    /**
     * The width is measured with the same paint used to draw the text, so centring and right
     * alignment use the real text width. The baseline sits 40 pixels above the canvas bottom.
     */
    private int[] computeAuthorPosition(String author, Frame f) {
        // 16: margin 50, 18: right, margin 50, otherwise horizontal center
        int margin = 50;
        int authorWidth = (int) Layout.getDesiredWidth(author, 0, author.length(),
                createTextPaint(true, f));
        int authorX = (canvasWidth - authorWidth) / 2;   // center
        int authorY = canvasHeight - 40;  // estimated value of border-image bottom
        switch (f.getMetaData().getPositionInt()) {
            case 18:
                authorX = canvasWidth - authorWidth - margin;
                break;
            case 16:
                authorX = margin;
                break;
            default:
                break;
        }
        if (isFrameOld()) {
            authorX += canvasWidth * 0.05f;
            authorY += canvasHeight * 0.05f;
        }
        return new int[] {authorX, authorY};
    }

    /**
     * The id baseline sits 90 pixels above the canvas bottom, 50 above the author line, and its
     * horizontal alignment follows the same position codes as the author.
     */
    private int[] computeIdPosition(String id, Frame f) {
        // 16: margin 50, 18: right, margin 50, otherwise horizontal center
        int margin = 50;
        int idWidth = (int) Layout.getDesiredWidth(id, 0, id.length(), createTextPaint(false, f));
        int idX = (canvasWidth - idWidth) / 2;
        int idY = canvasHeight - 90;
        switch (f.getMetaData().getPositionInt()) {
            case 18:
                idX = canvasWidth - idWidth - margin;
                break;
            case 16:
                idX = margin;
                break;
            default:
                break;
        }
        return new int[] {idX, idY};
    }

    /**
     * Flips the flag and the radio button together, then recomposes so that the preview and
     * shareBitmap gain or drop the text.
     */
    private void toggleAuthorId() {
        if (showAuthorId) {
            mBtnAuthorId.setChecked(false);
            showAuthorId = false;
        } else {
            mBtnAuthorId.setChecked(true);
            showAuthorId = true;
        }
        refreshPreview();
    }

    /**
     * Sends the last composed bitmap, and before any successful composition the click does
     * nothing. A missing target, or no share info for its platform, shows a toast instead.
     */
    private void share() {
        if (shareBitmap != null) {
            final ShareTarget target = ShareInfoResolver.findTarget(sharerId);
            if (target == null) {
                Toaster.show(R.string.error_value_empty);
            } else {
                final ShareInfo shareInfo = ShareInfoResolver.findShareInfo(feedImage.getShareInfos(), target.getPlatform());
                if (shareInfo == null) {
                    Toaster.show(R.string.share_info_not_found);
                } else {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // Set before sharing, so that a FinishEvent arriving afterwards closes
                            // this page.
                            shareRequested = true;
                            target.getSharer().share(SelectPhotoFrameActivity.this, shareBitmap, shareInfo);
                        }
                    });
                }
            }
        }
    }

    /**
     * Lists the frames in the order of frames; each row shows a preview and passes its position
     * plus selectedIndex to setHintRange.
     */
    class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {

        private FrameAdapter() {}

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.select_photo_frame_recyclerview_item, null);
            FrameViewHolder holder = new FrameViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            holder.logoImage.setHintRange(position, SelectPhotoFrameActivity.this.selectedIndex);
            Frame f = (Frame) ((ck) frames).b(position);
            FrameMeta meta = f.getMetaData();
            // The blank frame takes its preview from a drawable named by its preview file name and
            // shows the "nothing" label. Other frames load their preview file with Picasso. Each
            // branch clears what the other sets, so a recycled view keeps nothing from its
            // previous frame.
            if (TextUtils.equals(meta.getName(), "frame_blank")) {
                holder.hintText.setText(R.string.nothing);
                int imageDrawable = resources.getIdentifier(meta.getPreviewImageFileName(), "drawable", getPackageName());
                holder.logoImage.setBackgroundResource(imageDrawable);
                holder.logoImage.setImageBitmap(null);
            } else {
                holder.hintText.setText("");
                File previewImage = new File(StoragePaths.getPath(meta.getPreviewImageFileName()));
                Picasso.with(context).load(previewImage).into(holder.logoImage);
                holder.logoImage.setBackground(null);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 until loadFrames has set frames.
            return frames == null ? 0 : SelectPhotoFrameActivity.this.frames.size();
        }
    }

    /**
     * Holds the item views, found once when the holder is created, so binding does not search the
     * layout again.
     */
    private static class FrameViewHolder extends RecyclerView.ViewHolder {
        BottomHintedImageView logoImage;
        TextView hintText;

        public FrameViewHolder(View itemView) {
            super(itemView);
            logoImage = (BottomHintedImageView) itemView.findViewById(R.id.logo_image);
            hintText = (TextView) itemView.findViewById(R.id.hint_text);
        }
    }
}
