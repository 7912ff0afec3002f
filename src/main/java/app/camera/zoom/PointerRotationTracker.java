/*
 * Tracks how far a two-finger gesture has rotated, in degrees, and reports each new value to a
 * listener. onTouchEvent routes the actions: the first pointer down stores one pointer id, and a
 * further pointer down stores a second id and records both positions as the reference. Each move
 * then recomputes the angle between that reference line and the current line through the two
 * pointers. Positions are converted to screen coordinates that take the view's rotation into
 * account before any angle is measured. Clearing either id on lift or cancel makes later moves do
 * nothing until pointers are captured again.
 */
package app.camera.zoom;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class PointerRotationTracker {
    /**
     * Called after every successful angle update; it may be null.
     */
    public OnAngleChangeListener listener;
    /**
     * Marks an unset id. findPointerIndex returns -1 for an id that is not in the event, so the
     * pointer check fails while either id is unset.
     */
    public static final int NO_POINTER = -1;
    public int pointer1Id;
    public int pointer2Id;
    /**
     * Signed rotation in degrees, from -180 to 180. It is measured from the line captured at
     * second pointer down, not from the previous move.
     */
    public float angle;
    /**
     * Screen positions of both pointers at the moment the second pointer went down; only
     * onSecondPointerDown writes them.
     */
    public float prevX1;
    public float prevY1;
    public float prevX2;
    public float prevY2;

    public PointerRotationTracker(OnAngleChangeListener listener) {
        this.listener = listener;
        this.pointer1Id = NO_POINTER;
        this.pointer2Id = NO_POINTER;
    }

    private void updateAngle(View v, MotionEvent event) {
        int pointer1Index = event.findPointerIndex(pointer1Id);
        int pointer2Index = event.findPointerIndex(pointer2Id);
        if (!arePointersValid(pointer1Index, pointer2Index, event)) {
            return;
        }

        PointF pointF = new PointF();
        getPointLocation(v, event, pointer1Index, pointF);
        float x1 = pointF.x;
        float y1 = pointF.y;

        pointF = new PointF();
        getPointLocation(v, event, pointer2Index, pointF);

        float x2 = pointF.x;
        float y2 = pointF.y;

        // With this argument order, both vectors run from pointer 1 to pointer 2, and the result
        // is the reference direction minus the current one.
        angle = calcAngle(prevX2, prevY2, prevX1, prevY1, x2, y2, x1, y1);

        if (listener != null) {
            listener.onAngleChanged(this);
        }
    }


    private void onSecondPointerDown(View v, MotionEvent event) {
        // The pointer that just went down becomes the second one, so a third finger replaces it
        // and resets the reference.
        pointer2Id = event.getPointerId(event.getActionIndex());
        int pointer1Index = event.findPointerIndex(pointer1Id);
        int pointer2Index = event.findPointerIndex(pointer2Id);
        // If either pointer is missing from this event, the reference positions stay unchanged.
        if (!arePointersValid(pointer1Index, pointer2Index, event)) {
            return;
        }
        PointF pointF = new PointF();
        getPointLocation(v, event, pointer1Index, pointF);
        prevX1 = pointF.x;
        prevY1 = pointF.y;

        pointF = new PointF();
        getPointLocation(v, event, pointer2Index, pointF);
        prevX2 = pointF.x;
        prevY2 = pointF.y;
    }


    public float getAngle() {
        return angle;
    }


    public boolean onTouchEvent(View v, MotionEvent event) {
        int[] location = {0, 0};
        v.getLocationOnScreen(location);

        // Returns true for every action, including the ones it ignores.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onFirstPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateAngle(v, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onSecondPointerDown(v, event);
                break;
            case MotionEvent.ACTION_UP:
                pointer1Id = NO_POINTER;
                break;
            // Any pointer lifting, first or second, clears only the second id, and that stops
            // angle updates.
            case MotionEvent.ACTION_POINTER_UP:
                pointer2Id = NO_POINTER;
                break;
            case MotionEvent.ACTION_CANCEL:
                pointer1Id = NO_POINTER;
                pointer2Id = NO_POINTER;
                break;
            default:
                break;
        }

        return true;
    }

    private void onFirstPointerDown(MotionEvent event) {
        pointer1Id = event.getPointerId(event.getActionIndex());
    }


    private boolean arePointersValid(int pointer1Index, int pointer2Index, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        return pointer1Index >= 0 && pointer1Index < pointerCount && pointer2Index >= 0 && pointer2Index < pointerCount;
    }


    private void getPointLocation(View v, MotionEvent event, int pointerIndex, PointF pointF) {

        int[] location = {0, 0};
        v.getLocationOnScreen(location);

        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);

        // Undo the view's rotation and move the point into screen coordinates
        double angle = Math.toDegrees(Math.atan2(y, x)) + v.getRotation();
        float length = PointF.length(x, y);
        // Example: a point at (10, 0) in a view rotated 90 degrees gets angle 90 and length 10, so
        // it becomes (0, 10) plus the view's screen offset.
        float finalX = (float) (length * Math.cos(Math.toRadians(angle))) + location[0];
        float finalY = (float) (length * Math.sin(Math.toRadians(angle))) + location[1];
        pointF.set(finalX, finalY);
    }


    private float calcAngle(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        float dx1 = x1 - x2;
        float dy1 = y1 - y2;

        float dx2 = x3 - x4;
        float dy2 = y3 - y4;

        // atan2 gives each direction in radians between -π and π, so their difference lies between
        // -2π and 2π.
        float angle1 = (float) Math.atan2(dy1, dx1);
        float angle2 = (float) Math.atan2(dy2, dx2);

        float angleBetween = angle1 - angle2;


        angleBetween = (float) Math.toDegrees(angleBetween) % 360f;
        // Example: a reference along +x (0 degrees) and a current line along +y (90 degrees) give
        // -90. A raw 350 becomes -10 after the second check.
        if (angleBetween < -180f) {
            angleBetween += 360f;
        }
        if (angleBetween > 180f) {
            angleBetween -= 360f;
        }

        return angleBetween;
    }


    public interface OnAngleChangeListener {
        void onAngleChanged(PointerRotationTracker tracker);
    }

}
