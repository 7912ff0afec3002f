// Stand-in for the SenseTime STMobile SDK (com.sensetime.stmobile: closed, native, not served): its beautifier
// is native code that can't run here and has no licence: creating it and processing a texture
// fail.
package com.sensetime.stmobile;

import com.sensetime.stmobile.model.STHumanAction;

public class STBeautifyNative {
    public int createInstance() {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public int setParam(int type, float value) {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public int processTexture(int textureIn, int width, int height, STHumanAction humanAction, int textureOut,
            STHumanAction humanActionOut) {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public void destroyBeautify() {
    }
}
