/*
 * Contract for brush group events: a reset, a group selection, and a group change reported
 * together with its BrushAdapter.
 */
package app.edit.brush;

import com.by.butter.camera.entity.privilege.BrushGroup;

import org.jetbrains.annotations.NotNull;

public interface BrushGroupCallback {

    void onReset();

    void onBrushGroupSelected(@NotNull BrushGroup brushGroup);

    void onBrushGroupChanged(@NotNull BrushGroup brushGroup, @NotNull BrushAdapter adapter);
}
