/*
 * Turns touches on an attached view into pan, pinch-zoom and reset commands on an ImageOperations.
 * onTouch passes every event to a GestureDetector and a ScaleGestureDetector. While no pinch is in
 * progress, it handles down, move and up itself as a one-finger drag. Drags become offsets
 * normalized around the view center, pinches become a span ratio, and both are pushed straight to
 * the ImageOperations; the final value of each gesture is folded into offsetX/offsetY or baseScale
 * so the next gesture builds on it. The tracking, scaling, scaleEnded and pendingCommit flags keep
 * drags and pinches apart, and a double tap restores the centered, unscaled state.
 */
package app.camera.zoom;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.gradient.render.ImageOperations;
import app.image.loader.AspectFit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TouchZoomListener implements
        View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener {

    public final ImageOperations graphSetter;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    /**
     * Current and drag-start touch positions in view pixels, truncated to int.
     */
    public int touchX;
    public int touchY;
    public int startX;
    public int startY;
    /**
     * Finger spans reported by the scale detector; their ratio is the scale of the current pinch.
     */
    public float startSpan;
    public float currentSpan;
    /**
     * Zoom accumulated from finished pinches. It is multiplied by the live pinch ratio to give the
     * zoom that is sent out.
     */
    public float baseScale;
    public float scale;
    public View targetView;
    /**
     * Drag deltas accumulated from finished drags, in the same normalized units as
     * applyTranslation.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Size supplied through setViewSize. applyTranslation uses it as the fitting bounds, and
     * resetView requires it to be nonzero.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * tracking is set by a one-finger down and is required for both drag and pinch updates.
     * scaleEnded stays set from the end of a pinch until the next up, which blocks dragging with
     * the remaining finger.
     */
    public boolean tracking;
    public boolean scaling;
    public boolean scaleEnded;
    /**
     * Set only by finishDrag, so the applyTranslation that follows adds its delta to the stored
     * offsets.
     */
    public boolean pendingCommit;

    public TouchZoomListener(@NotNull Context context, @NotNull ImageOperations graphSetter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(graphSetter, "graphSetter");
        this.graphSetter = graphSetter;
        // Both detectors call back into this object, so onTouch has to feed them every event.
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.gestureDetector = new GestureDetector(context, this);
        this.baseScale = 1.0f;
        this.scale = 1.0f;
    }

    private final void finishDrag(int x, int y) {
        if (!this.tracking) {
            return;
        }
        // A drag that overlapped a pinch is not committed; tracking then stays set until onTouch
        // clears it on up.
        if (!this.scaling && !this.scaleEnded) {
            this.touchX = x;
            this.touchY = y;
            this.pendingCommit = true;
            this.applyTranslation();
            this.tracking = false;
        }
    }

    private final void dragTo(int x, int y) {
        if (!this.tracking) {
            return;
        }
        if (!this.scaling && !this.scaleEnded) {
            this.touchX = x;
            this.touchY = y;
            this.applyTranslation();
        }
    }

    public final void attachTo(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setOnTouchListener(this);
        this.targetView = view;
    }

    public final void resetView() {
        int width = 0;
        int height = 0;
        // Does nothing until setViewSize has given a nonzero size and the view has been laid out
        // with a nonzero size.
        if (this.viewHeight != 0 && this.viewWidth != 0) {
            View target = this.targetView;
            if (target != null) {
                width = target.getWidth();
            }

            target = this.targetView;
            if (target != null) {
                height = target.getHeight();
            }

            if (width != 0 && height != 0) {
                this.tracking = false;
                this.scaling = false;
                // Putting both start and touch at the center makes applyTranslation produce zero
                // translation and zero delta. Spans of 1 give a scale of 1 and a zoom of 1.
                this.startX = width / 2;
                this.startY = height / 2;
                this.touchX = this.startX;
                this.touchY = this.startY;
                this.startSpan = 1.0F;
                this.currentSpan = 1.0F;
                this.baseScale = 1.0F;
                this.offsetX = 0.0F;
                this.offsetY = 0.0F;
                this.applyTranslation();
                this.applyScale();
            }
        }

    }

    @Override
    public boolean onDoubleTap(@Nullable MotionEvent event) {
        this.resetView();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDown(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(@Nullable MotionEvent event) {
    }

    @Override
    public boolean onScale(@NotNull ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        // Pinch updates are applied only after a one-finger down has started tracking; returning
        // false tells the detector the event was not handled.
        if (!this.tracking) {
            return false;
        } else {
            this.currentSpan = detector.getCurrentSpan();
            this.applyScale();
            return true;
        }
    }

    @Override
    public boolean onScaleBegin(@NotNull ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        this.scaling = true;
        this.scaleEnded = false;
        // Start and current span are equal here, so applyScale sends a ratio of 1 and the zoom
        // stays at baseScale.
        this.startSpan = detector.getCurrentSpan();
        this.currentSpan = detector.getCurrentSpan();
        this.applyScale();
        return true;
    }

    @Override
    public void onScaleEnd(@NotNull ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        if (!this.tracking) {
            this.scaling = false;
        } else {
            this.currentSpan = detector.getCurrentSpan();
            // Setting scaleEnded before applyScale makes it fold the final ratio into baseScale.
            this.scaleEnded = true;
            this.scaling = false;
            this.applyScale();
        }
    }

    @Override
    public boolean onScroll(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(@Nullable MotionEvent event) {
    }

    @Override
    public boolean onSingleTapConfirmed(@Nullable MotionEvent event) {
        this.graphSetter.getZoom();
        return true;
    }

    @Override
    public boolean onSingleTapUp(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(@NotNull View v, @NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        // The detectors see the event first, so a pinch that starts on this event already counts
        // as in progress in the check below.
        this.gestureDetector.onTouchEvent(event);
        this.scaleDetector.onTouchEvent(event);
        // While a pinch is running, drag handling is skipped entirely, including up events.
        if (!this.scaleDetector.isInProgress()) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.startDrag(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    this.finishDrag(x, y);
                    // These resets run even when finishDrag returned early, so the next down
                    // always starts from a clear state.
                    this.scaleEnded = false;
                    this.tracking = false;
                    this.pendingCommit = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.dragTo(x, y);
                    break;
            }
        }

        return true;
    }

    public final void detach() {
        View target = this.targetView;
        if (target != null) {
            target.setOnTouchListener(null);
        }

        this.targetView = null;
    }

    public final void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    private final void applyScale() {
        // Example: a start span of 200 and a current span of 300 give a scale of 1.5. With
        // baseScale 2 the zoom sent is 3, and once the pinch has ended baseScale becomes 3.
        this.scale = this.currentSpan / this.startSpan;
        this.graphSetter.setScaleFactor(this.scale);
        this.graphSetter.setZoom(this.baseScale * this.scale);
        if (this.scaleEnded) {
            this.baseScale *= this.scale;
        }

    }

    private final void applyTranslation() {
        View displayed = this.targetView;
        if (displayed != null) {
            int contentWidth = displayed.getWidth();
            int contentHeight = displayed.getHeight();
            // The fitted content size from AspectFit becomes the unit for normalizing positions.
            Pair<Integer, Integer> resize = AspectFit.instance.fitSize(displayed.getWidth(), displayed.getHeight(), this.viewWidth, this.viewHeight, 0);
            float width = ((Number) resize.getFirst()).intValue();
            float height = ((Number) resize.getSecond()).intValue();
            int startCenterX = this.startX;
            int startCenterY = this.startY;
            int centerX = contentWidth / 2;
            int centerY = contentHeight / 2;
            // Multiplying by this local 2 maps half the fitted size to 1, so a touch at the fitted
            // edge measures ±1 from the center.
            float offsetX = 2;
            // Positions relative to the view center, normalized by the fitted content size (y points up)
            float newX = (this.touchX - centerX) / width * offsetX;
            float newY = (centerY - this.touchY) / height * offsetX;
            // Example: a width of 1000 fitted to 1000 gives centerX 500; a start of 500 and a
            // touch of 750 give newX 0.5 and deltaX 0.5. deltaX is the movement since the drag
            // began, and newX is the absolute position.
            float deltaX = newX - (startCenterX - centerX) / width * offsetX;
            float deltaY = newY - (centerY - startCenterY) / height * offsetX;
            this.graphSetter.setTranslation(newX, newY);
            this.graphSetter.setScale(deltaX, deltaY);
            // This call combines the committed offsets with the live delta, giving the total pan
            // across all drags.
            this.graphSetter.setSkew(this.offsetX + deltaX, this.offsetY + deltaY);
            // Only the final position of a drag is added, so intermediate moves never accumulate.
            if (this.pendingCommit) {
                this.offsetX += deltaX;
                this.offsetY += deltaY;
            }
        }

    }

    private final void startDrag(int x, int y) {
        // A second down while tracking is ignored, and no drag starts during a pinch or right
        // after one.
        if (this.tracking) {
            return;
        }

        if (!this.scaling && !this.scaleEnded) {
            this.tracking = true;
            this.pendingCommit = false;
            this.startX = x;
            this.startY = y;
            this.touchX = x;
            this.touchY = y;
            this.applyTranslation();
        }
    }
}
