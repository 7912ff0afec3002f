/*
 * Lookup table filled once, during class initialization, by the static block below.
 */
package app.edit.brush2;

import com.by.butter.camera.entity.edit.brush.BrushType;

// Maps each BrushType ordinal to its switch case index.
public final class BrushTypeSwitchMap {
    /**
     * Sized to the number of BrushType constants; any constant other than the four set below keeps
     * the array default of 0.
     */
    public static final int[] CASE_NUMBERS = new int[BrushType.values().length];

    static {
        CASE_NUMBERS[BrushType.SOLID.ordinal()] = 1;
        CASE_NUMBERS[BrushType.GRADIENT.ordinal()] = 2;
        CASE_NUMBERS[BrushType.BITMAP.ordinal()] = 3;
        CASE_NUMBERS[BrushType.ENUMERATION.ordinal()] = 4;
    }
}
