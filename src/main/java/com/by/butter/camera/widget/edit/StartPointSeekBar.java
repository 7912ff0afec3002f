/*
 * Draws a horizontal slider whose filled segment runs from the value zero to the thumb, in either
 * direction, rather than from the left end. Positions are kept as a fraction of the track in
 * progress, from 0 to 1. normalize maps a user value into that fraction, normalizedToX and
 * xToNormalized convert between fractions and pixels, and normalizedToRoundedValue maps a fraction
 * back to a rounded user value for the label and the listeners. A touch that starts on the thumb
 * drives progress through setValueFromEvent, is wrapped in startTracking/stopTracking, and is
 * reported through OnSeekBarChangeListener. onDraw repaints from progress, originValue and the
 * range.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.ContextExtKt;

@NBSInstrumented
public class StartPointSeekBar extends View {

    /**
     * Default range used when the layout gives no seekMinValue or seekMaxValue; with it a user
     * value of 0 sits at fraction 0.5, the centre of the track.
     */
    public static final float DEFAULT_MIN_VALUE = -100;
    public static final float DEFAULT_MAX_VALUE = 100;
    public static final int TEXT_COLOR = 0xFFA0A0A0;

    public static final int DEFAULT_PROGRESS_COLOR = Color.argb(255, 253, 241, 135);

    public static final int MAX_ALPHA = 255;
    public static final int DEFAULT_TRACK_COLOR = 0xFFF0F0F0;
    public static final int GREEN_COLOR = 0x0000FF00;
    public static final int SMALL_GAP = 6;
    public static final int MEDIUM_GAP = 8;

    /**
     * Thumb position as a fraction of the track, from 0 at the left end to 1 at the right, not a
     * user value; setProgress and setNormalizedValue write it.
     */
    public double progress = 0.0d;
    public double minValue;
    public double maxValue;
    public boolean notifyOnMove = true;
    public float lastTouchX;
    /**
     * Equal to half the thumb width, so a thumb centred on either end of the track still fits
     * inside the view.
     */
    public final float horizontalPadding;
    public final float thumbWidth;
    public final float halfThumbWidth;
    public final float halfThumbHeight;
    public final float trackHeight;
    public final Bitmap normalThumbBitmap;
    public final Bitmap pressedThumbBitmap;
    public final Bitmap iconBitmap;
    /**
     * Static, so every instance shares one Paint; onDraw sets its color and text size before each
     * use.
     */
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF trackRect = new RectF();
    /**
     * Id of the pointer whose x drives the value; ACTION_DOWN and ACTION_POINTER_DOWN set it, and
     * onPointerUp moves it to the remaining pointer.
     */
    public int activePointerId = 255;
    public int touchSlop;
    /**
     * True while a gesture that began within half a thumb width of the thumb is in progress; move
     * events are ignored otherwise, and it selects the pressed thumb bitmap.
     */
    public boolean pressedOnThumb;
    public OnSeekBarChangeListener listener;
    /**
     * User value, in min/max units, at which the origin icon is drawn; the filled segment does not
     * use it and always starts at value 0.
     */
    public double originValue;
    /**
     * Set by startTracking and cleared by stopTracking; onTouchEvent reads it to decide how move,
     * up and cancel events are handled.
     */
    public boolean dragging;
    public OnTrackingListener trackingListener;
    public final int trackColor;
    public final int progressColor;


    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both thumb drawables are cast to BitmapDrawable to read their bitmaps, and each falls back
     * to the same yellow slider resource when its attribute is absent. The bitmaps must be loaded
     * before thumbWidth and the padding are computed, because those fields come from the bitmap
     * size.
     */
    public StartPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.StartPointSeekBar, defStyleAttr, 0);

        Drawable thumbDrawable = styleAttributes.getDrawable(R.styleable.StartPointSeekBar_seekThumbNormal);
        if (thumbDrawable == null) {
            thumbDrawable = getResources().getDrawable(R.drawable.edit_slider_yellow);
        }
        normalThumbBitmap = ((BitmapDrawable) thumbDrawable).getBitmap();
        thumbDrawable = styleAttributes.getDrawable(R.styleable.StartPointSeekBar_seekThumbPressed);
        if (thumbDrawable == null) {
            thumbDrawable = getResources().getDrawable(R.drawable.edit_slider_yellow);
        }
        pressedThumbBitmap = ((BitmapDrawable) thumbDrawable).getBitmap();
        minValue = styleAttributes.getFloat(R.styleable.StartPointSeekBar_seekMinValue, DEFAULT_MIN_VALUE);
        maxValue = styleAttributes.getFloat(R.styleable.StartPointSeekBar_seekMaxValue, DEFAULT_MAX_VALUE);
        trackColor = styleAttributes.getColor(R.styleable.StartPointSeekBar_seekTrackColor, DEFAULT_TRACK_COLOR);
        progressColor = styleAttributes.getColor(R.styleable.StartPointSeekBar_seekProgressColor, DEFAULT_PROGRESS_COLOR);

        iconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.edit_slider_white);
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        styleAttributes.recycle();

        thumbWidth = normalThumbBitmap.getWidth();
        halfThumbWidth = 0.5f * thumbWidth;
        halfThumbHeight = 0.5f * normalThumbBitmap.getHeight();

        // The track is 2 dp tall, converted to pixels for the current density.
        trackHeight = ContextExtKt.dip2px(context, 2f);
        horizontalPadding = halfThumbWidth;

        setFocusable(true);
        setFocusableInTouchMode(true);
        // Minimum horizontal movement, in pixels, that ACTION_MOVE requires before a press on the
        // thumb starts a drag when no drag is running.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Takes a user value and stores it as a fraction, then redraws. For example, 50 in the range
     * -100..100 becomes (50 + 100) / 200 = 0.75. Values outside min..max throw
     * IllegalArgumentException, and the listener is not notified.
     */
    public void setProgress(double value) {
        final double normalized = normalize(value);
        if (value > this.maxValue || value < this.minValue) {
            throw new IllegalArgumentException("Value should be in the middle of max and min value");
        }
        this.progress = normalized;
        invalidate();
    }

    /**
     * Changes only the bounds. progress keeps the same fraction, so the displayed value shifts,
     * and nothing here triggers a redraw.
     */
    public void setRange(double min, double max) {
        minValue = min;
        maxValue = max;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * When the lifted pointer was the active one, tracking moves to index 1 if index 0 lifted,
     * otherwise to index 0, and lastTouchX is taken from that pointer.
     */
    private void onPointerUp(final MotionEvent event) {
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = event.getX(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
        }
    }

    /**
     * Stops a scrolling parent from taking over the gesture once the thumb is held; it is skipped
     * when the view has no parent.
     */
    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }


    /**
     * Clamps only at 0 from below; callers pass results of xToNormalized, which already lie in
     * 0..1.
     */
    private void setNormalizedValue(double value) {
        this.progress = Math.max(0, value);
        invalidate();
    }

    private void setValueFromEvent(MotionEvent e) {
        // Uses the active pointer's x rather than index 0, so a second finger can take over the
        // thumb.
        final double pixelValue = e.getX(e.findPointerIndex(activePointerId));
        setNormalizedValue(xToNormalized((float) pixelValue));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Background track spans the full width minus horizontalPadding at each end and is centred
        // vertically.
        trackRect.set(horizontalPadding, 0.5f * (getHeight() - trackHeight), getWidth() - horizontalPadding, 0.5f * (getHeight() + trackHeight));
        paint.setColor(trackColor);
        canvas.drawRect(trackRect, paint);

        // The filled segment runs between the x of value 0 and the x of progress, and the branch
        // orders them so that left never exceeds right. With range -100..100 on a 300 px view with
        // 20 px padding, value 0 sits at x 150 and progress 0.25 at x 85, so the segment covers
        // 85..150.
        if (normalizedToX(normalize(0)) < normalizedToX(progress)) {

            trackRect.left = normalizedToX(normalize(0));
            trackRect.right = normalizedToX(progress);
        } else {

            trackRect.right = normalizedToX(normalize(0));
            trackRect.left = normalizedToX(progress);
        }
        paint.setColor(progressColor);
        canvas.drawRect(trackRect, paint);

        // draw the origin icon
        canvas.drawBitmap(iconBitmap, normalizedToX(normalize(originValue)) - (iconBitmap.getWidth() / 2f), 0.5f * getHeight() - iconBitmap.getHeight() / 2f, paint);

        // Drawn after the track and the origin icon so the thumb sits on top of them.
        drawThumb(normalizedToX(progress), pressedOnThumb, canvas);
        // The label shows the rounded user value, centred over the thumb by summing its glyph
        // widths. Its baseline is half a thumb height above the centre line, which is the top edge
        // of the thumb.
        String progressText = String.valueOf(normalizedToRoundedValue(progress));
        float[] widths = new float[progressText.length()];
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(halfThumbHeight * 0.8f);
        paint.getTextWidths(progressText, widths);
        float textWidth = 0;
        for (float w : widths) {
            textWidth += w;
        }

        canvas.drawText(progressText, normalizedToX(progress) - textWidth / 2f, 0.5f * getHeight() - halfThumbHeight * 1f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the touch is not consumed here.
        if (!isEnabled()) return false;

        int pointerIndex;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            // A press away from the thumb goes to View's default handling and is not tracked. A
            // press on the thumb jumps progress to the finger and starts tracking at once.
            case MotionEvent.ACTION_DOWN:
                pointerIndex = event.getPointerCount() - 1;
                activePointerId = event.getPointerId(pointerIndex);
                lastTouchX = event.getX(event.findPointerIndex(activePointerId));
                pressedOnThumb = isTouchingThumb(lastTouchX);
                if (!pressedOnThumb) {
                    return super.onTouchEvent(event);
                }

                setPressed(true);
                invalidate();
                startTracking();
                setValueFromEvent(event);
                disallowParentIntercept();
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedOnThumb) {
                    if (dragging) {
                        setValueFromEvent(event);
                    } else {
                        int pointerIndex0 = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex0);
                        // When no drag is running, the finger must move more than touchSlop pixels
                        // from the down position before one starts.
                        if (Math.abs(x - lastTouchX) > touchSlop) {

                            setPressed(true);
                            invalidate();
                            startTracking();

                            setValueFromEvent(event);

                            disallowParentIntercept();
                        }
                    }
                    // Move updates reach the listener only when notifyOnMove is set; ACTION_UP
                    // reports the final value whenever a listener is present.
                    if (notifyOnMove && listener != null)
                        listener.onProgressChanged(this, normalizedToRoundedValue(progress));
                }
                break;

            // An up with no drag running still sets progress from the finger's x, inside a
            // start/stop pair, so tracking listeners see both callbacks.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setValueFromEvent(event);
                    stopTracking();
                    setPressed(false);
                } else {
                    startTracking();
                    setValueFromEvent(event);
                    stopTracking();
                }
                pressedOnThumb = false;
                invalidate();
                if (listener != null)
                    listener.onProgressChanged(this, normalizedToRoundedValue(progress));
                break;

            // Cancel ends any drag without changing progress or notifying the change listener.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopTracking();
                    setPressed(false);
                }
                invalidate();
                break;

            // The newest pointer becomes the active one, so a second finger takes over the value.
            case MotionEvent.ACTION_POINTER_DOWN:
                final int index = event.getPointerCount() - 1;
                lastTouchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                invalidate();
                break;
        }
        // Apart from a down away from the thumb, which returns earlier, every event is reported as
        // consumed, including actions no case handles.
        return true;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setOriginValue(double v) {
        originValue = v;
    }

    private boolean isTouchingThumb(float touchX) {
        return isThumbAt(touchX, progress);
    }

    /**
     * Hit test on x only: a touch within half the thumb width of the thumb's centre counts,
     * whatever its y.
     */
    private boolean isThumbAt(float touchX, double thumbValue) {
        float thumbPos = normalizedToX(thumbValue);
        return (Math.abs(touchX - thumbPos) <= halfThumbWidth);
    }

    /**
     * Maps a fraction to pixels across the padded track: on a 300 px view with 20 px padding, 0.5
     * gives 20 + 0.5 * 260 = 150.
     */
    private float normalizedToX(double value) {
        double width = getWidth() - (2 * horizontalPadding);
        return (float) (horizontalPadding + value * width);
    }

    /**
     * Inverse of normalize, rounded to the nearest int: 0.75 in -100..100 gives 0.75 * 200 - 100 =
     * 50.
     */
    private int normalizedToRoundedValue(double drawValue) {
        double value = drawValue * (maxValue - minValue) + minValue;
        return (int) Math.round(value);
    }


    /**
     * Returns 0 for an empty range instead of dividing by zero; values outside min..max yield
     * fractions below 0 or above 1.
     */
    private double normalize(double value) {
        if (0 == (maxValue - minValue)) return 0;
        return (value - minValue) / (maxValue - minValue);
    }

    /**
     * Clamps to 0..1, so a finger past either end pins the thumb there. For example, x 150 on a
     * 300 px view with 20 px padding gives (150 - 20) / 260 = 0.5.
     */
    private double xToNormalized(float screenCoord) {
        final int width = getWidth();
        if (width <= 2 * horizontalPadding)
            return 0.0d; // prevent division by zero
        else {
            final double result = (screenCoord - horizontalPadding) / (width - 2 * horizontalPadding);
            return Math.min(1, Math.max(0, result));
        }
    }

    /**
     * Centres the chosen bitmap horizontally on screenCoord and vertically on the view's midline.
     */
    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas) {
        canvas.drawBitmap(pressed ? pressedThumbBitmap : normalThumbBitmap, screenCoord - halfThumbWidth, 0.5f * getHeight() - halfThumbHeight, paint);
    }

    /**
     * onTouchEvent calls this when a press lands on the thumb, when a move passes the slop, and
     * around an up event with no drag running.
     */
    public void startTracking() {
        dragging = true;
        if (trackingListener != null) {
            trackingListener.onTrackingStarted();
        }
    }

    public void stopTracking() {
        dragging = false;
        if (trackingListener != null) {
            trackingListener.onTrackingStopped();
        }
    }

    /**
     * Receives the rounded user value, not the 0..1 fraction.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(StartPointSeekBar bar, int progress);
    }

    public void setTrackingListener(OnTrackingListener listener) {
        trackingListener = listener;
    }

    public interface OnTrackingListener {
        void onTrackingStarted();

        void onTrackingStopped();
    }
}
