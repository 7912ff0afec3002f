/*
 * Keeps the matrices that place a content texture inside a GPUImageView and turns touch gestures
 * on that view into pans and pinch zooms. Once attach has run, touch events go to a scale detector
 * and a gesture detector, which change modelMatrix through onScale and translateBy. Lifting the
 * finger runs springBack, whose animator calls setAbsorbingOffset on each frame to slide the
 * texture back into view. Flip and 90-degree rotation are kept apart from modelMatrix and are
 * applied each time getMatrix builds the combined matrix. Changes notify the optional listener and
 * request a render, and most methods read gpuImageView, so they need attach first.
 */
package com.by.butter.camera.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.support.annotation.Keep;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class TextureTransformation {

    private static final String TAG = "TextureTransformation";
    /**
     * Each rotate call adds this many degrees and wraps modulo 360, so rotation is only ever 0,
     * 90, 180 or 270.
     */
    private static final int ROTATION_STEP = 90;
    private static final int DEFAULT_ROTATION = 0;

    /**
     * Codes passed to onTransform: MOTION_DOWN on touch down, MOTION_UP on lift after spring-back
     * has started, and MOTION_NONE for every gesture step and programmatic change.
     */
    public static final int MOTION_NONE = -1;
    public static final int MOTION_DOWN = 0;
    public static final int MOTION_UP = 1;

    /**
     * Source retention only, so it marks int parameters that carry the motion codes without any
     * runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransformMotion {
    }


    /**
     * modelMatrix holds pan, zoom and fit scale. projectionMatrix and mvpMatrix are rebuilt on
     * every getMatrix call. savedMatrix holds a copy of modelMatrix between saveMatrix and
     * restoreMatrix.
     */
    private float[] modelMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private float[] mvpMatrix = new float[16];
    private float[] savedMatrix = new float[16];

    private boolean flipped = false;
    private boolean fitToScreen = true;
    private float rotation = DEFAULT_ROTATION;
    private boolean hasSavedMatrix;
    /**
     * translateX/Y are the total pixel pan that one spring-back spreads over its run. lastOffset
     * is the animator fraction already applied.
     */
    private float translateX;
    private float translateY;
    private float lastOffset = 0.f;
    /**
     * Only the height/width ratio of the content size is used, and these values stay in effect
     * until setContentSize replaces them.
     */
    private int contentWidth = 1080;
    private int contentHeight = 1920;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ObjectAnimator absorbAnimator;
    private GPUImageView gpuImageView;
    private TransformListener listener;

    public TextureTransformation(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        // The animator finds setAbsorbingOffset by the property name "absorbingOffset" and drives
        // it from 0 to 1. @Keep on that setter stops code shrinking from removing or renaming it.
        absorbAnimator = ObjectAnimator.ofFloat(this, "absorbingOffset", 0.f, 1.f);
        absorbAnimator.setInterpolator(new DecelerateInterpolator());

        Matrix.setIdentityM(modelMatrix, 0);
    }

    // move the image according to the panning distance
    public void translateBy(float distanceX, float distanceY) {
        // normalized screen coordinate as OpenGL coordinate
        float deltaX = distanceX / gpuImageView.getWidth();
        // The deltas are fractions of the view size. X is negated when applied and Y is not,
        // because scroll distances are previous minus current position and clip-space y points up
        // while screen y points down.
        float deltaY = distanceY / gpuImageView.getHeight();

        // translate screen coordinate to OpenGL clip coordinate
        float[] matrix = getMatrix(gpuImageView.getWidth(), gpuImageView.getHeight());

        // With w = 0 both vectors ignore translation, so widthRatio is how far x moves per unit
        // under the full transform. For example, at 2x zoom a drag of 10% of the width gives 0.2
        // in clip span, and dividing by 2 gives 0.1 model units, which the zoom turns back into
        // 0.2. The texture then follows the finger at any zoom.
        float[] origin = new float[]{0, 0, 0, 0};
        float[] diagonal = new float[]{1, 1, 0, 0};
        float[] transformedOrigin = origin.clone();
        float[] transformedDiagonal = diagonal.clone();

        Matrix.multiplyMV(transformedOrigin, 0, matrix, 0, origin, 0);
        Matrix.multiplyMV(transformedDiagonal, 0, matrix, 0, diagonal, 0);

        float widthRatio = Math.abs(transformedDiagonal[0] - transformedOrigin[0]) / (diagonal[0] - origin[0]);

        // apply translation to model matrix
        Matrix.translateM(modelMatrix, 0, -deltaX * 2 / widthRatio, deltaY * 2 / widthRatio, 0);

        if (listener != null) {
            listener.onTransform(TextureTransformation.MOTION_NONE);
        }

        gpuImageView.requestRender();
    }

    public void setListener(TransformListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any existing touch listener on the view. It must run before any method that reads
     * gpuImageView.
     */
    public void attach(GPUImageView gpuImageView) {
        this.gpuImageView = gpuImageView;
        gpuImageView.setOnTouchListener(touchListener);
    }

    /**
     * A running spring-back is ended first, while gpuImageView is still set, because end() jumps
     * to the final value and so calls translateBy one more time. After the field is cleared the
     * touch listener ignores events.
     */
    public void detach(GPUImageView gpuImageView) {
        if (absorbAnimator != null && absorbAnimator.isRunning()) {
            absorbAnimator.end();
        }
        this.gpuImageView = null;
        gpuImageView.setOnTouchListener(null);
    }

    /**
     * Resets the model matrix to the current fit mode and re-renders.
     */
    public void refresh() {
        resetFit();
        if (listener != null) {
            listener.onTransform(MOTION_NONE);
        }
        gpuImageView.requestRender();
    }

    // this method is called each time finger got raised.
    // if current texture is off screen or partially off screen, a spring back effect will be animated
    private void springBack() {
        // Only fit mode springs back. Bounds are pixels from the view centre with y up. On each
        // axis, a texture smaller than the view is recentred. Otherwise an edge that has moved
        // inside the view is pushed back to the view edge. Example: view width 1080, texture x
        // from -400 to 1200; -400 > -540, so translateX = 140, and translateBy negates that to
        // move the texture 140 px left.
        if (fitToScreen) {
            int width = gpuImageView.getWidth();
            int height = gpuImageView.getHeight();
            RectF textureRect = getTextureBounds();

            if (textureRect.width() < width) {
                translateX = textureRect.centerX();
            } else {
                if (textureRect.left > -width / 2) {
                    translateX = textureRect.left - -width / 2;
                } else if (textureRect.right < width / 2) {
                    translateX = textureRect.right - width / 2;
                } else {
                    translateX = 0;
                }
            }

            if (textureRect.height() < height) {
                translateY = textureRect.centerY();
            } else {
                if (textureRect.bottom < height / 2) {
                    translateY = textureRect.bottom - height / 2;
                } else if (textureRect.top > -height / 2) {
                    translateY = textureRect.top - -height / 2;
                } else {
                    translateY = 0;
                }
            }

            // Resetting lastOffset means the first frame applies only its own fraction of the pan.
            lastOffset = 0.f;
            absorbAnimator.start();
        }
    }

    // get the corners of a texture on screen coordinate
    private RectF getTextureBounds() {
        // Maps the corners of the clip square through the full matrix with w = 1, so translation
        // counts, then scales by half the view size. An untransformed texture in a 1080-wide view
        // spans -540 to 540. With flip or rotation, left may exceed right.
        int screenWidth = gpuImageView.getWidth();
        int screenHeight = gpuImageView.getHeight();
        float[] matrix = getMatrix(screenWidth, screenHeight);
        float[] topLeft = new float[]{-1, -1, 0, 1};
        float[] bottomRight = new float[]{1, 1, 0, 1};
        float[] transformedTopLeft = new float[4];
        float[] transformedBottomRight = new float[4];

        Matrix.multiplyMV(transformedTopLeft, 0, matrix, 0, topLeft, 0);
        Matrix.multiplyMV(transformedBottomRight, 0, matrix, 0, bottomRight, 0);

        return new RectF(transformedTopLeft[0] * (screenWidth / 2), transformedTopLeft[1] * (screenHeight / 2), transformedBottomRight[0] * (screenWidth / 2), transformedBottomRight[1] * (screenHeight / 2));
    }

    /**
     * Returns false only when the texture both intersects and contains the whole view, meaning no
     * part of the view is uncovered.
     */
    public boolean isTextureOutside() {
        final int screenWidth = gpuImageView.getWidth();
        final int screenHeight = gpuImageView.getHeight();
        final RectF screenRect = new RectF(-screenWidth / 2f, -screenHeight / 2f, screenWidth / 2f, screenHeight / 2f);
        final RectF textureRect = getTextureBounds();
        float left = textureRect.left;
        float right = textureRect.right;
        float top = textureRect.top;
        float bottom = textureRect.bottom;
        // After these swaps, left and top hold the larger coordinates, so set(right, bottom, left,
        // top) stores the rectangle smallest-first, as the RectF tests expect.
        if (!(left > right)) {
            left = textureRect.right;
            right = textureRect.left;
        }
        if (!(top > bottom)) {
            top = textureRect.bottom;
            bottom = textureRect.top;
        }
        textureRect.set(right, bottom, left, top);
        Logger.log(TAG, "texture rect: " + textureRect);
        Logger.log(TAG, "canvas rect: " + screenRect);
        final boolean intersect = screenRect.intersects(right, bottom, left, top);
        final boolean textureRectLarger = textureRect.contains(screenRect);
        Logger.log(TAG, "intersects " + intersect);
        Logger.log(TAG, "textureLarger " + textureRectLarger);
        return !(textureRectLarger && intersect);
    }


    /**
     * Each animation frame applies only the change in fraction times the total pan, so across the
     * run the whole translateX/Y is applied. For example, offsets 0.3 then 0.55 mean the second
     * frame moves 0.25 of it. Y is negated because the bounds use y up while translateBy takes
     * screen-style distances.
     */
    @SuppressWarnings("unused")
    @Keep
    public void setAbsorbingOffset(float offset) {
        float deltaOffset = offset - lastOffset;
        float deltaX = deltaOffset * translateX;
        float deltaY = -deltaOffset * translateY;
        translateBy(deltaX, deltaY);
        lastOffset = offset;
    }

    // this method will apply fit-to-screen or fill-screen mode to current texture and reset the model matrix.
    public void resetFit() {
        // Both ratios are height/width. Fill mode always rescales. Fit mode rescales only when the
        // content is wider in aspect than the view and otherwise leaves identity. Any earlier pan
        // and zoom are discarded.
        Matrix.setIdentityM(modelMatrix, 0);
        float contentRatio = (float) contentHeight * 1.0f / (float) contentWidth;
        float screenRatio = (float) gpuImageView.getHeight() * 1.0f / (float) gpuImageView.getWidth();
        if (!fitToScreen) {
            scaleToFill(contentRatio, screenRatio);
        } else if (contentRatio < screenRatio) {
            // fit to screen if image is wider in aspect ratio than screen
            scaleToFit(contentRatio, screenRatio);
        }
    }

    /**
     * Every branch shrinks by at least 1.1. Landscape example: content 0.75, screen 0.5 < 0.675,
     * so scale is 2.2 and the model shrinks to about 0.45. Portrait example: content 1.78, screen
     * 2, so scale is 2/1.78*1.1, about 1.24, and the model is multiplied by about 0.81.
     */
    private void scaleToFill(float contentRatio, float screenRatio) {
        float scale;
        if (contentRatio < 1.f) {
            // landscape texture
            if (screenRatio < contentRatio * 0.9f) {
                scale = 1.f / screenRatio * 1.1f;
                Matrix.scaleM(modelMatrix, 0, 1f / scale, 1f / scale, 1);
            } else {
                Matrix.scaleM(modelMatrix, 0, 1f / 1.1f, 1f / 1.1f, 1);
            }
        } else {
            // portrait texture
            scale = (screenRatio > contentRatio ?
                    screenRatio / contentRatio : contentRatio / screenRatio) * 1.1f;
            Matrix.scaleM(modelMatrix, 0, 1f / scale, 1f / scale, 1);
        }
    }

    /**
     * Example: content ratio 1.5 and screen ratio 2 give scale 0.75, so the model is enlarged by
     * 1/0.75, about 1.33.
     */
    private void scaleToFit(float contentRatio, float screenRatio) {
        float scale;
        scale = contentRatio / screenRatio;
        Matrix.scaleM(modelMatrix, 0, 1f / scale, 1f / scale, 1f);
    }

    /**
     * Flip lives outside modelMatrix, so resetFit, saveMatrix and restoreMatrix leave it
     * unchanged.
     */
    public void toggleFlip() {
        flipped = !flipped;
        if (listener != null) {
            listener.onTransform(MOTION_NONE);
        }
        gpuImageView.requestRender();
    }

    /**
     * Rotation is also kept outside modelMatrix. At 90 and 270 degrees, getMatrix swaps the view
     * ratio.
     */
    public void rotate() {
        rotation += ROTATION_STEP;
        rotation %= 360;
        if (listener != null) {
            listener.onTransform(MOTION_NONE);
        }
        gpuImageView.requestRender();
    }

    /**
     * Switching mode rebuilds modelMatrix through resetFit, which discards the current pan and
     * zoom.
     */
    public void toggleFitMode() {
        fitToScreen = !fitToScreen;
        resetFit();
        if (listener != null) {
            listener.onTransform(MOTION_NONE);
        }
        gpuImageView.requestRender();
    }

    /**
     * Copies the current model, then replaces it with a fresh fill-mode scale whatever fitToScreen
     * is. A second call before restoreMatrix overwrites the copy with that fill matrix.
     */
    public void saveMatrix() {
        System.arraycopy(modelMatrix, 0, savedMatrix, 0, modelMatrix.length);
        hasSavedMatrix = true;
        Matrix.setIdentityM(modelMatrix, 0);
        scaleToFill(
                (float) contentHeight * 1.0f / (float) contentWidth,
                (float) gpuImageView.getHeight() * 1.0f / (float) gpuImageView.getWidth()
        );
        if (listener != null) {
            listener.onTransform(MOTION_NONE);
        }
        gpuImageView.requestRender();
    }

    /**
     * Clearing hasSavedMatrix makes each saved copy restorable only once, and later calls do
     * nothing.
     */
    public void restoreMatrix() {
        if (hasSavedMatrix) {
            hasSavedMatrix = false;
            System.arraycopy(savedMatrix, 0, modelMatrix, 0, savedMatrix.length);
            if (listener != null) {
                listener.onTransform(MOTION_NONE);
            }
            gpuImageView.requestRender();
        }
    }

    public boolean isFitToScreen() {
        return fitToScreen;
    }

    /**
     * getMatrix uses the new ratio immediately, but modelMatrix keeps its old fit scale until
     * resetFit or refresh runs.
     */
    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
    }

    /**
     * The orthographic y range of ±screenRatio/contentRatio keeps the texture's aspect. For
     * example, content 1.78 in a view of ratio 2 gives ±1.125. The result is model × rotation ×
     * projection, so vertices pass through projection, then rotation, then model. Flip
     * post-multiplies and mirrors x before all of them. The returned array is a field reused on
     * the next call.
     */
    public float[] getMatrix(int viewportWidth, int viewportHeight) {
        float screenRatio;
        if (rotation % 180 == 0) {
            screenRatio = ((float) viewportHeight * 1.0f / (float) viewportWidth);
        } else {
            screenRatio = ((float) viewportWidth * 1.0f / (float) viewportHeight);
        }
        float contentRatio = (float) contentHeight * 1.0f / (float) contentWidth;

        // similar with Matrix#orthoM(m, offset, -1, 1, -height/width, height/width, -1, 1);
        Matrix.orthoM(projectionMatrix, 0, -1, 1, -screenRatio / contentRatio, screenRatio / contentRatio, -1, 1);

        // apply rotation around z axis
        float[] rotationMatrix = new float[16];
        Matrix.setRotateM(rotationMatrix, 0, rotation, 0, 0, -1);

        float[] translucent = new float[16];
        Matrix.multiplyMM(translucent, 0, rotationMatrix, 0, projectionMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, modelMatrix, 0, translucent, 0);

        if (flipped) {
            Matrix.scaleM(mvpMatrix, 0, -1, 1, 1);
        }

        return mvpMatrix;
    }

    /**
     * getScaleFactor is the change since the previous event, so zoom accumulates in modelMatrix.
     * Scaling is about the matrix origin, and the detector's focus point is not read.
     */
    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // scale image by model matrix
            float scaleFactor = detector.getScaleFactor();
            Matrix.scaleM(modelMatrix, 0, scaleFactor, scaleFactor, 1);

            if (listener != null) {
                listener.onTransform(MOTION_NONE);
            }
            gpuImageView.requestRender();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // not used
        }
    };
    /**
     * Only scroll is handled. Its distances are previous minus current position, which translateBy
     * expects.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            translateBy(distanceX, distanceY);
            return true;
        }
    };
    /**
     * Both detectors see every event, the scale detector first. Returning true consumes the event
     * so the view keeps receiving the gesture. While detached, events are left unconsumed.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            int action = event.getActionMasked();

            if (gpuImageView != null) {
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (listener != null) {
                            listener.onTransform(MOTION_DOWN);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // springBack runs before MOTION_UP is sent, so the listener sees the
                        // spring-back already under way.
                        springBack();
                        if (listener != null) {
                            listener.onTransform(MOTION_UP);
                        }
                        break;
                }
                result = true;
            }
            return result;
        }
    };

    /**
     * Receives one of the MOTION_ codes after each change.
     */
    public interface TransformListener {
        void onTransform(@TransformMotion int event);
    }

}
