/*
 * Keeps the pan, zoom, rotation and flip of a texture drawn in an OpenGL viewport, and turns
 * touches into changes of that state. Once attach installs the touch listener, handleTouch feeds a
 * scale detector (zoomBy) and a scroll detector (handleScroll). handleScroll adjusts each drag
 * against alignment lines, using previewTranslate and computeTextureRect, before translateBy
 * applies it. computeViewMatrix builds the vertex matrix and getTransformMatrix the
 * texture-coordinate matrix, and both write the shared projectionMatrix. Both read the sizes given
 * to setViewport and setContentSize, so those should be current, while getVisibleRect and
 * applyCrop share a space 3000 units wide, and state changes are reported through Listener.
 */
package com.by.butter.camera.util.edit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.butter.camera.entity.edit.AlignmentGroup;

import app.image.loader.Matrices;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.by.butter.camera.util.Logger;

/**
 * 管理 Texture 的 Crop, Scale, Offset, Rotate
 * 注意这样一个概念：
 * 有两个坐标系:
 *  - 显示坐标系
 *  - 内容坐标系
 * 这两个坐标系没有一个必定的绝对转换关系，所以需要通过 {@link #setContentSize(int, int)} 设置内容坐标系
 * 由于内容可能被 {@link #rotate90()} 影响，所以坐标系应该一直设置为未经 rotate 影响的坐标系，也即是内容原始坐标系
 * {@link #fitInside} 控制图像是在框内(fit inside 框，图像内容可能不溢出框，遮挡)还是框外(overflow 框，图像内容必定不会在框内部被遮挡)
 *
 * 内容坐标系的中心点会一直与显示坐标系中心点重合
 */

public class TextureTransformation {

    public static final boolean DEBUG = false;

