/*
 * Shows a horizontally scrolling strip of video thumbnails under a touch-driven trim overlay and
 * reports the chosen range in milliseconds. load stores the duration and listener, then waits for
 * the first layout to size the strip, after which setupSequence fixes the milliseconds-per-pixel
 * scale, installs the adapter and attaches a scroll listener. The time under an overlay x is
 * (scrollOffset + x - padding) * millisPerPixel, where scrollOffset accumulates the strip's
 * scrolling and the overlay edges move by dragging. Moving either one seeks through the listener,
 * and the range is reported once the strip is idle or a touch ends. getTrimIn, getTrimOut and
 * setProgress depend on millisPerPixel, which stays zero until setupSequence runs.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import app.audio.ThumbnailLoader;

import java.io.File;

public class VideoTrimmingView extends RelativeLayout {

    /**
     * Thumbnail strip, bound in the constructor; its first and last items are spacers of width
     * padding.
     */
    @BindView(R.id.sequence)
    RecyclerView mSequence;

    /**
     * Longest span in milliseconds that the trimmable width shows at once; longer videos scroll
     * under the overlay.
     */
    @BindInt(R.integer.trim_window_millis)
    int mTimeInWindow;

    private int handleWidth;

    /**
     * Gap in pixels at each side of the overlay and width of each strip spacer, so strip content
     * at x = padding is time 0 while unscrolled.
     */
    private int padding;

    /**
     * Pixels taken off the strip's height; the overlay frame is inset by half of it at top and
     * bottom.
     */
    private int bottomInset;

    private int arrowPadding;

    private int viewWidth = 0;

    private int trimmableWidth;

    /**
     * Smallest selection width in pixels, derived from the trim_minimal_millis resource and the
     * scale.
     */
    private int minTrimPixels;

    private TrimOverlayView overlay;

    private ThumbnailLoader thumbnailLoader;

    /**
     * Running sum of the horizontal scroll deltas, used as the strip's scroll position in pixels.
     */
    private int scrollOffset = 0;

    /**
     * Last scroll state reported by the strip; seeks from handle drags and touch-up reports wait
     * until it is idle.
     */
    private int dragState = RecyclerView.SCROLL_STATE_IDLE;

    private long duration;

    private double millisPerPixel;

    private TrimListener listener;

    public VideoTrimmingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoTrimmingView);
        handleWidth = typedArray.getDimensionPixelSize(R.styleable.VideoTrimmingView_trimHandleWidth, 200);
        padding = typedArray.getDimensionPixelSize(R.styleable.VideoTrimmingView_trimPadding, 100);
        bottomInset = typedArray.getDimensionPixelSize(R.styleable.VideoTrimmingView_trimBottomInset, 0);
        arrowPadding = typedArray.getDimensionPixelSize(R.styleable.VideoTrimmingView_trimArrowPadding, 0);
        typedArray.recycle();
        // Inflation comes before binding so that the sequence view exists when ButterKnife looks
        // it up.
        LayoutInflater.from(context).inflate(R.layout.view_video_cutting, this, true);
        ButterKnife.bind(this);
        overlay = new TrimOverlayView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(layoutParams);
        // The overlay is added last, so it is drawn above the strip and is offered touches before
        // it.
        addView(overlay);
        thumbnailLoader = new ThumbnailLoader(context);
    }

    public void load(Uri uri, Long duration, TrimListener listener) {
        this.duration = duration;
        this.listener = listener;
        thumbnailLoader.setVideoUri(uri);
        // Sizes are only known after layout, so the strip setup is deferred to the first global
        // layout pass.
        mSequence.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistering first makes this a one-time setup even though layout passes
                // repeat.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int sequenceHeight = mSequence.getHeight();
                // With an inset, the strip is shrunk and the new height is used for thumbnails,
                // since the strip's measured height is not yet updated.
                if (bottomInset > 0) {
                    ViewGroup.LayoutParams layoutParams = mSequence.getLayoutParams();
                    layoutParams.height = getHeight() - bottomInset;
                    mSequence.setLayoutParams(layoutParams);
                    sequenceHeight = layoutParams.height;
                }
                VideoTrimmingView.this.setupSequence(mSequence.getWidth(), sequenceHeight);
            }
        });
    }

    public long getTrimIn() {
        // Example: scrollOffset 300, start offset 50 and 10 ms per pixel give 3500 ms; a negative
        // result is clamped to 0.
        long trimIn = (long) ((scrollOffset + overlay.getStartOffset()) * millisPerPixel);
        if (trimIn < 0) {
            return 0;
        } else {
            return trimIn;
        }
    }

    public long getTrimOut() {
        long trimOut = (long) ((scrollOffset + overlay.getEndOffset()) * millisPerPixel);
        // An end within 100 ms of the video's end, or past it, snaps to the full duration.
        if (trimOut > duration || duration - trimOut < 100) {
            return duration;
        } else {
            return trimOut;
        }
    }

    public void setProgress(Long progress) {
        // Converts time to strip pixels, then to overlay x; at 10 ms per pixel, 2000 ms with
        // scrollOffset 50 and padding 100 lands at x = 250.
        overlay.setPlayheadX((int) (progress / millisPerPixel) - scrollOffset + padding);
    }

    private void setupSequence(int width, int height) {
        viewWidth = width;
        trimmableWidth = width - 2 * padding;
        // Long videos map mTimeInWindow onto the trimmable width and scroll; shorter ones fit
        // entirely. Example: width 1080 and padding 100 give 880 px, so a 10000 ms window gives
        // about 11.36 ms per pixel.
        if (duration > mTimeInWindow) {
            millisPerPixel = mTimeInWindow / (double) trimmableWidth;
        } else {
            millisPerPixel = duration / (double) trimmableWidth;
        }
        minTrimPixels = (int) (getContext().getResources().getInteger(R.integer.trim_minimal_millis) / millisPerPixel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mSequence.setLayoutManager(layoutManager);
        SequenceAdapter sequenceAdapter = new SequenceAdapter(getContext(), thumbnailLoader, duration, height, padding, millisPerPixel);
        mSequence.setAdapter(sequenceAdapter);
        // The scroll listener waits for the adapter's first layout before being attached.
        mSequence.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSequence.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSequence.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // The first onScrolled callback is skipped, so it never reaches scrollBy or
                    // triggers a seek.
                    private boolean ignoreInitialScroll = true;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (ignoreInitialScroll) {
                            ignoreInitialScroll = false;
                        } else {
                            scrollBy(dx);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        VideoTrimmingView.this.setDragState(newState);
                    }
                });
            }
        });
        // Handles may drag the middle freely only when the whole video fits the window.
        overlay.show(duration <= mTimeInWindow);
        if (listener != null) {
            listener.onPrepared();
        }
        // Reports the initial full-window range right after preparation.
        notifyTrimChanged();
    }

    private void setDragState(int newState) {
        dragState = newState;
        // A settled scroll or fling reports the final range once.
        if (dragState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyTrimChanged();
        }
    }

    private void scrollBy(int dx) {
        scrollOffset += dx;
        // Scrolling toward earlier content seeks to the start edge; any other movement seeks to
        // the end edge.
        seekToTrimEdge(dx < 0);
    }

    /**
     * Seek the video to the edge of trim window.
     * @param isStart Whether to seek to start edge.
     */
    private void seekToTrimEdge(boolean isStart) {
        if (listener == null) {
            return;
        }
        int x = isStart ? scrollOffset + overlay.getStartOffset() : scrollOffset + overlay.getEndOffset();
        long time = (long) (x * millisPerPixel);
        if (time < 0) {
            time = 0;
        }
        // Time is kept within 0 to duration - 1.
        if (time >= duration) {
            time = duration - 1;
        }
        // The playhead is hidden while seeking; setProgress shows it again.
        overlay.setPlayheadX(-1);
        listener.onSeek(time);
    }

    private void notifyTrimChanged() {
        if (listener == null) {
            return;
        }
        // Same conversion and clamping as getTrimIn and getTrimOut.
        long trimInInMillis = (long) ((scrollOffset + overlay.getStartOffset()) * millisPerPixel);
        long trimOutInMillis = (long) ((scrollOffset + overlay.getEndOffset()) * millisPerPixel);

        // Tolerated 100ms tail trimming for conscious trimming out.
        if (trimOutInMillis > duration || (duration - trimOutInMillis) < 100) {
            trimOutInMillis = duration;
        }

        if (trimInInMillis < 0) {
            trimInInMillis = 0;
        }
        overlay.setPlayheadX(-1);
        listener.onTrimChanged(trimInInMillis, trimOutInMillis);
    }

    public void release() {
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
        }
    }

    /**
     * Draws the dimmed mask, two handles, selection borders and playhead, and turns touches into
     * edge moves. Edges stay within padding and viewWidth - padding.
     */
    private class TrimOverlayView extends View implements OnTouchListener {

        private final static int MODE_NONE = 0;

        private final static int MODE_LEFT = 1;

        private final static int MODE_RIGHT = 2;

        private final static int MODE_MIDDLE = 3;

        /**
         * Left edge of the selection in overlay pixels; endX is the right edge.
         */
        private int startX;

        private int endX;

        /**
         * Negative or outside the selection hides the playhead.
         */
        private int playheadX;

        private int top;

        private int bottom;

        private int dragMode = MODE_NONE;

        /**
         * Distance from the touch point to the grabbed edge, set by the hit tests, so the edge
         * keeps its position relative to the finger.
         */
        private int dragOffset;

        /**
         * Nothing is drawn until show sets this.
         */
        private boolean dragging = false;

        private boolean showHandles = false;

        private int halfHandleWidth;

        private Paint paint = new Paint();

        private int borderColor;

        private int handleColor;

        private Path trimPath;


        public TrimOverlayView(Context context) {
            super(context);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            setOnTouchListener(this);
            borderColor = context.getResources().getColor(R.color.yellow);
            handleColor = context.getResources().getColor(R.color.color_fdc140);
            halfHandleWidth = handleWidth / 2;
        }

        /**
         * Resets the selection to the full trimmable width and enables drawing.
         */
        public void show(boolean isTrimmed) {
            dragging = true;
            startX = padding;
            endX = viewWidth - padding;
            showHandles = isTrimmed;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (!dragging) {
                return;
            }
            // The handle path is built lazily on the first draw, when the view's height is known.
            if (top == 0 && bottom == 0) {
                top = bottomInset / 2;
                bottom = getHeight() - bottomInset / 2;
                int y1 = getHeight() - bottomInset;
                trimPath = new Path();
                // Handle outline of width handleWidth and height getHeight() - bottomInset, with
                // rounded corners on the left side.
                trimPath.moveTo(handleWidth, 0);
                trimPath.lineTo(halfHandleWidth, 0);
                trimPath.arcTo(new RectF(0, 0, halfHandleWidth * 2, halfHandleWidth * 2), -90, -90);
                trimPath.lineTo(0, y1 - halfHandleWidth);
                trimPath.arcTo(new RectF(0, y1 - halfHandleWidth * 2, halfHandleWidth * 2, y1), 180, -90);
                trimPath.lineTo(handleWidth, y1);
                trimPath.lineTo(handleWidth, 0);
                trimPath.close();
            }
            drawDimmedMask(canvas);
            // The left handle lies just outside startX and the right just after endX, matching the
            // hit tests.
            drawHandle(canvas, startX - handleWidth, true);
            drawHandle(canvas, endX, false);
            drawSelectionBorders(canvas);
            drawPlayhead(canvas);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean dragged;
            int pointerX = (int) event.getX();
            // Returning false for a down touch outside the handles and selection ends this view's
            // part in that gesture, so the touches can reach the strip beneath.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dragged = dragTo(pointerX);
                    break;
                case MotionEvent.ACTION_UP:
                    dragMode = MODE_NONE;
                    dragged = true;
                    // A finished drag is reported only when the strip is idle; otherwise the idle
                    // scroll state reports it.
                    if (dragState == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyTrimChanged();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    dragged = startDrag(pointerX);
                    break;
                default:
                    dragged = false;
                    break;
            }
            if (dragged) {
                invalidate();
            }
            return dragged;
        }

        private boolean dragTo(int pointerX) {
            boolean updated = true;
            // A move that would break isValidTrim is ignored, leaving the edge where it was rather
            // than clamping it.
            if (dragMode == MODE_LEFT) {
                int newStartX = pointerX + dragOffset;
                if (isValidTrim(newStartX, endX)) {
                    startX = newStartX;
                    if (dragState == RecyclerView.SCROLL_STATE_IDLE) {
                        seekToTrimEdge(true);
                    }
                }
            } else if (dragMode == MODE_RIGHT) {
                int newEndX = pointerX + dragOffset;
                if (isValidTrim(startX, newEndX)) {
                    endX = newEndX;
                    if (dragState == RecyclerView.SCROLL_STATE_IDLE) {
                        seekToTrimEdge(false);
                    }
                }
            } else if (dragMode == MODE_MIDDLE) {
                // Middle drags keep the selection width and move both edges together.
                int newStartX = pointerX + dragOffset;
                int newEndX = newStartX + endX - startX;
                if (isValidTrim(newStartX, newEndX)) {
                    startX = newStartX;
                    endX = newEndX;
                    if (dragState == RecyclerView.SCROLL_STATE_IDLE) {
                        seekToTrimEdge(true);
                    }
                }
            } else {
                updated = false;
            }
            return updated;
        }

        private boolean startDrag(int pointerX) {
            boolean beginDrag = true;
            // Handles are tested before the middle, and each hit test sets dragOffset, so the
            // matched test's offset is the one used.
            if (hitLeftHandle(pointerX)) {
                dragMode = MODE_LEFT;
            } else if (hitRightHandle(pointerX)) {
                dragMode = MODE_RIGHT;
            } else if (hitMiddle(pointerX)) {
                dragMode = MODE_MIDDLE;
            } else {
                beginDrag = false;
                dragMode = MODE_NONE;
            }
            return beginDrag;
        }

        public int getStartOffset() {
            // Offsets are measured from the left padding, matching the strip's leading spacer.
            return startX - padding;
        }

        public int getEndOffset() {
            return endX - padding;
        }

        public void setPlayheadX(int playheadX) {
            if (this.playheadX != playheadX) {
                this.playheadX = playheadX;
                invalidate();
            }
        }

        private boolean hitMiddle(int x) {
            dragOffset = startX - x;
            // The middle is draggable only when the selection is narrower than a third of the view
            // or showHandles is set.
            return x >= startX && x < endX && (endX - startX < viewWidth / 3 || showHandles);
        }

        private boolean hitLeftHandle(int x) {
            dragOffset = startX - x;
            return x >= (startX - handleWidth) && x < startX;
        }

        private boolean hitRightHandle(int x) {
            dragOffset = endX - x;
            return x >= (endX) && x < (endX + handleWidth);
        }

        private boolean isValidTrim(int startX, int endX) {
            // The width must exceed minTrimPixels strictly and both edges must stay inside the
            // padding.
            return (endX - startX) > minTrimPixels && startX >= padding && endX <= (viewWidth - padding);
        }

        private void drawDimmedMask(Canvas canvas) {
            paint.setColor(0xf0ffffff);
            canvas.drawRect(0, top, startX, bottom, paint);
            canvas.drawRect(endX, top, canvas.getWidth(), bottom, paint);
        }

        private void drawSelectionBorders(Canvas canvas) {
            paint.setColor(borderColor);
            canvas.drawRect(startX, top, endX, top + 10, paint);
            canvas.drawRect(startX, bottom - 10, endX, bottom, paint);
        }

        private void drawPlayhead(Canvas canvas) {
            // Hidden when negative or outside the current selection.
            if (playheadX < 0 || playheadX < startX || playheadX > endX) {
                return;
            }
            paint.setColor(handleColor);
            paint.setStrokeWidth(6f);
            canvas.drawLine(playheadX, top - arrowPadding, playheadX, bottom + arrowPadding, paint);
        }

        private void drawHandle(Canvas canvas, int offset, boolean left) {
            paint.setColor(borderColor);
            canvas.save();
            if (left) {
                canvas.translate(offset, top);
            } else {
                // The right handle mirrors the left path: after translating to its outer edge,
                // scale(-1, 1) flips it to span endX to endX + handleWidth.
                canvas.translate(offset + handleWidth, top);
                canvas.scale(-1, 1);
            }
            canvas.drawPath(trimPath, paint);
            paint.setColor(handleColor);
            paint.setStrokeWidth(8f);
            // Two grip lines at 3/8 and 5/8 of the handle width, between 3/7 and 4/7 of its
            // height.
            canvas.drawLine(3 * handleWidth / 8, 3 * (bottom - top) / 7, 3 * handleWidth / 8, 4 * (bottom-top) / 7, paint);
            canvas.drawLine(5 * handleWidth / 8, 3 * (bottom - top) / 7, 5 * handleWidth / 8, 4 * (bottom-top) / 7, paint);
            canvas.restore();
        }
    }

    /**
     * Lays out a leading spacer, full square thumbnails, an optional narrower partial thumbnail,
     * and a trailing spacer. Each thumbnail is thumbHeight pixels wide.
     */
    private static class SequenceAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {

        static final int TYPE_THUMBNAIL = 0;

        static final int TYPE_SPACER = 1;

        static final int TYPE_TRAILING_SPACER = 2;

        private Context context;

        private ThumbnailLoader thumbnailLoader;

        private int thumbHeight;

        private int paddingWidth;

        /**
         * Milliseconds covered by one square thumbnail.
         */
        private int stepWidth;

        private int partialWidth;

        private int frameCount;

        private int partialFrameCount;

        public SequenceAdapter(Context context, ThumbnailLoader thumbnailLoader, long duration, int thumbHeight, int paddingWidth, double millisPerPixel) {
            this.context = context;
            this.thumbnailLoader = thumbnailLoader;
            this.stepWidth = (int) (thumbHeight * millisPerPixel);
            this.thumbHeight = thumbHeight;
            this.paddingWidth = paddingWidth;
            // Example: thumbHeight 100 and totalWidth 1003 give frameCount 10 and remainder 3; 100
            // / 3 = 33 exceeds 20, so frameCount becomes 9 and partialWidth 103.
            int totalWidth = (int) (duration / millisPerPixel);
            frameCount = totalWidth / this.thumbHeight;
            int remainder = totalWidth - this.thumbHeight * frameCount;
            if (remainder == 0) {
                partialFrameCount = 0;
            } else {
                // A very narrow remainder is merged into the last full frame.
                final int MAX_THUMBNAIL_ASPECT = 20;
                // With remainder 50, 100 / 50 = 2 does not exceed 20, so a separate 50 px partial
                // item is kept.
                if (this.thumbHeight / remainder > MAX_THUMBNAIL_ASPECT && frameCount > 0) {
                    partialFrameCount = 1;
                    frameCount--;
                    this.partialWidth = this.thumbHeight + remainder;
                } else {
                    partialFrameCount = 1;
                    this.partialWidth = remainder;
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // The item's start time in milliseconds.
            return position * stepWidth;
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            // Example with frameCount 9 and one partial item: position 0 and 11 are spacers, 1 to
            // 9 thumbnails, 10 the partial item.
            if (position == 0 || position == 1 + frameCount + partialFrameCount) {
                type = TYPE_SPACER;
            } else if (position - 1 < frameCount) {
                type = TYPE_THUMBNAIL;
            } else {
                type = TYPE_TRAILING_SPACER;
            }
            return type;
        }

        @Override
        public int getItemCount() {
            return frameCount + partialFrameCount + 2;
        }

        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view;

            if (viewType == TYPE_SPACER) {
                view = new ImageView(context);
                view.setBackgroundColor(context.getResources().getColor(R.color.white));
                view.setLayoutParams(new ViewGroup.LayoutParams(paddingWidth, thumbHeight));
            } else if (viewType == TYPE_THUMBNAIL) {
                view = new ButterDraweeView(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(thumbHeight, thumbHeight));
            } else {
                view = new ButterDraweeView(context);
                // The partial item, typed TYPE_TRAILING_SPACER, uses partialWidth and still shows
                // a frame.
                view.setLayoutParams(new ViewGroup.LayoutParams(partialWidth, thumbHeight));
            }
            return new ThumbnailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {
            int type = getItemViewType(position);
            if (type == TYPE_SPACER) {
                return;
            }
            // Position 1 starts at time 0, so each item's time is one step earlier than getItemId.
            holder.positionMs = (position - 1) * stepWidth;
            ThumbnailLoader.FrameInfo frameInfo = thumbnailLoader.getFrame((position - 1) * stepWidth, holder);
            if (frameInfo != null) {
                holder.onFrameLoaded(frameInfo);
            } else if (type == TYPE_THUMBNAIL) {
                Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.color.white)).build();
                ((ButterDraweeView) holder.itemView).setImageURI(uri);
            }
        }
    }

    /**
     * Also receives frames from the loader; positionMs is the time it was last bound to.
     */
    private static class ThumbnailViewHolder extends RecyclerView.ViewHolder implements ThumbnailLoader.FrameCallback {

        public long positionMs;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onFrameLoaded(ThumbnailLoader.FrameInfo frameInfo) {
            // Frames for any other time are dropped, so a result for an earlier binding cannot
            // overwrite a rebound holder.
            if (frameInfo == null || frameInfo.time != positionMs) {
                return;
            }
            if (!TextUtils.isEmpty(frameInfo.path)) {
                ((ButterDraweeView) itemView).setImageUri(Uri.fromFile(new File(frameInfo.path)).toString());
            }
        }
    }


    /**
     * onPrepared follows strip setup, onTrimChanged carries the clamped range, and onSeek carries
     * a time within 0 to duration - 1.
     */
    public interface TrimListener {

        void onTrimChanged(long trimIn, long trimOut);

        void onPrepared();

        void onSeek(long time);
    }
}
