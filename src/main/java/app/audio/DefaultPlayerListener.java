package app.audio;

import f.m.a.a.f0;
import f.m.a.a.y0.o_2;

public class DefaultPlayerListener implements f0.c_2 {

    @Override
    public void a(int width, int height) {
        // Delegates to o_2.a with this listener and the given size.
        o_2.a(this, width, height);
    }

    @Override
    public void a(
        int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
    public void b() {
    }

}
