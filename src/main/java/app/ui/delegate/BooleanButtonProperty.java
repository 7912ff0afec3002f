/*
 * Boolean property delegate for CameraButton. After each accepted change it rebuilds the button's
 * paints and invalidates the button so that it redraws. The boxed callback forwards to
 * onBooleanChanged, which subclasses can override with unboxed values.
 */
package app.ui.delegate;

import com.by.butter.camera.gallery.widget.CameraButton;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public class BooleanButtonProperty extends ButtonPropertyDelegate<Boolean> {

    public BooleanButtonProperty(boolean value) {
        super(value);
    }

    @Override
    public void onValueChanged(
            CameraButton thisRef, KProperty<?> property, Boolean prev, Boolean now) {
        onBooleanChanged(thisRef, property, prev, now);
    }

    public void onBooleanChanged(
            @NotNull CameraButton thisRef, @NotNull KProperty<?> property,
            boolean prev, boolean now) {
        super.onValueChanged(thisRef, property, prev, now);
        thisRef.initPaints();
        thisRef.invalidate();
    }
}
