package app.gradient.render;

import app.gradient.model.ScaleType;

/**
 * [ScaleTypeMap] holds the ordinal lookup table used when switching over [ScaleType].
 */
public final class ScaleTypeMap {
    /**
     * Sized by the enum count; reordering ScaleType shifts these indices.
     */
    public static final int[] SCALE_TYPE_SWITCH = new int[ScaleType.values().length];

    static {
        // Only FILL and CENTER_CROP are mapped; the tile modes stay 0, the default switch case.
        SCALE_TYPE_SWITCH[ScaleType.FILL.ordinal()] = 1;
        SCALE_TYPE_SWITCH[ScaleType.CENTER_CROP.ordinal()] = 2;
    }
}
