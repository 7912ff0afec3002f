/*
 * Edits a mask over a template canvas. Touch strokes paint into an alpha-only mask bitmap and a
 * colored preview bitmap, while two-finger pinches and zoom buttons scale and pan the view through
 * one shared content matrix. init must run first, and onSetCanvasDimension must run to allocate
 * both bitmaps. onPreDraw applies the zoom to the view canvas, so what onDraw draws in canvas
 * coordinates appears zoomed. Each transform is copied to the background ImageView so the image
 * and the mask stay aligned, and after a pinch an animator pulls the content back so no canvas
 * edge shows.
 */
package com.by.butter.camera.widget.template.auxiliary;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.by.butter.camera.R;

import app.ui.mask.MaskBrush;
import app.util.ContextExtKt;
import com.by.butter.camera.util.Logger;

/**
 * 用于模版编辑中的蒙版编辑逻辑，包括触摸手势响应，捏合缩放，拖动，以及创建画笔蒙版等。有较多特殊逻辑和细节（多指只取前两指）。
 * <p/>
 * Default drawing order for this {@link MaskDrawer} is {@link #mMaskPaint} -> {@link #mMaskBitmap} -> {@link #mMaskPreviewPaint} ->
 * {@link #mMaskPreviewBitmap}, which means that you should draw things that are able to be "erased" before drawing {@link
 * #mMaskBitmap}, and draw content that will be shown when in masking mode between {@link #mMaskBitmap} and {@link
 * #mMaskPreviewBitmap}。
 */
public final class MaskDrawer {

    /**
     * A second finger counts as a pinch only if it lands within this many milliseconds of the
     * first finger's down time and no stroke has started, so a stroke in progress is not turned
     * into a zoom.
     */
    public static final int TWO_FINGER_DOWN_INTERVAL = 200;//ms
    public static final float SCALE_STEP = 0.2f;
    /**
     * scaleContent keeps the zoom between MIN_SCALE and MAX_SCALE; at 1.0 the content exactly
     * fills the canvas.
     */
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 5.0f;
    /**
     * Only the alpha of these two colors matters in the ALPHA_8 mask: the opaque value marks
     * erased areas through the DST_OUT paint, and the clear value restores them.
     */
    public static final int MASK_OPAQUE_COLOR = 0xFFFFFFFF;
    public static final int MASK_CLEAR_COLOR = 0x00FFFFFF;
    public static final int PREVIEW_COLOR = 0x7FEDD976;
    public static final int TRANSPARENT_COLOR = 0;
    public static final int BRUSH_HARD = 0;
    public static final int BRUSH_SOFT = 1;
    public static final int TOOL_ERASER = 0;
    public static final int TOOL_PEN = 1;

    /**
     * Shared by all instances and set in init. Every coordinate read through MotionEventWrapper is
     * reduced by it on both axes, so strokes land up and to the left of the fingertip instead of
     * under it.
     */
    public static int sFingerOffset;

    // 捏合手势起始及当前两指所围的矩形
    public RectF mPinchStartRect = new RectF();
    public RectF mPinchCurrentRect = new RectF();

    // 背景图片视图
    public ImageView mBackgroundView;

    public MaskBrush mBrush;
    /**
     * Alpha-only and canvas-sized; drawn with mMaskPaint (DST_OUT), so its opaque pixels cut away
     * whatever was already drawn beneath. It is recreated and cleared whenever the canvas size
     * changes.
     */
    public Bitmap mMaskBitmap;
    public Canvas mMaskCanvas;
    /**
     * ARGB copy of the strokes, drawn on top only in masking mode so the user sees where eraser
     * strokes went.
     */
    public Bitmap mMaskPreviewBitmap;
    public Canvas mMaskPreviewCanvas;

    // 开始绘制前手指需移动的最小距离
    public float mTouchSlop;
    // 画布的宽高
    public int mCanvasWidth;
    public int mCanvasHeight;
    // 画笔粗细、模糊半径及模糊滤镜
    public float mStrokeWidth;
    public float mBlurRadius;
    public BlurMaskFilter mBlurMaskFilter;
    // 蒙版及预览的绘制画笔
    public Paint mMaskPaint = new Paint();
    public Paint mMaskPathPaint = new Paint();

