/*
 * Modes passed with a bitmap to DrawTarget.setTexture: fill, center crop or tiling.
 */
package app.gradient.model;

public enum ScaleType {
    FILL,
    CENTER_CROP,
    TILE_NONE,
    TILE_X,
    TILE_Y,
    TILE_BOTH,
}
