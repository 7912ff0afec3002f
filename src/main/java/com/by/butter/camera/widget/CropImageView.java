/*
 * Lets the user frame a bitmap for cropping. The frame's own size follows the scale type (square,
 * 3:4 portrait or 4:3 landscape) through applyScaleType. Meanwhile fitBitmap sizes and centres the
 * inner ImageView by crop mode, either fitting the whole image inside with a margin or covering
 * the frame. getCroppedImage renders what the frame shows into a fixed-size bitmap and writes
 * size, offset, mode, rotation, colour and scale type into cropInfo. restoreFromCropInfo followed
 * by applyCropInfo replays that record, and most layout changes finish in posted runnables.
 */
package com.by.butter.camera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.CropInfoEntity;

/**
 * Multi scaleType and crop mode supported crop image view.
 */
public class CropImageView extends FrameLayout {
    public static final int DEFAULT_ROTATION = -90;

    public static final int SCALE_TYPE_ORIGINAL = 0; // square
    public static final int SCALE_TYPE_PORTRAIT = 1; // width:height=3:4 portrait
    public static final int SCALE_TYPE_LANDSCAPE = 2; // width:height=4:3 landscape

    public static final int CROP_MODE_RATIO = 1;
    public static final int CROP_MODE_FREE = 0;

    public static final float PADDING_RATIO = 0.90f;

    private static final String TAG = "CropImageView";
    private OnSizeChangedListener sizeChangedListener;
    /**
     * Accumulated rotation in degrees, kept in 0 to 359 by setImageRotate and saved into cropInfo.
     */
    private int rotation = 0;
    ImageView imageView;
    View guideline;
    CropInfoEntity cropInfo;

    int scaleType = SCALE_TYPE_ORIGINAL;
    int cropMode = CROP_MODE_FREE;
    private Bitmap bitmap;
    private OnTouchListener touchListener = new CropTouchListener(this);

