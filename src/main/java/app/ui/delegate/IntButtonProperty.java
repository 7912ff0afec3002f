/*
 * Int delegate for CameraButton. Each accepted change reaches onIntChanged with unboxed values,
 * which rebuilds the button's paints and invalidates the button so that it redraws.
 */
package app.ui.delegate;

import com.by.butter.camera.gallery.widget.CameraButton;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public class IntButtonProperty extends ButtonPropertyDelegate<Integer> {

    public IntButtonProperty(int value) {
        super(value);
    }

    @Override
    public void onValueChanged(
            CameraButton thisRef, KProperty<?> property, Integer prev, Integer now) {
        onIntChanged(thisRef, property, prev, now);
    }

    public void onIntChanged(
            @NotNull CameraButton thisRef, @NotNull KProperty<?> property, int prev, int now) {
        super.onValueChanged(thisRef, property, prev, now);
        thisRef.initPaints();
        thisRef.invalidate();
    }
}
