/*
 * Clears the current GL color and depth buffers to a color. The color can be given as float RGBA
 * components or as a packed Android color int, whose channels are scaled to 0..1. clearToColor
 * clears to opaque black instead unless AppGlobals.instance.isEnabled() returns true.
 */
package app.image.loader;

import android.graphics.Color;
import android.opengl.GLES20;

import app.core.AppGlobals;

public final class GlClear {
    public static final GlClear instance;

    public final void clearToBlack() {
        clearWithRgba(0.0f, 0.0f, 0.0f, 1.0f);
    }

    public final void clearToColor(int color) {
        // Each 8-bit channel is divided by 255, so 0x80FF0000 becomes red 1.0, green 0, blue 0 and
        // alpha about 0.502.
        clearToRgbaIfSupported((float) Color.red(color) / 255.0f, (float) Color.green(color) / 255.0f, (float) Color.blue(color) / 255.0f, (float) Color.alpha(color) / 255.0f);
    }

    public final void clearWithColor(int color) {
        clearWithRgba((float) Color.red(color) / 255.0f, (float) Color.green(color) / 255.0f, (float) Color.blue(color) / 255.0f, (float) Color.alpha(color) / 255.0f);
    }

    public final void clearToRgbaIfSupported(float red, float green, float blue, float alpha) {

        if (AppGlobals.instance.isEnabled())
            clearWithRgba(red, green, blue, alpha);
        else
            clearToBlack();
    }

    public final void clearWithRgba(float red, float green, float blue, float alpha) {
        GLES20.glClearColor(red, green, blue, alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    static {
        instance = new GlClear();
    }
}