    public void setOnLayoutSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up the guideline and image children, so this view's XML must contain both ids; until
     * this runs imageView is null and the bitmap setters do nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guideline = findViewById(R.id.guideline);
        guideline.setVisibility(View.GONE);
        imageView = (ImageView) findViewById(R.id.ImageView_image);
        imageView.setOnTouchListener(touchListener);
        setBackgroundColor(Color.WHITE);
        post(new PostLayoutRunnable(this));
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (imageView != null) {
            // Only the first bitmap hides the image view; later ones, such as the rotated copy
            // from setImageRotate, leave its visibility as it is.
            if (this.bitmap == null) {
                imageView.setVisibility(View.INVISIBLE);
            }

            this.bitmap = bitmap;
            imageView.setImageBitmap(this.bitmap);
            post(new PostImageRunnable(this));
        }
    }

    public void restoreFromCropInfo(Bitmap bitmap, CropInfoEntity cropInfoEntity) {
        if (imageView != null) {
            this.bitmap = bitmap;
            this.cropInfo = cropInfoEntity;
            // cropInfoEntity must not be null. Only angles strictly between 0 and 360 rotate the
            // bitmap and set the rotation field; 0 or 360 leaves both as they were.
            if (cropInfoEntity.getDegrees() > 0 && cropInfoEntity.getDegrees() < 360) {
                rotation = cropInfoEntity.getDegrees();
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
            }

            imageView.setImageBitmap(this.bitmap);
            post(new PostCropRunnable(this));
        }
    }

    /**
     * Replays a saved crop. The scale type is applied first, without animation, so the frame takes
     * its saved proportions. Then the image view gets its saved width and height, and
     * PostCropInfoRunnable is queued on the image view behind that resize. Does nothing when no
     * cropInfo is set.
     */
    final void applyCropInfo() {
        if (cropInfo != null) {
            cropMode = cropInfo.getCropMode();
            scaleType = cropInfo.getScaleType();

            applyScaleType(scaleType, false);

            final LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
            lp.width = cropInfo.getWidth();
            lp.height = cropInfo.getHeight();
            imageView.setLayoutParams(lp);
            imageView.post(new PostCropInfoRunnable(this));
        }
    }

    /**
     * Rotates the stored bitmap into a new bitmap and swaps the image view's width and height,
     * taken from its current measured size, so the box turns with the image.
     */
    public void setImageRotate(int degrees) {
        if (imageView != null && bitmap != null) {
            final Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            final LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
            lp.width = imageView.getHeight();
            lp.height = imageView.getWidth();
            imageView.setLayoutParams(lp);

            setImageBitmap(bitmap);

            rotation += degrees;
            // Normalises the total: from 0, a call with -90 gives (360 - 90) % 360 = 270, and a
            // further 90 gives 0.
            rotation = (360 + rotation) % 360;
        }
    }

    public int cycleScaleType() {
        // Cycles 0, 1, 2 and back to 0, which is square, then portrait, then landscape.
        scaleType = (scaleType + 1) % 3;
        applyScaleType(scaleType, true);
        return scaleType;
    }

    /**
     * Sizes this view itself, not the image. Landscape uses the screen width and width / 4 * 3,
     * dividing first: 1080 gives 270 × 3 = 810. Portrait takes the parent's current height, so
     * 1600 gives a width of 400 × 3 = 1200. An unknown type keeps the current size.
     */
    private void applyScaleType(int scaleType, boolean animated) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;

        int currentWidth = layoutParams.width;
        int currentHeight = layoutParams.height;
        int nextWidth = layoutParams.width;
        int nextHeight = layoutParams.height;
        switch (scaleType) {
            case SCALE_TYPE_ORIGINAL:
                nextWidth = nextHeight = width;
                break;
            case SCALE_TYPE_LANDSCAPE:
                nextWidth = width;
                nextHeight = width / 4 * 3;
                break;
            case SCALE_TYPE_PORTRAIT:
                nextHeight = ((ViewGroup) getParent()).getHeight();
                nextWidth = nextHeight / 4 * 3;
                break;
        }

        if (animated) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(getContext().getResources().getInteger(R.integer.default_anim_duration));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ScaleAnimationListener(this, currentWidth, nextWidth, currentHeight, nextHeight, layoutParams));
            animator.start();
        } else {
            layoutParams.width = nextWidth;
            layoutParams.height = nextHeight;
            setLayoutParams(layoutParams);
        }

        post(new PostScaleRunnable(this));
        // The listener gets the target size at once, even while the animation is still running.
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(nextWidth, nextHeight);
        }
    }

    public int getCropMode() {
        return cropMode;
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
        ViewGroup.LayoutParams parentLp = getLayoutParams();
        fitBitmap(parentLp.width, parentLp.height, true);
    }

    /**
     * Sizes the image view against a width × height box. Ratio mode fits the whole bitmap inside
     * and keeps 90%: a 400 × 300 bitmap in 1000 × 1000 is divided by the larger portion 0.4 to
     * 1000 × 750, then cut to 900 × 675. Free mode covers the box: 400 × 300 becomes 1333 × 1000,
     * and 3000 × 2000 is divided by the smaller portion 2 to 1500 × 1000.
     */
    final void fitBitmap(int width, int height, boolean animated) {
        if (bitmap != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            float targetWidth = bitmap.getWidth();
            float targetHeight = bitmap.getHeight();

            float fromHeight = lp.height;
            float fromWidth = lp.width;

            if (cropMode == CROP_MODE_RATIO) {
                // Shrinks to fit one axis at a time, keeping the aspect ratio; 2000 × 1000 in 1000
                // × 1000 becomes 1000 × 500, which skips the scale-up because its width already
                // equals the box, then pads to 900 × 450.
                if (targetWidth > width) {
                    targetHeight /= targetWidth / width;
                    targetWidth /= targetWidth / width;
                }
                if (targetHeight > height) {
                    targetWidth /= targetHeight / height;
                    targetHeight /= targetHeight / height;
                }

                if (targetHeight < height && targetWidth < width) {
                    float portion;
                    float portionWidth = targetWidth / width;
                    float portionHeight = targetHeight / height;
                    if (portionHeight > portionWidth) {
                        portion = portionHeight;
                        targetHeight = targetHeight / portion;
                        targetWidth = targetWidth / portion;
                    } else {
                        portion = portionWidth;
                        targetHeight = targetHeight / portion;
                        targetWidth = targetWidth / portion;
                    }
                }

                targetHeight = (int) (targetHeight * PADDING_RATIO);
                targetWidth = (int) (targetWidth * PADDING_RATIO);
            } else {
                if (targetHeight < height) {
                    targetWidth = targetWidth * (height / targetHeight);
                    targetHeight = targetHeight * (height / targetHeight);
                }
                if (targetWidth < width) {
                    targetHeight = targetHeight * (width / targetWidth);
                    targetWidth = targetWidth * (width / targetWidth);
                }

                // Both sides still exceed the box only when the bitmap started larger on both
                // axes; dividing by the smaller portion brings one side exactly to the box while
                // the other stays over it.
                if (targetHeight > height && targetWidth > width) {
                    float portion;
                    float portionWidth = targetWidth / width;
                    float portionHeight = targetHeight / height;
                    if (portionWidth > portionHeight) {
                        portion = portionHeight;
                        targetHeight = targetHeight / portion;
                        targetWidth = targetWidth / portion;
                    } else {
                        portion = portionWidth;
                        targetHeight = targetHeight / portion;
                        targetWidth = targetWidth / portion;
                    }
                }
            }

            if (animated) {
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(getContext().getResources().getInteger(R.integer.default_anim_duration));
                animator.addUpdateListener(new CropAnimationListener(this, lp, fromWidth, targetWidth, fromHeight, targetHeight, width, height));
                animator.start();
            } else {
                lp.width = (int) targetWidth;
                lp.height = (int) targetHeight;
                imageView.setLayoutParams(lp);

                // Half the leftover space centres the image. It is negative for a covering image,
                // for example (1000 - 1333) / 2 = -166.5.
                float x = (width - lp.width) / 2f;
                float y = (height - lp.height) / 2f;

                imageView.post(new TranslateRunnable(this, x, y));
            }
        }
    }

    /**
     * Renders the frame's current view into a fixed-resolution bitmap: 2000 × 1500 for landscape,
     * 1500 × 2000 for portrait and 2000 × 2000 otherwise. That is an ARGB_8888 buffer of up to
     * 16,000,000 bytes. The returned rect holds the image's visible part as fractions of this
     * view, or null when there is no usable bitmap.
     */
    public CroppedResult getCroppedImage() {
        int width;
        int height;

        switch (scaleType) {
            case SCALE_TYPE_LANDSCAPE:
                width = 2000;
                height = 1500;
                break;
            case SCALE_TYPE_PORTRAIT:
                width = 1500;
                height = 2000;
                break;
            case SCALE_TYPE_ORIGINAL:
            default:
                width = 2000;
                height = 2000;
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        // Sets bitmap filtering on every draw, so the scaled bitmap is smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();

        // The fill is the view's background colour when it is a plain colour drawable, white
        // otherwise, so uncovered areas match what is on screen.
        int color = Color.WHITE;
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        canvas.drawColor(color);

        CroppedResult cr;

        if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
            Matrix matrix = new Matrix();

            float x = imageView.getX();
            float y = imageView.getY();

            int ivw = imageView.getWidth();
            int ivh = imageView.getHeight();
            // Each scale maps bitmap pixels to the image view's on-screen size, then screen to
            // output. With the view 1000 px wide, output 2000, the image view 1333 px and the
            // bitmap 400 px, sx = (1333 / 400) × 2 ≈ 6.67.
            float sx = ((float) ivw * 1 / bitmap.getWidth()) * width / getWidth();
            float sy = ((float) ivh * 1 / bitmap.getHeight()) * height / getHeight();

            float tx = width * x / getWidth();
            float ty = height * y / getHeight();

            PointF p1 = new PointF();
            PointF p2 = new PointF();
            // The four edges are clamped to the view: a negative offset gives 0 and a far edge
            // past the view gives 1. The rect is built as left p2.x, top p1.y, right p1.x, bottom
            // p2.y. A 900 × 450 image at (50, 275) in a 1000 × 1000 view gives (0.05, 0.275, 0.95,
            // 0.725).
            if (x <= 0) {
                p2.x = 0;
            } else {
                p2.x = (float) 1f * x / getWidth();
            }
            if (y <= 0) {
                p1.y = 0;
            } else {
                p1.y = (float) 1f * y / getHeight();
            }
            if (ivh + y > getHeight()) {
                p2.y = 1f;
            } else {
                p2.y = (float) (ivh + y) * 1f / getHeight();
            }
            if (ivw + x > getWidth()) {
                p1.x = 1f;
            } else {
                p1.x = (float) (ivw + x) * 1f / getWidth();
            }
            RectF rect = new RectF(p2.x, p1.y, p1.x, p2.y);

            matrix.postScale(sx, sy);
            matrix.postTranslate(tx, ty);
            canvas.drawBitmap(bitmap, matrix, paint);

            // Recording the on-screen values here is what lets restoreFromCropInfo and
            // applyCropInfo rebuild this layout later.
            if (cropInfo != null) {
                cropInfo.setWidth(ivw);
                cropInfo.setHeight(ivh);
                cropInfo.setX(x);
                cropInfo.setY(y);
                cropInfo.setCropMode(cropMode);
                cropInfo.setDegrees(rotation);
                cropInfo.setColor(color);
                cropInfo.setScaleType(scaleType);
            }

            cr = new CroppedResult(result, rect);
        } else {
            cr = new CroppedResult(result, null);
        }

        return cr;
    }

    /**
     * Pair of the output bitmap (first) and the visible-region rect (second).
     */
    public static class CroppedResult extends Pair<Bitmap, RectF> {
        public Bitmap getBitmap() {
            return first;
        }

        public RectF getRect() {
            return second;
        }

        public CroppedResult(Bitmap bitmap, RectF rect) {
            super(bitmap, rect);
        }
    }

    /**
     * Runs only if the view fits the frame along at least one axis. The non-animated path sets the
     * translation directly, unlike the animated path.
     */
    public void centerView(View view, boolean animated) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp.width <= getWidth() || lp.height <= getHeight()) {
            // Offsets are half the leftover space, negative on an axis where the view is larger
            // than this frame.
            float x = (getWidth() - lp.width) / 2f;
            float y = (getHeight() - lp.height) / 2f;
            if (animated) {
                view.animate()
                        .translationXBy(x - view.getX())
                        .translationYBy(y - view.getY())
                        .setDuration(getContext().getResources().getInteger(R.integer.default_anim_duration))
                        .start();
            } else {
                view.setTranslationX(x);
                view.setTranslationY(y);
            }
        }
    }

}
