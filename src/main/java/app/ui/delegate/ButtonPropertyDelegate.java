/*
 * Base Kotlin property delegate that holds a value for a CameraButton property. setValue first
 * asks canChange, which accepts every change by default. Only when canChange agrees is the new
 * value stored, and onValueChanged then receives the previous and new values after the store. Both
 * hooks are empty defaults for subclasses to override.
 */
package app.ui.delegate;

import com.by.butter.camera.gallery.widget.CameraButton;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public abstract class ButtonPropertyDelegate<T> implements ReadWriteProperty<CameraButton, T> {

    public T value;

    public ButtonPropertyDelegate(T value) {
        this.value = value;
    }

    @Override
    public T getValue(@NotNull CameraButton thisRef, @NotNull KProperty<?> property) {
        return value;
    }

    @Override
    public void setValue(@NotNull CameraButton thisRef, @NotNull KProperty<?> property, T value) {
        T prev = this.value;
        if (canChange(thisRef, property, prev, value)) {
            this.value = value;
            onValueChanged(thisRef, property, prev, value);
        }
    }

    public void onValueChanged(@NotNull CameraButton thisRef, @NotNull KProperty<?> property,
                               T prev, T value) {

    }

    public boolean canChange(@NotNull CameraButton thisRef, @NotNull KProperty<?> property,
                             T prev, T value) {
        return true;
    }
}