    public static final int EVENT_CHANGED = -1;
    public static final int EVENT_DOWN = 0;
    public static final int EVENT_UP = 1;
    public static final int ANCHOR_START = 0;
    public static final int ANCHOR_END = 1;
    /**
     * Flags is a bit set: value 1 marks a horizontal flip (toggled by toggleFlipHorizontal with no
     * named constant) and this bit, 16, a vertical flip; both may be set together.
     */
    public static final int FLAG_FLIP_VERTICAL = 1 << 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FLAG_FLIP_VERTICAL})
    public @interface Flip {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EVENT_CHANGED, EVENT_DOWN, EVENT_UP})
    public @interface TransformMotion {

    }

    // Matrix sent to shader.
    public float[] modelMatrix = new float[16];
    /**
     * Scratch array shared by computeViewMatrix and getTransformMatrix; each call rewrites it, and
     * computeViewMatrix returns this very array, so a result kept from it changes on the next
     * matrix call.
     */
    public float[] projectionMatrix = new float[16];
    /**
     * When true the content covers the view: the side that is relatively shorter matches the view
     * and the other overflows. When false the whole content sits inside the view, and resetScale
     * shrinks it to 0.8.
     */
    public boolean fitInside = true;

    /**
     * Scale multiplies the drawn content size, translate is in normalized units (a full view width
     * is 2 at scale 1), rotation is in degrees about the view axis.
     */
    public static class Transform {
        public float scale = 1f;
        public float translateX = 0;
        public float translateY = 0;
        public float rotation;
        public int flags;

        /**
         * Keeps rotation and flags, so crop and fit changes leave the turn and flips in place.
         */
        private void resetScaleAndOffset() {
            scale = 1f;
            translateX = 0f;
            translateY = 0f;
        }

        private void resetAll() {
            scale = 1f;
            translateX = 0f;
            translateY = 0f;
            rotation = 0f;
            flags = 0;
        }

        private void copyFrom(@NonNull Transform another) {
            this.scale = another.scale;
            this.translateX = another.translateX;
            this.translateY = another.translateY;
            this.rotation = another.rotation;
            this.flags = another.flags;
        }
    }

    /**
     * Snapshot written by save and copied back by restore; stateSaved makes restore a no-op
     * without a prior save and stops a second restore from reapplying it.
     */
    public Transform savedTransform = new Transform();
    public Transform transform = new Transform();
    public boolean stateSaved;

    /**
     * Unrotated content size; only its width/height ratio enters computeOrtho and applyCrop.
     */
    public int contentWidth = 1080;
    public int contentHeight = 1920;

    // viewport X, Y is the viewport location, this is used to detect
    // whether the touch motion is within bounds
    public int viewX = 0;
    public int viewY = 0;

    // viewport width and height
    public int viewWidth = 1080;
    public int viewHeight = 1920;

    public Listener listener;
    /**
     * Last result of computeTextureRect, in pixels about the view centre with y up, so its top is
     * the larger y and height() is zero or negative.
     */
    public RectF textureRect = new RectF();

    /**
     * The plain groups hold the view's edge and centre lines (from updateAlignmentLines); the
     * guide groups hold the texture's edges and centre (from updateGuidesFromRect) during a
     * one-finger drag.
     */
    public AlignmentGroup verticalGroup;
    public AlignmentGroup horizontalGroup;
    public AlignmentGroup verticalGuideGroup;
    public AlignmentGroup horizontalGuideGroup;

    /**
     * Set when a second pointer goes down and cleared when a non-last pointer lifts; while set,
     * drags move the content with no alignment adjustment.
     */
    public boolean touching;
    public View view;

    /**
     * Field initializers, including the listener fields declared further down, run before this
     * body, so both detectors receive non-null listeners.
     */
    public TextureTransformation(Context context) {
        horizontalGroup = new AlignmentGroup(context, 0);
        verticalGroup = new AlignmentGroup(context, 1);
        horizontalGuideGroup = new AlignmentGroup(context, 0);
        verticalGuideGroup = new AlignmentGroup(context, 1);
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * onTransformChanged gets EVENT_CHANGED after a state change, or EVENT_DOWN/EVENT_UP at the
     * start and end of a touch; onAlignmentChanged gets the OR of both groups' masks on each
     * one-finger drag step.
     */
    public interface Listener {
        void onAlignmentChanged(int mask);

        void onTransformChanged(@TransformMotion int motionEvent);
    }

    public ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return handleScale(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to deliver onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // do nothing
        }
    };
    /**
     * Only scrolls are handled; their distances are the previous position minus the current one.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return handleScroll(e1, e2, distanceX, distanceY);
        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return handleTouch(event);
        }

    };
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;

    /**
     * Each rotate90 adds -90, so rotation steps through 0, -90, -180, -270 and back to 0 by the
     * modulo in rotateBy.
     */
    public static final int ROTATE_LEFT_DEGREES = -90;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Pixels to normalized units: a full view width is 2, and dividing by scale cancels the model
     * scale so, at rotation 0, content moves by the same pixel count. E.g. 540 px in a 1080 px
     * view at scale 2 gives 0.5.
     */
    private float toNormalizedX(float distanceX) {
        // translate to [-1, 1] and vertical coordinate to standard
        return distanceX / viewWidth * 2f / transform.scale;
    }

    /**
     * Same as the x case, negated because screen y grows downward while this space has y up; e.g.
     * 960 px in a 1920 px view at scale 1 gives -1.
     */
    private float toNormalizedY(float distanceY) {
        // translate to [-1, 1] and vertical coordinate to standard
        return -distanceY / viewHeight * 2f / transform.scale;
    }

    /**
     * Inclusive bounds; callers pass raw screen coordinates, so viewX and viewY must be screen
     * positions for the test to match.
     */
    private boolean containsPoint(float x, float y) {
        return viewX <= x && x <= viewX + viewWidth && viewY <= y && y <= viewY + viewHeight;
    }

    // Translate the texture temporarily to update textureRect, then restore the translation
    private void previewTranslate(float previewX, float previewY) {
        transform.translateX += previewX;
        transform.translateY += previewY;
        computeTextureRect();
        transform.translateX -= previewX;
        transform.translateY -= previewY;
    }

    /**
     * Takes pixel distances in onScroll's sign; since the model matrix subtracts translate, a
     * positive x distance moves content left and a positive y distance moves it up, so the content
     * follows the finger.
     */
    private void translateBy(float distanceX, float distanceY) {
        float dx = toNormalizedX(distanceX);
        float dy = toNormalizedY(distanceY);

        transform.translateX += dx;
        transform.translateY += dy;

        if (listener != null) listener.onTransformChanged(EVENT_CHANGED);
    }

    /**
     * Java's % keeps the dividend's sign, so rotation stays within (-360, 360): -270 plus -90
     * gives -360, which becomes -0 and compares equal to 0 in the rotation checks.
     */
    public void rotateBy(int degrees) {
        transform.rotation += degrees;
        transform.rotation %= 360.f;

        if (listener != null) listener.onTransformChanged(EVENT_CHANGED);
    }

    /**
     * Sets scale 1 with fitInside and 0.8 without, clears the offset and keeps rotation and flags;
     * it notifies no listener, so callers that need a redraw notify themselves.
     */
    private void resetScale() {
        transform.resetScaleAndOffset();
        if (fitInside) {
            transform.scale = 1f;
        } else {
            transform.scale = 0.8f;
        }

    }

    /**
     * Multiplicative: pinch steps of 1.1 and then 1.2 give 1.32 times the earlier scale.
     */
    private void zoomBy(float scaleFactor) {
        transform.scale *= scaleFactor;

        if (listener != null) {
            listener.onTransformChanged(EVENT_CHANGED);
        }
    }

    /**
     * Flips only the vertical bit; the horizontal bit is untouched.
     */
    public void toggleFlipVertical() {
        if (isFlipVertical()) {
            transform.flags = transform.flags & (~FLAG_FLIP_VERTICAL);
        } else {
            transform.flags = transform.flags | FLAG_FLIP_VERTICAL;
        }
        if (listener != null) {
            listener.onTransformChanged(EVENT_CHANGED);
        }
    }

    public boolean isFlipVertical() {
        return (transform.flags & FLAG_FLIP_VERTICAL) != 0;
    }

    /**
     * Flips only the bit of value 1; the vertical bit is untouched.
     */
    public void toggleFlipHorizontal() {
        if (isFlipHorizontal()) {
            transform.flags = transform.flags & (~1);
        } else {
            transform.flags = transform.flags | 1;
        }
        if (listener != null) {
            listener.onTransformChanged(EVENT_CHANGED);
        }
    }

    public boolean isFlipHorizontal() {
        return (transform.flags & 1) != 0;
    }


    /**
     * Still signed, e.g. -90 rather than 270.
     */
    public float getRotation() {
        return transform.rotation % 360.f;
    }

    /**
     * Texture-coordinate matrix: the ortho uses direct bounds, which shrink the longer axis (the
     * inverse of computeViewMatrix's stretch), the flip is folded in, then translate 0.5 after
     * scale 0.5 maps [-1,1] onto the [0,1] texture range, -1 to 0 and 1 to 1.
     */
    public float[] getTransformMatrix() {
        // Writes into the shared projectionMatrix, overwriting any array earlier returned by
        // computeViewMatrix.
        float[] textureMatrix = projectionMatrix;
        // Step 0: Apply ortho
        computeOrtho(textureMatrix, viewWidth, viewHeight, true);
        float[] transformMatrix = Matrices.identity();

        // Step 1.5: Apply flip
        if (transform.flags != 0) {
            float scaleX = isFlipHorizontal() ? -1.f : 1.f;
            float scaleY = isFlipVertical() ? -1.f : 1.f;
            Matrix.scaleM(textureMatrix, 0, scaleX, scaleY, 1.f);
        }

        // Step 2: Apply MVP
        Matrix.translateM(transformMatrix, 0, 0.5f, 0.5f, 0f);
        Matrix.scaleM(transformMatrix, 0, 0.5f, 0.5f, 1f);
        Matrix.rotateM(transformMatrix, 0, transform.rotation, 0f, 0f, 1f);
        float[] product = new float[16];
        Matrix.multiplyMM(product, 0, transformMatrix, 0, textureMatrix, 0);
        transformMatrix = product;


        // Applied to a point these two steps give p/scale + translate, reversing the model's
        // scale·(p − translate): with scale 2 and translate 0.25, p = 1 gives 0.75, and the model
        // maps 0.75 back to 2·(0.75 − 0.25) = 1.
        final float scale = transform.scale;
        Matrix.scaleM(transformMatrix, 0, 1f / scale, 1f / scale, 1f);
        Matrix.translateM(transformMatrix, 0, transform.translateX * scale, transform.translateY * scale, 0f);

        return transformMatrix;
    }

    /**
     * Replaces every flip bit at once and, unlike the toggles, notifies no listener.
     */
    public void setFlags(int flags) {
        transform.flags = flags;
    }

    /**
     * Maps the content quad's corners through computeViewMatrix and returns their bounds, with the
     * turn undone, in a space 3000 units wide, y down, and as tall as the view's ratio gives, the
     * same space applyCrop reads. E.g. a 1080×1920 view gives 3000×5333 by integer division.
     */
    public RectF getVisibleRect() {
        int width = 3000;
        int height = getViewHeight() * width / getViewWidth();
        float scaleX = width * 1.f;
        float scaleY = height * 1.f;

        float[] viewMatrix = computeViewMatrix(width, height);

        final float[] bl = new float[]{-1, -1, 0, 1f};
        final float[] tr = new float[]{1, 1, 0, 1f};
        final float[] rotatedBl = new float[4];
        final float[] rotatedTr = new float[4];
        Matrix.multiplyMV(rotatedBl, 0, viewMatrix, 0, bl, 0);
        Matrix.multiplyMV(rotatedTr, 0, viewMatrix, 0, tr, 0);

        float left = rotatedBl[0], top = rotatedBl[1], right = rotatedTr[0], bottom = rotatedTr[1];
        float resultLeft = 0f, resultTop = 0f, resultRight = 0f, resultBottom = 0f;

        // degrees none
        if (transform.rotation == 0) {
            // Corner x runs from -1 to 1 and maps to 0 to W; y is inverted so 1 maps to 0. The
            // other cases first undo the turn: -180 negates both axes, -90 and -270 swap them with
            // one sign change. Any other rotation leaves all four at 0, giving an empty rect.
            resultLeft = left * (scaleX / 2f) + (scaleX / 2f);
            resultRight = right * (scaleX / 2f) + (scaleX / 2f);
            resultBottom = (scaleY / 2f) - bottom * (scaleY / 2f);
            resultTop = (scaleY / 2f) - top * (scaleY / 2f);
        }

        // degrees -90
        if (transform.rotation == -90) {
            resultLeft = (scaleX / 2f) - top * (scaleX / 2f);
            resultRight = (scaleX / 2f) - bottom * (scaleX / 2f);
            resultBottom = (scaleY / 2f) - right * (scaleY / 2f);
            resultTop = (scaleY / 2f) - left * (scaleY / 2f);
        }

        // degrees -180
        if (transform.rotation == -180) {
            resultLeft = (scaleX / 2f) - left * (scaleX / 2f);
            resultRight = (scaleX / 2f) - right * (scaleX / 2f);
            resultBottom = bottom * (scaleY / 2f) + (scaleY / 2f);
            resultTop = top * (scaleY / 2f) + (scaleY / 2f);
        }

        // degrees -270
        if (transform.rotation == -270) {
            resultLeft = top * (scaleX / 2f) + (scaleX / 2f);
            resultRight = (scaleX / 2f) + bottom * (scaleX / 2f);
            resultBottom = right * (scaleY / 2f) + (scaleY / 2f);
            resultTop = left * (scaleY / 2f) + (scaleY / 2f);
        }

        // The turned cases can give left > right or top > bottom, so min/max reorder them into a
        // well-formed rect.
        left = Math.min(resultLeft, resultRight);
        top = Math.min(resultTop, resultBottom);
        right = Math.max(resultLeft, resultRight);
        bottom = Math.max(resultTop, resultBottom);

        return new RectF(left, top, right, bottom);
    }

    public void applyCrop(@Nullable RectF cropRect, Boolean fit) {
        if (fit != null) {
            fitInside = fit;
        }
        // A null rect resets to the default scale for the current fitInside and returns without
        // notifying the listener.
        if (cropRect == null) {
            resetScale();
            return;
        }

        // crop rect in project coord
        transform.resetScaleAndOffset();

        // in project coordinate
        float scale = viewWidth * 1f / 3000f;

        // Crop edges from the 3000-wide space into view pixels: with a 1080 px view the factor is
        // 0.36, so a left of 1500 becomes 540.
        float cropLeft = cropRect.left * scale;
        float cropTop = cropRect.top * scale;
        float cropWidth = cropRect.width() * scale;
        float cropHeight = cropRect.height() * scale;

        // When the content is rotated by 90 or 270 degrees, the content width and height are swapped.
        float vw, vh;
        int cw, ch;
        if (transform.rotation % 180 == 0) {
            cw = contentWidth;
            ch = contentHeight;
        } else {
            cw = contentHeight;
            ch = contentWidth;
        }
        vw = viewWidth;
        vh = viewHeight;


        float viewAspect = vw * 1f / vh;
        float contentAspect = cw * 1f / ch;

        boolean heightFit;
        // Same choice as computeOrtho. E.g. 1920×1080 content in a 1080×1920 view with fitInside:
        // 1.78 > 0.56, so heightFit is true and the texture is 3413×1920 in view pixels, by
        // integer division.
        heightFit = (contentAspect > viewAspect && fitInside) || (contentAspect <= viewAspect && !fitInside);

        int adjustedTextureWidth, adjustedTextureHeight;
        if (heightFit) {
            adjustedTextureHeight = viewHeight;
            adjustedTextureWidth = cw * adjustedTextureHeight / ch;
        } else {
            adjustedTextureWidth = viewWidth;
            adjustedTextureHeight = ch * adjustedTextureWidth / cw;
        }

        float widthRatio = cropWidth / adjustedTextureWidth;
        float heightRatio = cropHeight / adjustedTextureHeight;

        // Scale is the crop-to-texture size ratio, so a crop exactly the texture's size gives 1;
        // min is taken with fitInside and max without.
        if (fitInside) {
            transform.scale = Math.min(widthRatio, heightRatio);
        } else {
            transform.scale = Math.max(widthRatio, heightRatio);
        }

        // Pixel offsets that move the crop centre onto the view centre: a centred crop gives 0,
        // one centred 100 px right of it gives -100. translateBy normalizes with the scale just
        // set, and is this path's only listener notification.
        float dx = -(cropWidth / 2f + cropLeft - vw / 2f);
        float dy = -(cropHeight / 2f + cropTop - vh / 2f);
        translateBy(dx, dy);
    }

    /**
     * Switching mode discards the current scale and offset.
     */
    public void setFitInside(boolean fitInside) {
        this.fitInside = fitInside;
        resetScale();
        if (listener != null) {
            listener.onTransformChanged(EVENT_CHANGED);
        }
    }

    /**
     * Pass the unrotated size; the swap for quarter turns happens where it is used. Nothing is
     * recomputed or notified until the next matrix or crop call.
     */
    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
    }

    /**
     * Rebuilds the view's alignment lines; the texture guide lines are refreshed only during
     * drags.
     */
    public void setViewport(int x, int y, int w, int h) {
        viewX = x;
        viewY = y;
        viewWidth = w;
        viewHeight = h;
        updateAlignmentLines();
    }

    /**
     * Vertex matrix: ortho with reciprocal bounds stretches the unit quad to the content's shape,
     * then the model gives rotation·scale·(p − translate). The flip is multiplied on the right, so
     * it acts on the quad first. Returns the shared projectionMatrix array.
     */
    public float[] computeViewMatrix(int width, int height) {
        float[] textureMatrix = projectionMatrix;

        // Step 0: Apply ortho
        computeOrtho(textureMatrix, width, height, false);

        // Step 1: Apply MVP
        // Apply model matrix
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setRotateM(modelMatrix, 0, transform.rotation, 0f, 0f, 1f);
        Matrix.scaleM(modelMatrix, 0, transform.scale, transform.scale, 1f);
        Matrix.translateM(modelMatrix, 0, -transform.translateX, -transform.translateY, 0f);

        // Apply view & projection matrix
        Matrix.multiplyMM(textureMatrix, 0, modelMatrix, 0, textureMatrix, 0);

        // Step 1.5: Apply flip
        if (transform.flags != 0) {
            float scaleX = isFlipHorizontal() ? -1.f : 1.f;
            float scaleY = isFlipVertical() ? -1.f : 1.f;
            Matrix.scaleM(textureMatrix, 0, scaleX, scaleY, 1.f);
        }
        return textureMatrix;
    }

    /**
     * Writes an orthographic projection into {@code dest}; with {@code direct} false the
     * reciprocal bounds are used.
     *
     * @param dest dest matrix.
     */
    private void computeOrtho(float[] dest, int width, int height, boolean direct) {
        float contentWidth = this.contentWidth;
        float contentHeight = this.contentHeight;

        // The content size is the unrotated one, so at -90 or -270 its sides swap and the ratio
        // matches what is drawn.
        if (transform.rotation % 180 != 0) {
            contentWidth = this.contentHeight;
            contentHeight = this.contentWidth;
        }

        float contentRatio = contentWidth * 1f / contentHeight;
        float viewRatio = viewWidth * 1f / viewHeight;

        float left, right, bottom, top;

        // orthoM over [-a, a] scales that axis by 1/a, so direct bounds shrink it and the
        // reciprocal ones stretch it by a. E.g. 1080×3000 content in a 1080×1920 view with
        // fitInside: ratio = 1080·3000/(1080·1920) = 1.5625, so the quad is drawn 1.5625 view
        // heights tall and overflows top and bottom.
        if (contentRatio > viewRatio ? !fitInside : fitInside) {
            float ratio = (width * contentHeight) / (contentWidth * height);
            left = -1;
            right = 1f;
            bottom = -ratio;
            top = ratio;
        } else {
            float ratio = (height * contentWidth) / (contentHeight * width);
            left = -ratio;
            right = ratio;
            bottom = -1;
            top = 1f;
        }
        Matrix.setIdentityM(dest, 0);

        if (direct) {
            float near = -1f;
            float far = 1f;
            Matrix.orthoM(dest, 0,
                    left,
                    right,
                    bottom,
                    top,
                    near, far);
        } else {
            float near = -1f;
            float far = 1f;
            Matrix.orthoM(dest, 0,
                    1f / left,
                    1f / right,
                    1f / bottom,
                    1f / top,
                    near, far);
        }
    }


    /**
     * Snapshots the transform, then turns fitInside off and resets, showing the whole content
     * centred at 0.8; restore copies back only the transform, leaving fitInside false.
     */
    public void save() {
        savedTransform.copyFrom(transform);
        stateSaved = true;
        fitInside = false;
        resetScale();

        if (listener != null) {
            listener.onTransformChanged(EVENT_CHANGED);
        }
    }

    public void restore() {
        // Does nothing unless save ran since the last restore.
        if (!stateSaved) return;
        stateSaved = false;
        transform.copyFrom(savedTransform);

        if (listener != null) {
            listener.onTransformChanged(EVENT_CHANGED);
        }
    }

    public void resetTransform() {
        // Also clears rotation and flags; fitInside and the saved snapshot are kept.
        transform.resetAll();
        if (listener != null) {
            listener.onTransformChanged(EVENT_CHANGED);
        }
    }

    public void rotate90() {
        rotateBy(ROTATE_LEFT_DEGREES);
    }


    private boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float dx = toNormalizedX(distanceX);
        float dy = toNormalizedY(distanceY);

        // With two fingers down, the raw distance is applied with no alignment.
        if (touching) {
            translateBy(distanceX, distanceY);
            return true;
        }

        // textureRect now sits where this step would put the content, so the guides describe the
        // target position.
        previewTranslate(dx, dy);
        updateGuidesFromRect(textureRect);

        // The value onMove returns replaces the raw distance for that axis; x passes the raw x and
        // false, y the raw y and true.
        float alignedDistanceX = horizontalGroup.onMove(horizontalGuideGroup, distanceX, e2.getRawX(), false);
        float alignedDistanceY = verticalGroup.onMove(verticalGuideGroup, distanceY, e2.getRawY(), true);

        int alignMask = 0;
        alignMask |= horizontalGroup.getAlignmentMask();
        alignMask |= verticalGroup.getAlignmentMask();

        boolean xMiddle = horizontalGroup.getPerformAlignMiddle();
        boolean yMiddle = verticalGroup.getPerformAlignMiddle();

        if (xMiddle || yMiddle) {
            // preview the aligned translation to refresh textureRect
            previewTranslate(toNormalizedX(alignedDistanceX), toNormalizedY(alignedDistanceY));
        }
        // right − width/2 is the texture's centre x relative to the view centre; adding its
        // rounded value moves the content that many pixels onto the centre line, e.g. a centre at
        // 12.4 adds 12.
        if (xMiddle) {
            float length = textureRect.right - textureRect.width() / 2f;
            alignedDistanceX += (length > 0 ? 1 : -1) * (float) (Math.round(Math.abs(length)));
        }
        if (yMiddle) {
            // textureRect's top is the larger y and height() is negative, so bottom − height/2 is
            // the centre y; it is subtracted because a positive y distance moves content up.
            float length = textureRect.bottom - textureRect.height() / 2f;
            alignedDistanceY -= (length > 0 ? 1 : -1) * (float) (Math.round(Math.abs(length)));
        }
        if (listener != null) {
            listener.onAlignmentChanged(alignMask);
        }
        translateBy(alignedDistanceX, alignedDistanceY);
        return true;
    }

    private boolean handleScale(ScaleGestureDetector detector) {
        // The factor is the span ratio since the previous event, so applying it each time
        // compounds to the total pinch ratio.
        float scaleFactor = detector.getScaleFactor();
        zoomBy(scaleFactor);
        return true;
    }

    // zoom & translate
    private boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touching = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down outside the viewport means Android sends this
                // gesture's later events elsewhere, so no drag or pinch starts there.
                if (!containsPoint(event.getRawX(), event.getRawY())) {
                    return false;
                }

                if (listener != null) {
                    listener.onTransformChanged(EVENT_DOWN);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTransformChanged(EVENT_UP);
                }
                break;
        }
        // Each accepted event, pointer changes included, goes to both detectors so pinch and
        // scroll are tracked together.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void updateAlignmentLines() {
        // 注意这里使用 x, y 相对于视口的坐标系，原点是视口中心，x:右, y:上
        horizontalGroup.setStartLine(-viewWidth / 2); // left
        // Integer halves: a 1080×1920 view gives lines at -540, 0, 540 and 960, 0, -960.
        horizontalGroup.setMiddleLine(0);
        horizontalGroup.setEndLine(viewWidth / 2); // right

        // Note: this vertical coordinate is to standard
        verticalGroup.setStartLine(viewHeight / 2); // top
        verticalGroup.setMiddleLine(0);
        verticalGroup.setEndLine(-viewHeight / 2); // bottom
    }

    private void updateGuidesFromRect(RectF rect) {
        // Casts truncate toward zero. The vertical lines run top, middle, bottom to match
        // verticalGroup; the min/max take textureRect's y-up order as well as a y-down rect.
        horizontalGuideGroup.setStartLine((int) rect.left);
        horizontalGuideGroup.setMiddleLine((int) (rect.left + rect.width() / 2f));
        horizontalGuideGroup.setEndLine((int) (rect.left + rect.width()));

        float top = rect.top < rect.bottom ? rect.top : rect.bottom;
        float bottom = rect.bottom > rect.top ? rect.bottom : rect.top;
        float height = bottom - top;
        verticalGuideGroup.setStartLine((int) bottom);
        verticalGuideGroup.setMiddleLine((int) (bottom - height / 2f));
        verticalGuideGroup.setEndLine((int) (bottom - height));
    }

    // The center point should always be origin, but dimension is a little tricky to compute:
    // taking the rotation into consideration.
    private RectF computeTextureRect() {
        int width = viewWidth;
        int height = viewHeight;

        float[] viewMatrix = computeViewMatrix(width, height);

        final float[] bl = new float[]{-1, -1, 0, 1f};
        final float[] tr = new float[]{1, 1, 0, 1f};
        Matrix.multiplyMV(bl, 0, viewMatrix, 0, bl, 0);
        Matrix.multiplyMV(tr, 0, viewMatrix, 0, tr, 0);

        float left, top, right, bottom;
        left = bl[0];
        right = tr[0];
        top = bl[1];
        bottom = tr[1];
        // Corners go from [-1,1] to pixels about the view centre; width / 2 is integer division,
        // so a 1081 px view uses 540.
        left *= width / 2;
        top *= height / 2;
        right *= width / 2;
        bottom *= height / 2;

        // After both swaps left holds the larger x and bottom the larger y, so set(right, bottom,
        // left, top) stores min x, max y, max x, min y: a y-up RectF with top above bottom.
        if (left <= right) {
            float t = left;
            left = right;
            right = t;
        }

        if (bottom < top) {
            float t = bottom;
            bottom = top;
            top = t;
        }

        textureRect.set(right, bottom, left, top);
        return textureRect;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    // Check whether texture rect is out of the canvas bounds.
    public boolean isTextureOutOfBounds() {
        // Both rects are centred on the view, and the texture's y values are negated to go from y
        // up to Rect's y down. Returns true unless the texture covers the whole canvas: a texture
        // exactly matching a 1080×1920 view is contained and intersects, so the result is false.
        float width = viewWidth;
        float height = viewHeight;
        Rect canvasRect = new Rect((int) (-width / 2f), (int) (-height / 2f), (int) (width / 2f), (int) (height /2f));
        // Also rewrites the textureRect field and the shared projectionMatrix.
        RectF textureRectF = computeTextureRect();

        int textureLeft = Math.round(textureRectF.left);
        int textureRight = Math.round(textureRectF.right);
        int textureTop = -Math.round(textureRectF.top);
        int textureBottom = -Math.round(textureRectF.bottom);
        Rect textureRect = new Rect();
        textureRect.set(textureLeft, textureTop, textureRight, textureBottom);
        Logger.debug("texture rect: "+ textureRect);
        Logger.debug("canvas rect: "+ canvasRect);
        boolean intersect = canvasRect.intersects(textureLeft,textureTop,textureRight,textureBottom);
        boolean textureLarger = textureRect.contains(canvasRect);
        Logger.debug("intersects " + intersect);
        Logger.debug("textureLarger " + textureLarger);
        return !textureLarger || intersect == false;
    }

    public void attach(View view) {
        // Replaces any touch listener already on the view; one view is tracked at a time and
        // detach clears it.
        this.view = view;
        this.view.setOnTouchListener(touchListener);
    }

    public void detach() {
        // Without an attached view it only logs.
        if (view == null) {
            Logger.e("no view attached");
            return;
        }
        view.setOnTouchListener(null);
        view = null;
    }
}