    public Paint mMaskPreviewPaint = new Paint();
    public Paint mMaskPreviewPathPaint = new Paint();
    public MaskEditingListener mMaskEditingListener;
    // 软硬画笔、橡皮或画笔标识
    public int mBrushType;
    /**
     * Both default to 0, which means a hard eraser until a choose method runs; the tool type picks
     * the stroke colors at draw time.
     */
    public int mToolType;
    // 是否正在缩放、是否正在绘制
    public boolean mScaling;
    public boolean mDrawing;
    // 是否处于多指操作中、是否缩放或拖动过
    public boolean mMultiTouch;
    /**
     * When set, ACTION_UP runs the bounce-back animation and onTransformEnd.
     */
    public boolean mTransformed;
    // 是否进入编辑模式、是否绘制了内容
    public boolean mMaskingMode;
    /**
     * Set on every ACTION_DOWN in masking mode, even a tap that never passes the touch slop; only
     * clear resets it.
     */
    public boolean mHasMask;

    /**
     * Wraps a MotionEvent so that every coordinate accessor, current or historical, subtracts the
     * static finger offset; time, count and action values pass through unchanged.
     */
    public static class MotionEventWrapper {

        public MotionEvent event;

        public MotionEventWrapper(MotionEvent event) {
            this.event = event;
        }

        private int getActionMasked() {
            return event.getActionMasked();
        }

        private float getX() {
            return event.getX() - MaskDrawer.getFingerOffset();
        }

        private float getY() {
            return event.getY() - MaskDrawer.getFingerOffset();
        }

        private float getX(int index) {
            return event.getX(index) - MaskDrawer.getFingerOffset();
        }

        private float getY(int index) {
            return event.getY(index) - MaskDrawer.getFingerOffset();
        }

        private float getHistoricalX(int index) {
            return event.getHistoricalX(index) - MaskDrawer.getFingerOffset();
        }

        private float getHistoricalY(int index) {
            return event.getHistoricalY(index) - MaskDrawer.getFingerOffset();
        }

        private int getPointerCount() {
            return event.getPointerCount();
        }

        private long getDownTime() {
            return event.getDownTime();
        }

        private long getEventTime() {
            return event.getEventTime();
        }

        private int getHistorySize() {
            return event.getHistorySize();
        }
    }

    /**
     * onTransformEnd fires when the last finger lifts after a pinch; onContentPositionChanged
     * fires on each frame of the bounce-back animation.
     */
    public interface MaskEditingListener {
        void onTransformEnd();

        void onContentPositionChanged();
    }

    public static int getFingerOffset() {
        return sFingerOffset;
    }

    /**
     * Guards the tool-choosing methods, which throw IllegalStateException outside masking mode.
     */
    private void checkMaskingMode() {
        if (!mMaskingMode) {
            throw new IllegalStateException("not in masking mode");
        }
    }

