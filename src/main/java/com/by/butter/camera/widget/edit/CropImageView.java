/*
 * Shows a bitmap stretched into a crop rectangle (cropX, cropY, cropWidth, cropHeight) inside the
 * view. The user can drag that rectangle with one finger and pinch it with two. A Ratio sets the
 * view's own layout size, and resizeCropArea fits the bitmap to that size: in free mode it covers
 * the view, in fixed mode it sits inside at 90%. getCroppedImage renders the rectangle into an
 * output bitmap whose size comes from the ratio. When the output would upscale, it decodes a
 * sharper region from imageUri, and it writes the state back into the CroppingInfo.
 * loadImage/applyBitmap or setImageBitmap must run first, and the view needs layout params and a
 * ViewGroup parent before the posted ratio and fit steps run.
 */
package com.by.butter.camera.widget.edit;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.CroppingInfo;
import app.camera.zoom.ZoomSizeCalculator;
import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.entity.Size;
import com.by.butter.camera.entity.privilege.ColorGroup;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.util.Logger;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {

    public static final int CROP_MODE_FREE = 0;
    public static final int CROP_MODE_FIXED = 1;
    public static final float CROP_FILL_SCALE = 0.90f;

    public static final int ROTATE_LEFT = -90;

    private static final String TAG = "CropImageView";

    @ColorInt
    private static final int GRID_COLOR = 0xE2FFFFFF;
    private static final float MIN_SCALE = 1f;
    /**
     * Gesture handler that drives the crop rectangle: one finger drags it and two fingers scale it
     * about its centre. Free mode recentres it on release.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        private static final int MODE_NONE = 0;
        private static final int MODE_DRAG = 1;
        private static final int MODE_ZOOM = 2;
        // Starts as MODE_NONE, so moves before any ACTION_DOWN only show the grid.
        private int mode = MODE_NONE;
        private PointF lastPoint = new PointF();
        private PointF startPoint = new PointF();
        private float startDistance = 1;

        private int startCropWidth = 0;
        private int startCropHeight = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    clearAnimation();
                    // Raw screen coordinates are used, so the delta does not depend on the view's
                    // own position.
                    lastPoint.set(event.getRawX(), event.getRawY());
                    mode = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_MOVE:
                    showGrid();
                    if (mode == MODE_DRAG) {

                        float dx = event.getRawX() - lastPoint.x;
                        float dy = event.getRawY() - lastPoint.y;

                        lastPoint.set(event.getRawX(), event.getRawY());

                        // In free mode, once the image covers the view on an axis, the drag on
                        // that axis is clamped so no edge comes inside the view. The other axis is
                        // frozen (delta 0). When neither axis covers, the drag is unrestricted.
                        if (cropMode == CROP_MODE_FREE && (cropWidth >= getWidth() || cropHeight >= getHeight())) {
                            if (cropWidth >= getWidth()) {
                                if (cropX + dx > 0) {
                                    // Example: cropX -150, dx +200 would leave the left edge at
                                    // 50, so dx becomes 150 and cropX lands on 0.
                                    dx = -cropX;
                                } else if (cropX + cropWidth + dx < getWidth()) {
                                    // Example: view 1000, crop 1200 at cropX -150, dx -100 gives a
                                    // right edge of 950, so dx becomes -50 and the right edge
                                    // stops at 1000.
                                    dx = getWidth() - (cropX + cropWidth);
                                }
                            }
                            else {
                                dx = 0;
                            }

                            if (cropHeight >= getHeight()) {
                                if (cropY + dy > 0) {
                                    dy = -cropY;
                                } else if (cropY + cropHeight + dy < getHeight()) {
                                    dy = getHeight() - (cropY + cropHeight);
                                }
                            }
                            else {
                                dy = 0;
                            }
                        }
                        // The crop fields are ints, so each move is rounded; fractional motion
                        // between events is dropped.
                        cropX = Math.round(dx + cropX);
                        cropY = Math.round(dy + cropY);
                        invalidate();
                    } else if (mode == MODE_ZOOM) {
                        float distance = getPointerDistance(event);

                        // Ignores fingers closer than 10 px so the scale below never divides by a
                        // near-zero distance.
                        if (distance > 10f) {

                            // The scale is measured against the distance at pinch start and
                            // applied to the size captured then, so it does not compound per
                            // event. Example: 200 px growing to 300 px gives 1.5, and 800x600
                            // becomes 1200x900.
                            float scale = distance / startDistance;

                            cropWidth = Math.round(startCropWidth * scale);
                            cropHeight = Math.round(startCropHeight * scale);

                            // Shifts the origin by half the growth so the centre stays put.
                            // Example: start (100, 50) and width 800→1200 give cropX = 100 - 200 =
                            // -100.
                            cropX = Math.round(startPoint.x + (startCropWidth - cropWidth) / 2f);
                            cropY = Math.round(startPoint.y + (startCropHeight - cropHeight) / 2f);
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // On ACTION_POINTER_DOWN at least two pointers exist, so indices 0 and 1 are
                    // valid.
                    startDistance = getPointerDistance(event);
                    if (startDistance > 10f) {
                        mode = MODE_ZOOM;

                        startCropWidth = cropWidth;
                        startCropHeight = cropHeight;

                        startPoint.set(cropX, cropY);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Any finger lifting ends both drag and zoom. The remaining finger does
                    // nothing until a new ACTION_DOWN.
                    mode = MODE_NONE;
                    if (cropMode == CROP_MODE_FREE) {
                        // centerCropArea only moves the rectangle when one of its corners lies
                        // inside the view.
                        centerCropArea(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    hideGrid();
                    if (cropMode == CROP_MODE_FREE) {
                        centerCropArea(true);
                    }
                    break;
            }
            // Consumes every event so the MOVE and UP events keep arriving here.
            return true;
        }

        private float getPointerDistance(MotionEvent event) {
            return (float) Math.hypot(
                    event.getX(0) - event.getX(1),
                    event.getY(0) - event.getY(1));
        }

    };

    private Paint borderPaint;

    /**
     * Crop origin in view pixels. It can be negative or push the rectangle past the view edges,
     * because the whole bitmap is drawn into this rectangle.
     */
    private int cropX;
    private int cropY;

    /**
     * Size in view pixels that the whole bitmap is stretched to. It is set by resizeCropArea, the
     * pinch, animateToFit or a restored CroppingInfo.
     */
    private int cropWidth;
    private int cropHeight;

    /**
     * Degrees the in-memory bitmap was already rotated from the file. setImageRotate keeps it in
     * 0..359, and getCroppedImage uses it to map back into the file.
     */
    private int rotation = 0;
    private Ratio ratio = Ratio.RATIO_1X1;
    private int cropMode = CROP_MODE_FREE;

    private ColorGroup backgroundColorEntity = ColorGroup.WHITE;
    private ColorGroup savedBackgroundColorEntity = ColorGroup.WHITE;

    private Bitmap bitmap;
    private Matrix imageMatrix;
    private Paint bitmapPaint;
    /**
     * Mirror factors applied around the crop centre when drawing and cropping. Only flipHorizontal
     * changes scaleX, and scaleY stays 1 in this class.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    /**
     * Last ratio or resize animation. A new one ends it first, so only one drives the crop fields;
     * the animateToFit and centerCropArea animators are not stored here.
     */
    private Animator animator;
    private OnLayoutSizeChangedListener layoutListener;

    public void setOnLayoutSizeChangedListener(OnLayoutSizeChangedListener listener) {
        this.layoutListener = listener;
    }

    private CroppingInfo croppingInfo;

    private Uri imageUri;

    public interface OnLayoutSizeChangedListener {
        void onLayoutSizeChanged(int w, int h);
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageMatrix = new Matrix();
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        initPaints();
        setBackgroundColor(Color.WHITE);
        setOnTouchListener(touchListener);
        // Deferred because applyRatio reads getLayoutParams() and casts getParent() to ViewGroup,
        // and neither exists during construction.
        post(new Runnable() {
            @Override
            public void run() {
                applyRatio(ratio, false);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // Rebuilt on every draw from the current rectangle. Example: a 2000x1500 bitmap in a
            // 1000x750 crop at (0, 125) is scaled by 0.5 and shifted by (0, 125).
            imageMatrix.reset();
            imageMatrix.postScale((float) cropWidth / bitmap.getWidth(), (float) cropHeight / bitmap.getHeight());
            imageMatrix.postTranslate(cropX, cropY);

            canvas.save();
            // Mirroring around the crop centre flips the image in place instead of moving it.
            canvas.scale(scaleX, scaleY, cropX + cropWidth / 2f, cropY + cropHeight / 2f);
            canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
            canvas.restore();
        }

        if (showGrid) {
            // The border is inset by GRID_PADDING, but the grid lines span the full view.
            canvas.drawRect(GRID_PADDING, GRID_PADDING, getWidth() - GRID_PADDING, getHeight() - GRID_PADDING, borderPaint);
            drawGridLines(canvas);
        }
    }

    private Paint gridPaint;

    private static final float GRID_PADDING = 16f;

    private void initPaints() {
        gridPaint = new Paint();
        gridPaint.setColor(GRID_COLOR);
        gridPaint.setStrokeWidth(1f);
        borderPaint = new Paint();
        borderPaint.setColor(GRID_COLOR);
        borderPaint.setStrokeWidth(1f);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private boolean showGrid;

    public void showGrid() {
        showGrid = true;
        invalidate();
    }

    public void hideGrid() {
        showGrid = false;
        invalidate();
    }

    private void drawGridLines(Canvas canvas) {
        final float top = 0f;
        final float right = getWidth();
        final float bottom = getHeight();
        final float left = 0f;
        // Integer division happens before the float conversion. Example: width 1000 gives 333, so
        // the lines sit at 333 and 667.
        final float xSpace = getWidth() / 3;
        final float ySpace = getHeight() / 3;

        // Vertical lines
        canvas.drawLine(left + xSpace, top, left + xSpace, bottom, gridPaint);
        canvas.drawLine(right - xSpace, top, right - xSpace, bottom, gridPaint);

        // Horizontal lines
        canvas.drawLine(left, top + ySpace, right, top + ySpace, gridPaint);
        canvas.drawLine(left, bottom - ySpace, right, bottom - ySpace, gridPaint);
    }
    public void flipHorizontal() {
        // Toggles: a second call restores the original orientation. Without a bitmap it does
        // nothing.
        if (this.bitmap != null) {
            this.scaleX = -scaleX;
            invalidate();
        }
    }

    public int getBackgroundColor() {
        // Expects the background to be a ColorDrawable, as setBackgroundColor installs. Any other
        // drawable makes this cast throw.
        ColorDrawable drawable = (ColorDrawable) getBackground();
        return drawable != null ? drawable.getColor() : 0;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public ColorGroup getBackgroundColorEntity() {
        return backgroundColorEntity;
    }

    public void setBackgroundColorEntity(ColorGroup colorGroup, boolean animate) {
        // The entity is stored before any animation, so getBackgroundColorEntity reports the
        // target colour at once. The ArgbEvaluator blends the channels from the current colour.
        this.backgroundColorEntity = colorGroup;
        if (animate) {
            ObjectAnimator.ofObject(this, "backgroundColor", new ArgbEvaluator(), getBackgroundColor(), colorGroup.getColorInt()).start();
        } else {
            setBackgroundColor(colorGroup.getColorInt());
        }
    }

    public void saveBackgroundColorEntity() {
        this.savedBackgroundColorEntity = getBackgroundColorEntity();
    }

    public void restoreBackgroundColorEntity() {
        // Restoring always animates, using the entity taken by the last saveBackgroundColorEntity.
        setBackgroundColorEntity(savedBackgroundColorEntity, true);
    }

    private static final int NO_ROTATE = -1;

    public void animateToFit(final int rotateDegree) {

        // NO_ROTATE (-1) skips the fit. Only this check reads rotateDegree.
        if (rotateDegree == NO_ROTATE) {
            return;
        }

        Rect canvasBound = new Rect(cropX, cropY, cropX + cropWidth, cropY + cropHeight);
        Rect contentBound = new Rect(0, 0, getWidth() - 1, getHeight() - 1);
        // Shrink the image only when it covers the whole view.
        if (canvasBound.contains(contentBound)) {
            // Fits the crop inside the view, then takes 90%. Example: view 1000x1000 and crop
            // 1200x1500 give min(0.833, 0.667) × 0.9 = 0.6, so the crop ends at 720x900.
            float scale = (Math.min((float) getWidth() / cropWidth, (float) getHeight() / cropHeight) * CROP_FILL_SCALE);
            final int endWidth = Math.round(cropWidth * scale);
            final int endHeight = Math.round(cropHeight * scale);
            final int startWidth = cropWidth;
            final int startHeight = cropHeight;

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    cropWidth = Math.round(startWidth + (endWidth - startWidth) * animation.getAnimatedFraction());
                    cropHeight = Math.round(startHeight + (endHeight - startHeight) * animation.getAnimatedFraction());
                    // Recentred on every frame, so the shrink stays centred.
                    cropX = getWidth() / 2 - cropWidth / 2;
                    cropY = getHeight() / 2 - cropHeight / 2;
                    invalidate();
                }
            });
            valueAnimator.start();
        }
    }

    public void loadImage(Uri uri, CroppingInfo croppingInfo) {
        this.imageUri = uri;

        // Caps the decode at twice the screen width and at most 2000. Example: 1080 px gives 2000.
        // getCroppedImage can later re-decode regions from imageUri at full size.
        int sizeLimit = Math.min(getResources().getDisplayMetrics().widthPixels * 2, 2000);

        Bitmap bitmap = FileUtils.decodeBitmap(getContext(), uri, sizeLimit);
        applyBitmap(bitmap, croppingInfo);
    }

    public  void applyBitmap(Bitmap bitmap, CroppingInfo croppingInfo) {

        this.bitmap = bitmap;
        // Expects a non-null CroppingInfo, because its degrees are read right away.
        this.croppingInfo = croppingInfo;

        // The bitmap is rotated once here, so drawing and fitting use the rotated copy. rotation
        // remembers the angle for the crop mapping.
        if (this.croppingInfo.getDegrees() > 0 && this.croppingInfo.getDegrees() < 360) {
            this.rotation = this.croppingInfo.getDegrees();

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        }

        // Posted so the layout exists. The view is hidden while the saved state is applied, then
        // revealed.
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.INVISIBLE);
                applyCroppingInfo();
                revealImage();
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = getLayoutParams();
                // Refits the crop to the current layout size, without animation.
                resizeCropArea(params.width, params.height, false);
                revealImage();
            }
        });

    }

    private void revealImage() {
        // The circular reveal needs API 21, so older devices fade the alpha in instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int x = getWidth();
            int y = getHeight();
            int startRadius = 0;
            // The full diagonal as the radius is at least the distance from the centre to every
            // corner.
            int endRadius = (int) Math.hypot(x, y);
            Animator animator = ViewAnimationUtils.createCircularReveal(this, x / 2, y / 2, startRadius, endRadius)
                    .setDuration(getResources().getInteger(R.integer.default_anim_duration_slow));
            setVisibility(View.VISIBLE);
            animator.start();
        }
        else {
            setAlpha(0f);
            setVisibility(View.VISIBLE);
            animate()
                    .alpha(1f)
                    .setDuration(getResources().getInteger(R.integer.default_anim_duration_slow))
                    .start();
        }
    }

    private void applyCroppingInfo() {
        // With no CroppingInfo, nothing is applied and the view keeps its current fit.
        if (croppingInfo != null) {
            this.cropMode = croppingInfo.getCropMode();
            this.ratio = croppingInfo.getRatio();
            // The saved size is applied after applyRatio has fitted the crop to the new layout
            // size, at its saved origin. Without a saved size the fit is kept.
            applyRatio(ratio, false);
            // Restores the saved background colour directly; backgroundColorEntity is left as it
            // is.
            this.setBackgroundColor(croppingInfo.getColor());
            if (croppingInfo.getWidth() > 0 && croppingInfo.getHeight() > 0) {
                this.cropWidth = croppingInfo.getWidth();
                this.cropHeight = croppingInfo.getHeight();
                this.cropX = (int) croppingInfo.getX();
                this.cropY = (int) croppingInfo.getY();
                invalidate();
            }
        }
    }

    public void setImageRotate(int degree) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Builds a rotated copy and refits it through setImageBitmap, which runs on a later
            // frame.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            setImageBitmap(newBitmap);
            rotation += degree;
            // Normalises to 0..359. Example: 0 + ROTATE_LEFT (-90) gives (270) % 360 = 270.
            rotation = (rotation + 360) % 360;
        }
    }

    public int nextRatio() {
        ratio = ratio.next();
        applyRatio(ratio, true);
        // Returns the ordinal of the new ratio.
        return ratio.ordinal();
    }

    public Ratio getImageRatio() {
        return ratio;
    }

    private void applyRatio(Ratio ratio, boolean animate) {

        final ViewGroup.LayoutParams params = getLayoutParams();

        final int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The start size is the current layout-param size, used only as the animation origin.
        final int startWidth = params.width;
        final int startHeight = params.height;

        // The target view size comes from the ratio, the screen width and the parent's current
        // height.
        Size canvasSize = ratio.getLayoutSize(screenWidth, ((ViewGroup) getParent()).getHeight());

        final int endWidth = canvasSize.getWidth();
        final int endHeight = canvasSize.getHeight();

        if (animate) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame resizes the view and refits the crop to that size, so the image
                    // follows the view as it grows.
                    int w = Math.round(startWidth + (endWidth - startWidth) * animation.getAnimatedFraction());
                    int h = Math.round(startHeight + (endHeight - startHeight) * animation.getAnimatedFraction());
                    params.width = w;
                    params.height = h;
                    setLayoutParams(params);
                    resizeCropArea(w, h, false);
                }
            });
            // Ending the previous animation jumps it to its final values before the new one starts
            // from the current state.
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
            animator = valueAnimator;
            valueAnimator.start();
        } else {
            params.width = endWidth;
            params.height = endHeight;
            setLayoutParams(params);
            resizeCropArea(endWidth, endHeight, false);
        }

        // The listener gets the end size at once, before an animated change finishes.
        if (layoutListener != null) {
            layoutListener.onLayoutSizeChanged(endWidth, endHeight);
        }
    }

    public int getCropMode() {
        return cropMode;
    }

    public void setCropMode(int mode) {
        this.cropMode = mode;

        ViewGroup.LayoutParams params = getLayoutParams();
        // Refits with animation at the current layout-param size.
        resizeCropArea(params.width, params.height, true);
    }

    private void resizeCropArea(int width, int height, boolean animate) {
        if (bitmap != null) {

            // The target starts at the bitmap's pixel size and is scaled to the width x height
            // area.
            float targetWidth = bitmap.getWidth();
            float targetHeight = bitmap.getHeight();

            final float startWidth = cropWidth;
            final float startHeight = cropHeight;

            if (cropMode == CROP_MODE_FIXED) {
                // Scale large bitmap to containing area.
                if (targetWidth > width) {
                    // Fixed mode, first step: shrink to fit the width, keeping the aspect.
                    float scale = targetWidth / width;
                    targetWidth = targetWidth / scale;
                    targetHeight = targetHeight / scale;
                }

                // Scale large bitmap to containing area.
                if (targetHeight > height) {
                    // Shrinks to fit the height, so the result lies inside both bounds.
                    float scale = targetHeight / height;
                    targetWidth = targetWidth / scale;
                    targetHeight = targetHeight / scale;
                }

                // Scale small bitmap to containing area and try to keep uniform scale.
                if (targetHeight < height && targetWidth < width) {
                    // Enlarges by the larger ratio, so the first side to reach its bound decides.
                    // Example: 400x300 in 1000x1000 gives ratios 0.4 and 0.3; dividing by 0.4
                    // gives 1000x750, and the 0.9 factor makes it 900x675.
                    float _dx = targetWidth / width;
                    float _dy = targetHeight / height;
                    if (_dy > _dx) {
                        targetWidth = targetWidth / _dy;
                        targetHeight = targetHeight / _dy;
                    } else {
                        targetWidth = targetWidth / _dx;
                        targetHeight = targetHeight / _dx;
                    }
                }

                targetWidth = Math.round(targetWidth * CROP_FILL_SCALE);
                targetHeight = Math.round(targetHeight * CROP_FILL_SCALE);
            } else {
                // Scale small bitmap to containing area.
                if (targetHeight < height) {
                    // Free mode: grow until the height and then the width reach the view, so the
                    // image covers it.
                    float scaleY = height / targetHeight;
                    targetHeight = targetHeight * scaleY;
                    targetWidth = targetWidth * scaleY;
                }

                if (targetWidth < width) {
                    float scaleX = width / targetWidth;
                    targetHeight = targetHeight * scaleX;
                    targetWidth = targetWidth * scaleX;
                }

                // Scale large bitmap to containing area.
                if (targetHeight > height && targetWidth > width) {
                    // When both sides overflow, divide by the smaller ratio, so one side matches
                    // and the other still covers. Example: 2000x1500 in 1000x1000 gives ratios 2
                    // and 1.5, so the result is 1333x1000.
                    float _dx = targetWidth / width;
                    float _dy = targetHeight / height;
                    if (_dx > _dy) {
                        targetHeight = targetHeight / _dy;
                        targetWidth = targetWidth / _dy;
                    } else {
                        targetHeight = targetHeight / _dx;
                        targetWidth = targetWidth / _dx;
                    }
                }
            }

            if (animate) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
                final float endWidth = targetWidth;
                final float endHeight = targetHeight;
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        cropWidth = Math.round(startWidth + (endWidth - startWidth) * animation.getAnimatedFraction());
                        cropHeight = Math.round(startHeight + (endHeight - startHeight) * animation.getAnimatedFraction());
                        // Centred on every frame; the (int) cast truncates odd halves.
                        cropX = (int) ((width - cropWidth) / 2f);
                        cropY = (int) ((height - cropHeight) / 2f);
                        invalidate();
                    }
                });
                if (animator != null && animator.isRunning()) {
                    animator.end();
                }
                animator = valueAnimator;
                valueAnimator.start();
            } else {
                cropWidth = Math.round(targetWidth);
                cropHeight = Math.round(targetHeight);
                cropX = (int) ((width - cropWidth) / 2f);
                cropY = (int) ((height - cropHeight) / 2f);
                invalidate();
            }

        }
    }

    /**
     * The rendered output bitmap and the crop rectangle in view fractions. The rectangle is null
     * when nothing overlapped.
     */
    public static class CroppedResult extends Pair<Bitmap, RectF> {
        public Bitmap getBitmap() {
            return first;
        }

        public RectF getCropRect() {
            return second;
        }

        public CroppedResult(Bitmap bitmap, RectF cropRect) {
            super(bitmap, cropRect);
        }
    }

    public CroppedResult getCroppedImage() {

        // The output pixel size depends only on the ratio, not on the view size.
        Size size = ZoomSizeCalculator.sizeForRatio(ratio);
        int canvasWidth = size.getWidth();
        int canvasHeight = size.getHeight();

        Bitmap canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // Adds bitmap filtering to every draw on this canvas, so the final drawBitmap scales
        // smoothly even with a null paint.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        Drawable background = getBackground();

        // Falls back to white when the background is not a ColorDrawable.
        int color = Color.WHITE;

        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }

        canvas.drawColor(color);

        Rect canvasBound = new Rect(0, 0, getWidth() - 1, getHeight() - 1);
        // intersect clips cropBound in place to the view. From here on it is only the visible part
        // of the image, which the region decode relies on.
        Rect cropBound = new Rect(cropX, cropY, cropX + cropWidth - 1, cropY + cropHeight - 1);

        if (this.bitmap == null || this.bitmap.isRecycled() || !cropBound.intersect(canvasBound)) {
            // With no usable bitmap or no overlap, the result is a plain background fill with a
            // null crop rectangle.
            return new CroppedResult(canvasBitmap, null);
        }

        Bitmap bitmap = this.bitmap;

        float left = cropX;
        float top = cropY;

        // crop scale
        float scaleX = (float) cropWidth / canvasBound.width() * canvasWidth / bitmap.getWidth();
        // Output pixels per bitmap pixel: the crop's share of the view, times the output size,
        // divided by the bitmap size. Example: crop 1200 over a view rect of width 999, output
        // 2000 and bitmap 2000 give about 1.2.
        float scaleY = (float) cropHeight / canvasBound.height() * canvasHeight / bitmap.getHeight();

        // crop position
        float cx = left / canvasBound.width() * canvasWidth;
        // The crop origin mapped into output pixels. It is negative when the image starts left of
        // or above the view.
        float cy = top / canvasBound.height() * canvasHeight;

        boolean isRotatedOriginal = rotation % 180 != 0;

        int[] sizes = FileUtils.getImageSize(getContext(), imageUri);

        // getImageSize reports the file's stored dimensions. At 90 or 270 degrees they are swapped
        // to compare with the rotated in-memory bitmap.
        int originalWidth = isRotatedOriginal ? sizes[1] : sizes[0];
        int originalHeight =isRotatedOriginal ? sizes[0] : sizes[1];

        // requires the output bitmap bigger then current image.
        if ((originalWidth > bitmap.getWidth() || originalHeight > bitmap.getHeight())
                && (scaleX > 1 || scaleY > 1)) {

            // Opened inside the try so the finally block closes it, even when decoding fails.
            InputStream inputStream = null;
            try {

                // Maps the visible crop from view pixels into the file's pixels: shift to the crop
                // origin, scale view pixels to original pixels, mirror as on screen, then undo the
                // rotation.
                Matrix matrix = new Matrix();
                // translate backward to origin(0,0)
                matrix.postTranslate(-cropX, -cropY);
                // when backward to origin(0,0) .
                // the bounding is totally inside canvas. unlike bitmap.
                matrix.postScale((float) originalWidth / cropWidth, (float) originalHeight / cropHeight);
                // should be consistent with the canvas.
                matrix.postScale(this.scaleX, this.scaleY, originalWidth / 2f, originalHeight / 2f);

                if (rotation != 0) {
                    // Each rotation case picks its pivot from the file's stored size. Any angle
                    // other than 90, 180 or 270 rotates about (0, 0).
                    float px = 0;
                    float py = 0;
                    switch (rotation) {
                        case 90:
                            px = py = Math.min(sizes[0], sizes[1]) / 2f;
                            break;
                        case 180:
                            px = sizes[0] / 2f;
                            py = sizes[1] / 2f;
                            break;
                        case 270:
                            px = py = Math.max(sizes[0], sizes[1]) / 2f;
                            break;
                    }
                    matrix.postRotate(-rotation, px, py);
                }

                RectF full = new RectF();
                Rect bitmapRegion = new Rect();

                // The decode region is the bounding box of the mapped crop, rounded to whole
                // pixels.
                matrix.mapRect(full, new RectF(cropBound));
                full.round(bitmapRegion);

                BitmapRegionDecoder decoder;
                inputStream = getContext().getContentResolver().openInputStream(imageUri);
                decoder = BitmapRegionDecoder.newInstance(inputStream, true);

                try {
                    // Null options decode the region at full resolution, which may throw
                    // OutOfMemoryError. The fallback keeps scaleX, scaleY, cx and cy, which were
                    // computed for the in-memory bitmap.
                    bitmap = decoder.decodeRegion(bitmapRegion, null);
                    try {
                        if (rotation != 0) {
                            matrix.reset();
                            matrix.setRotate(rotation);
                            // Turns the decoded region back to the on-screen orientation before
                            // scaling.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        // now the bitmap is small, we need to scale it to fit canvas.
                        scaleX = (float) cropBound.width() / canvasBound.width() * canvasWidth / bitmap.getWidth();
                        // Recomputed from the clipped cropBound because the decoded bitmap covers
                        // only the visible part. Its left and top are never negative after the
                        // intersect.
                        scaleY = (float) cropBound.height() / canvasBound.height() * canvasHeight / bitmap.getHeight();
                        cx = (float) cropBound.left / canvasBound.width() * canvasWidth;
                        cy = (float) cropBound.top / canvasBound.height() * canvasHeight;
                        Logger.log(TAG, "getCroppedImage: bitmapRegion=" + bitmapRegion.toShortString());
                        Logger.log(TAG, "getCroppedImage: decoded=" + bitmap.getWidth() + "x" + bitmap.getHeight());
                    } catch (OutOfMemoryError ignore) {
                        // fall back to the in-memory bitmap.
                        bitmap = this.bitmap;
                    }
                } catch (OutOfMemoryError ignore) {
                    // An OutOfMemoryError from decodeRegion itself also falls back to the
                    // in-memory bitmap.
                    bitmap = this.bitmap;
                }

            } catch (IOException e) {
                // On an IOException it logs and carries on with the in-memory bitmap and the
                // earlier scale values.
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // real drawing here.
        Matrix matrix = new Matrix();
        // flip
        matrix.postScale(this.scaleX, this.scaleY, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        // scale
        matrix.postScale(scaleX, scaleY);
        // move left top point to target
        matrix.postTranslate(cx, cy);
        // The mirror is applied around the source bitmap's centre before scaling and moving, which
        // matches the on-screen flip about the crop centre.
        canvas.drawBitmap(bitmap, matrix, null);

        if (croppingInfo != null) {
            // Stores the unclipped size and origin so applyCroppingInfo can later put the
            // rectangle back exactly.
            croppingInfo.setWidth(cropWidth);
            croppingInfo.setHeight(cropHeight);
            croppingInfo.setX(left);
            croppingInfo.setY(top);
            croppingInfo.setCropMode(cropMode);
            croppingInfo.setDegrees(rotation);
            croppingInfo.setColor(color);
            croppingInfo.setRatio(ratio);
        }

        // The crop rectangle uses the unclipped origin and size; computeCropRect clamps them.
        RectF cropRect = computeCropRect(left, top, cropWidth, cropHeight);

        return new CroppedResult(canvasBitmap, cropRect);
    }

    @NonNull
    private RectF computeCropRect(float left, float top, int cropWidth, int cropHeight) {
        PointF topLeft = new PointF();
        PointF bottomRight = new PointF();

        if (left <= 0) topLeft.x = 0;
        else topLeft.x = left * 1.0f / getWidth();
        if (top <= 0) topLeft.y = 0;
        else topLeft.y = top * 1.0f / getHeight();

        if (top + cropHeight > getHeight()) bottomRight.y = 1;
        else bottomRight.y = (top + cropHeight) * 1.0f / getHeight();
        if (left + cropWidth > getWidth()) bottomRight.x = 1;
        else bottomRight.x = (left + cropWidth) * 1.0f / getWidth();

        return new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }

    private boolean isCropAreaVisible() {
        Point topLeft = new Point(cropX, cropY);
        Point topRight = new Point(cropX + cropWidth, cropY);
        Point bottomRight = new Point(cropX + cropWidth, cropY + cropHeight);
        Point bottomLeft = new Point(cropX, cropY + cropHeight);

        // True when any corner is strictly inside the view. An image that covers the whole view
        // has all its corners outside, so it is not recentred.
        return isPointInside(topLeft) || isPointInside(topRight) || isPointInside(bottomRight) || isPointInside(bottomLeft);
    }

    private boolean isPointInside(Point point) {
        // The comparisons are strict, so a corner lying exactly on the view edge counts as
        // outside.
        return point.x > 0 && point.y > 0 && point.x < getWidth() && point.y < getHeight();
    }

    public void centerCropArea(boolean animate) {
        if (isCropAreaVisible()) {

            final float startX = cropX;
            final float startY = cropY;

            // The centred origin may be negative when the crop is larger than the view.
            final float endX = (getWidth() - cropWidth) / 2f;
            final float endY = (getHeight() - cropHeight) / 2f;

            if (animate) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // This animation is not kept in the animator field, so a ratio or resize
                        // animation started meanwhile does not stop it.
                        cropX = (int) (startX + (endX - startX) * animation.getAnimatedFraction());
                        cropY = (int) (startY + (endY - startY) * animation.getAnimatedFraction());
                        invalidate();
                    }
                });
                valueAnimator.start();
            } else {
                cropX = (int) endX;
                cropY = (int) endY;
                invalidate();
            }
        }
    }
}