    /**
     * Must run before any drawing, since onPreDraw and onPostDraw use the draw filter and brush
     * created here.
     */
    public void init(Context context) {
        sFingerOffset = ContextExtKt.getDimensionPixelOffsetNoWarning(context, R.dimen.mask_finger_offset);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mBrush = new MaskBrush(context);
        // DST_OUT keeps the destination only where the mask is transparent, so mask pixels with
        // full alpha erase content drawn earlier.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setDither(true);
        mMaskPaint.setFilterBitmap(true);
        mMaskPreviewPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // 预览笔迹的画笔
        mMaskPreviewPathPaint.setStyle(Paint.Style.STROKE);
        mMaskPreviewPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mMaskPreviewPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mMaskPreviewPathPaint.setAntiAlias(true);
        mMaskPreviewPathPaint.setDither(true);
        mMaskPreviewPathPaint.setFilterBitmap(true);
        // SRC replaces pixels instead of blending them, so a pen stroke with a transparent color
        // really clears earlier preview pixels.
        mMaskPreviewPathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // 蒙版笔迹的画笔
        mMaskPathPaint.setStyle(Paint.Style.STROKE);
        mMaskPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mMaskPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mMaskPathPaint.setAntiAlias(true);
        mMaskPathPaint.setDither(true);
        mMaskPathPaint.setFilterBitmap(true);
        // SRC lets the pen write zero alpha into the mask, undoing eraser strokes there.
        mMaskPathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // 初始化画笔大小和模糊半径
        mStrokeWidth = ContextExtKt.getDimensionNoWarning(context, R.dimen.mask_stroke_width);
        mBlurRadius = ContextExtKt.getDimensionNoWarning(context, R.dimen.mask_stroke_blur_width);
        // Built for zoom 1; updateBlurMaskFilter rebuilds it with the radius divided by the
        // current zoom.
        mBlurMaskFilter = new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Translates the canvas to the mapped top-left, then scales it by mapped size over canvas
     * size. For example, a 1000×800 canvas at zoom 2 with mapped left −500 and top −400 gives
     * translate(−500, −400) then scale(2, 2). The draw filter turns on anti-aliasing and bitmap
     * filtering for the scaled output.
     */
    public void onPreDraw(Canvas canvas) {
        if (mMaskingMode) {
            canvas.setDrawFilter(mDrawFilter);
            mContentMatrix.mapRect(mMappedRect, mCanvasRect);
            canvas.translate(mMappedRect.left, mMappedRect.top);
            canvas.scale(mMappedRect.width() / mCanvasWidth, mMappedRect.height() / mCanvasHeight);
        }
    }

    public void onPostDraw(Canvas canvas) {
        // (0,0) is the initial value of mLastTouchPoint and stands for "no stroke point yet"; a
        // touch exactly at the origin is treated the same way.
        boolean hasPointer = mLastTouchPoint.x != 0 || mLastTouchPoint.y != 0;
        if (mMaskingMode && hasPointer && mDrawing && !mScaling) {
            mBrush.draw(canvas, mLastTouchPoint.x, mLastTouchPoint.y);
        }
    }

    /**
     * Draws the mask first, cutting holes in what was drawn before this call, then draws the
     * preview on top only in masking mode. Both stretch over mCanvasRect, which matches the bitmap
     * size.
     */
    public void onDraw(Canvas canvas) {
        mContentMatrix.mapRect(mMappedRect, mCanvasRect);
        if (mMaskBitmap != null) {
            canvas.drawBitmap(mMaskBitmap, null, mCanvasRect, mMaskPaint);
        }
        if (mMaskingMode && mMaskPreviewBitmap != null) {
            canvas.drawBitmap(mMaskPreviewBitmap, null, mCanvasRect, mMaskPreviewPaint);
        }
    }

    public void onSetCanvasDimension(int width, int height) {
        StringBuilder builder = new StringBuilder();
        builder.append("onSetCanvasDimension: previous [");
        builder.append(mCanvasWidth);
        builder.append(" ,");
        builder.append(mCanvasHeight);
        builder.append("] current [");
        builder.append(width);
        builder.append(" , ");
        builder.append(height);
        builder.append("]");
        Logger.log(builder.toString());
        // An unchanged size keeps the existing bitmaps and their strokes; any change discards both
        // masks and resets the zoom to identity.
        if (mCanvasWidth == width && mCanvasHeight == height) {
            return;
        }
        mCanvasWidth = width;
        mCanvasHeight = height;
        mCanvasRect.set(0, 0, mCanvasWidth, mCanvasHeight);
        mContentMatrix.reset();
        if (mMaskBitmap != null && !mMaskBitmap.isRecycled()) {
            mMaskBitmap.recycle();
        }
        if (mMaskPreviewBitmap != null && !mMaskPreviewBitmap.isRecycled()) {
            mMaskPreviewBitmap.recycle();
        }
        mMaskBitmap = Bitmap.createBitmap(mCanvasWidth, mCanvasHeight, Bitmap.Config.ALPHA_8);
        mMaskBitmap.eraseColor(MASK_CLEAR_COLOR);
        mMaskCanvas = new Canvas(mMaskBitmap);
        mMaskPreviewBitmap = Bitmap.createBitmap(mCanvasWidth, mCanvasHeight, Bitmap.Config.ARGB_8888);
        mMaskPreviewBitmap.eraseColor(Color.TRANSPARENT);
        mMaskPreviewCanvas = new Canvas(mMaskPreviewBitmap);
    }

    /**
     * Returns false outside masking mode so the host does not consume the event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(new MotionEventWrapper(event));
    }

    /**
     * Appends a scale from the drawable's intrinsic size to the canvas size, so the image is first
     * stretched to fill the canvas and then moved by the content transform. For example, a
     * 2000×1600 image on a 1000×800 canvas gives preScale(0.5, 0.5).
     */
    private void applyBackgroundScale() {
        if (mBackgroundView != null && mBackgroundView.getDrawable() != null) {
            Drawable drawable = mBackgroundView.getDrawable();
            int scaleWidth = drawable.getIntrinsicWidth();
            int scaleHeight = drawable.getIntrinsicHeight();
            mBackgroundMatrix.preScale(1.0f * mCanvasWidth / scaleWidth, 1.0f * mCanvasHeight / scaleHeight);
        }
    }

    // 平移内容，使其不露出画布边缘
    private void constrainContent() {
        float dx = 0.0f;
        float dy = 0.0f;
        float scale = getCurrentScale();
        mContentMatrix.mapRect(mMappedRect, mCanvasRect);
        if (mMappedRect.left > 0) {
            dx = -mMappedRect.left / scale;
        } else if (mMappedRect.right < mCanvasRect.right) {
            dx = (mCanvasRect.right - mMappedRect.right) / scale;
        }
        if (mMappedRect.top > 0) {
            dy = -mMappedRect.top / scale;
        } else if (mMappedRect.bottom < mCanvasRect.bottom) {
            dy = (mCanvasRect.bottom - mMappedRect.bottom) / scale;
        }
        mContentMatrix.preTranslate(dx, dy);
    }

    /**
     * The pivot is converted to canvas coordinates because preScale applies before the existing
     * transform. Zoom-ins are capped to land exactly on MAX_SCALE: at 4.5 a factor of 1.2 would
     * give 5.4, so 5/4.5 ≈ 1.11 is used instead. Zoom-outs are floored at MIN_SCALE the same way,
     * and a factor pushing past a limit already reached does nothing.
     */
    private void scaleContent(float scale, float x, float y) {
        mapToCanvas(x, y, mMappedPoint);
        float currentScale = getCurrentScale();
        if (scale > 1 && currentScale < 5.0f) {
            if (scale * currentScale > MAX_SCALE) {
                mContentMatrix.preScale(MAX_SCALE / currentScale, MAX_SCALE / currentScale, mMappedPoint.x, mMappedPoint.y);
            } else {
                mContentMatrix.preScale(scale, scale, mMappedPoint.x, mMappedPoint.y);
            }
        } else if (scale < 1 && currentScale > 1.0f) {
            if (scale * currentScale < MIN_SCALE) {
                mContentMatrix.preScale(MIN_SCALE / currentScale, MIN_SCALE / currentScale, mMappedPoint.x, mMappedPoint.y);
            } else {
                mContentMatrix.preScale(scale, scale, mMappedPoint.x, mMappedPoint.y);
            }
        }
    }

    // 将屏幕坐标转换为画布坐标
    private void mapToCanvas(float x, float y, PointF p) {
        mMappedRect.set(0.f, 0.f, mCanvasWidth, mCanvasHeight);
        mContentMatrix.mapRect(mMappedRect);
        p.set((x - mMappedRect.left) / mMappedRect.width() * mCanvasWidth,
                (y - mMappedRect.top) / mMappedRect.height() * mCanvasHeight);
    }

    /**
     * For each axis, records a start and an end edge position whose difference is the screen
     * distance to move. A gap on the left or top moves that edge to 0, and a gap on the right or
     * bottom moves that edge to the canvas edge; with no gap the distance is 0. The animator then
     * drives setContentPosition from 0 to 1 over 300 ms.
     */
    private void animateContentIntoBounds() {
        float startX = 0f;
        float endX = 0f;
        float startY = 0f;
        float endY = 0f;
        // calculate when current bitmap is not fully shown
        mContentMatrix.mapRect(mMappedRect, mCanvasRect);
        if (mMappedRect.left > 0f) {
            startX = mMappedRect.left;
        } else if (mMappedRect.right < mCanvasRect.right) {
            startX = mMappedRect.right;
            endX = mCanvasRect.right;
        }
        if (mMappedRect.top > 0f) {
            startY = mMappedRect.top;
        } else if (mMappedRect.bottom < mCanvasRect.bottom) {
            startY = mMappedRect.bottom;
            endY = mCanvasRect.bottom;
        }
        // Reset so the first frame's delta is measured from 0, not from the previous animation's
        // final 1.
        mLastContentPosition = 0f;
        mContentOffsets[0][0] = startX;
        mContentOffsets[0][1] = endX;
        mContentOffsets[1][0] = startY;
        mContentOffsets[1][1] = endY;
        // ObjectAnimator finds setContentPosition by this property name through reflection.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "contentPosition", 0f, 1f);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    /**
     * Dividing by the zoom makes the content move by exactly dx and dy screen pixels.
     */
    private void translateContent(float dx, float dy) {
        float scale = getCurrentScale();
        mContentMatrix.preTranslate(dx / scale, dy / scale);
    }

    // 获取当前缩放比率
    private float getCurrentScale() {
        mContentMatrix.mapRect(mMappedRect, mCanvasRect);
        return mMappedRect.width() / mCanvasRect.width();
    }

    /**
     * The animator supplies absolute progress, so setContentPosition applies only the change since
     * this value.
     */
    public float mLastContentPosition;
    // 回弹动画中 x、y 方向的起止位置
    public float[][] mContentOffsets = new float[2][2];

    /**
     * Copies the content matrix, appends the fit scale and pushes the result to the background
     * view, so the image tracks the mask.
     */
    private void updateBackgroundMatrix() {
        mBackgroundMatrix.set(mContentMatrix);
        applyBackgroundScale();
        if (mBackgroundView != null) {
            mBackgroundView.setImageMatrix(mBackgroundMatrix);
            mBackgroundView.invalidate();
        }
    }

    /**
     * Blur is drawn in canvas space, which the zoom magnifies, so the radius is divided by the
     * zoom to look the same on screen: radius 20 at zoom 2 becomes 10.
     */
    private void updateBlurMaskFilter() {
        float scale = getCurrentScale();
        mBlurMaskFilter = new BlurMaskFilter(mBlurRadius / scale, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Zooms about the canvas center and re-pins the edges at once rather than animating; the blur
     * is rebuilt for the new zoom.
     */
    public void increaseScale() {
        scaleContent(1.2f, mCanvasRect.centerX(), mCanvasRect.centerY());
        constrainContent();
        updateBackgroundMatrix();
        updateBlurMaskFilter();
    }

    public boolean canIncreaseScale() {
        return getCurrentScale() < MAX_SCALE;
    }

    public void decreaseScale() {
        scaleContent(0.8f, mCanvasRect.centerX(), mCanvasRect.centerY());
        constrainContent();
        updateBackgroundMatrix();
        updateBlurMaskFilter();
    }

    public boolean canDecreaseScale() {
        return getCurrentScale() > MIN_SCALE;
    }

    public void enterMaskingMode() {
        mMaskingMode = true;
    }

    /**
     * Leaving masking mode also returns the zoom to identity; the strokes remain.
     */
    public void exitMaskingMode() {
        mMaskingMode = false;
        reset();
    }

    public boolean inMaskMode() {
        return mMaskingMode;
    }

    public void reset() {
        mContentMatrix.reset();
        updateBackgroundMatrix();
    }

    /**
     * imageView must be non-null. The background matrix starts from the fit scale alone, ignoring
     * any current zoom, until the next updateBackgroundMatrix.
     */
    public void setBackground(ImageView imageView) {
        mBackgroundView = imageView;
        mBackgroundMatrix.reset();
        applyBackgroundScale();
        mBackgroundView.setImageMatrix(mBackgroundMatrix);
    }

    public boolean hasMask() {
        return mHasMask;
    }

    /**
     * Requires onSetCanvasDimension to have created both bitmaps.
     */
    public void clear() {
        mMaskBitmap.eraseColor(MASK_CLEAR_COLOR);
        mMaskPreviewBitmap.eraseColor(Color.TRANSPARENT);
        mHasMask = false;
    }

    public void chooseHardPen() {
        checkMaskingMode();
        setToolType(TOOL_PEN);
        setBrushType(BRUSH_HARD);
    }

    public void chooseSoftPen() {
        checkMaskingMode();
        setToolType(TOOL_PEN);
        setBrushType(BRUSH_SOFT);
    }

    public void chooseHardEraser() {
        checkMaskingMode();
        setToolType(TOOL_ERASER);
        setBrushType(BRUSH_HARD);
    }

    public void chooseSoftEraser() {
        checkMaskingMode();
        setToolType(TOOL_ERASER);
        setBrushType(BRUSH_SOFT);
    }

    public void setMaskEditingListener(MaskEditingListener listener) {
        this.mMaskEditingListener = listener;
    }

    /**
     * ACTION_DOWN stores the start point, a second pointer soon after starts a pinch, ACTION_MOVE
     * either pinches or draws, and the up events end the gesture. Every action returns true in
     * masking mode.
     */
    private boolean handleTouchEvent(MotionEventWrapper event) {
        if (!mMaskingMode) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only pointers 0 and 1 are ever read; a third finger never starts a pinch.
                boolean twoFinger = event.getPointerCount() == 2;
                boolean oneBut = (event.getEventTime() - event.getDownTime()) < TWO_FINGER_DOWN_INTERVAL;
                if (twoFinger && oneBut && !mDrawing) {
                    mScaling = true;
                    mMultiTouch = true;
                    mPinchStartRect.set(event.getX(), event.getY(), event.getX(), event.getY());
                    mPinchStartRect.union(event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaling) {// 放大和缩小
                    mPinchCurrentRect.set(event.getX(), event.getY(), event.getX(), event.getY());
                    mPinchCurrentRect.union(event.getX(1), event.getY(1));
                    // The diagonal of the box bounding two points equals the distance between
                    // them, so the factor is the ratio of finger spreads: 200 px growing to 220 px
                    // gives 1.1.
                    double originDiagonal = Math.hypot(mPinchStartRect.width(), mPinchStartRect.height());
                    double diagonal = Math.hypot(mPinchCurrentRect.width(), mPinchCurrentRect.height());
                    double scale = diagonal / originDiagonal;
                    double dx = mPinchCurrentRect.centerX() - mPinchStartRect.centerX();
                    double dy = mPinchCurrentRect.centerY() - mPinchStartRect.centerY();
                    scaleContent((float) scale, mPinchCurrentRect.centerX(), mPinchCurrentRect.centerY());
                    translateContent((float) dx, (float) dy);
                    // The current rect becomes the start so the next move applies only its own
                    // increment; successive factors multiply into the matrix.
                    mPinchStartRect.set(mPinchCurrentRect);
                    if (mBackgroundView != null) {
                        updateBackgroundMatrix();
                    }
                } else if (!mMultiTouch) {// 绘制笔迹
                    if (!mDrawing) {
                        float dx = event.getX() - mDownPoint.x;
                        float dy = event.getY() - mDownPoint.y;
                        // Drawing begins only after the finger moves beyond the touch slop on
                        // either axis from the down point; until then each move is skipped.
                        if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                            mDrawing = true;
                        } else {
                            break;
                        }
                    }
                    int historySize = event.getHistorySize();
                    // Historical samples batched into this event are added so fast strokes keep
                    // their curve.
                    for (int index = 0; index < historySize; index++) {
                        mapToCanvas(event.getHistoricalX(index), event.getHistoricalY(index), mMappedPoint);
                        mPath.lineTo(mMappedPoint.x, mMappedPoint.y);
                    }
                    mapToCanvas(event.getX(), event.getY(), mMappedPoint);
                    mPath.lineTo(mMappedPoint.x, mMappedPoint.y);
                    mLastTouchPoint.set(event.getX(), event.getY());
                    // The stroke width is divided by the zoom so the line looks equally thick on
                    // screen at any zoom.
                    mMaskPathPaint.setStrokeWidth(mStrokeWidth / getCurrentScale());
                    if (mBrushType == BRUSH_SOFT) {
                        mMaskPathPaint.setMaskFilter(mBlurMaskFilter);
                        mMaskPreviewPathPaint.setMaskFilter(mBlurMaskFilter);
                    } else {
                        mMaskPathPaint.setMaskFilter(null);
                        mMaskPreviewPathPaint.setMaskFilter(null);
                    }
                    // The eraser writes full alpha, which erases content under DST_OUT; the pen
                    // writes zero alpha, which SRC stores, restoring the content.
                    mMaskPathPaint.setColor(mToolType == TOOL_ERASER ? MASK_OPAQUE_COLOR : MASK_CLEAR_COLOR);
                    mMaskCanvas.drawPath(mPath, mMaskPathPaint);
                    mMaskPreviewPathPaint.setStrokeWidth(mStrokeWidth / getCurrentScale());
                    mMaskPreviewPathPaint.setColor(mToolType == TOOL_ERASER ? PREVIEW_COLOR : TRANSPARENT_COLOR);
                    mMaskPreviewCanvas.drawPath(mPath, mMaskPreviewPathPaint);
                    // The path restarts at the current point, so each move draws only its new
                    // segment onto bitmaps that already hold the earlier ones.
                    mPath.reset();
                    mapToCanvas(event.getX(), event.getY(), mMappedPoint);
                    mPath.moveTo(mMappedPoint.x, mMappedPoint.y);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mapToCanvas(event.getX(), event.getY(), mMappedPoint);
                mPath.moveTo(mMappedPoint.x, mMappedPoint.y);
                mDownPoint.set(event.getX(), event.getY());
                mHasMask = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // During ACTION_POINTER_UP the count still includes the leaving pointer, so 2
                // means dropping to one finger. The pinch ends, but mMultiTouch stays set.
                if (event.getPointerCount() == 2) {
                    mScaling = false;
                    mTransformed = true;
                    // The blur is rebuilt once per pinch rather than on every move.
                    updateBlurMaskFilter();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mMultiTouch = false;
                mDrawing = false;
                mScaling = false;
                break;
            case MotionEvent.ACTION_UP:
                mDrawing = false;
                mScaling = false;
                mMultiTouch = false;
                // 只有在拖拽或者变换大小之后才更新背景
                if (mTransformed) {
                    // Slides any exposed canvas edge back into place after the pinch or pan.
                    animateContentIntoBounds();
                    if (mMaskEditingListener != null) {
                        mMaskEditingListener.onTransformEnd();
                    }
                }
                break;
        }
        return true;
    }

    @Keep
    public void setContentPosition(float progress) {
        float delta = progress - mLastContentPosition;
        mLastContentPosition = progress;
        mContentMatrix.preTranslate(delta * (mContentOffsets[0][1] - mContentOffsets[0][0]) / getCurrentScale(),
                delta * (mContentOffsets[1][1] - mContentOffsets[1][0]) / getCurrentScale());
        updateBackgroundMatrix();
        if (mMaskEditingListener != null) {
            mMaskEditingListener.onContentPositionChanged();
        }
    }

    // 画布区域
    public RectF mCanvasRect = new RectF();

    public PointF mMappedPoint = new PointF();

    /**
     * Scratch rect holding the canvas rect mapped through the content matrix. getCurrentScale,
     * mapToCanvas and others overwrite it, so it must be read right after it is computed.
     */
    public RectF mMappedRect = new RectF();

    /**
     * Offset-adjusted screen point of ACTION_DOWN, used for the touch-slop test.
     */
    public PointF mDownPoint = new PointF();

    public PointF mLastTouchPoint = new PointF();

    /**
     * Canvas coordinates; holds only the segment currently being drawn.
     */
    public Path mPath = new Path();

    // 设置给背景图片视图的矩阵
    public Matrix mBackgroundMatrix = new Matrix();

    // 变换矩阵用于计算缩放比例和坐标变换
    public Matrix mContentMatrix = new Matrix();

    public PaintFlagsDrawFilter mDrawFilter;

    private void setBrushType(int type) {
        mBrushType = type;
    }

    private void setToolType(int type) {
        mToolType = type;
    }
}
