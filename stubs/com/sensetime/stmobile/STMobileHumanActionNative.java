// Stand-in for the SenseTime STMobile SDK (com.sensetime.stmobile: closed, native, not served): its face
// detector is native code that can't run here and has no licence: creating it fails, so the app
// leaves it uninitialised, and a detection finds nothing.
package com.sensetime.stmobile;

import android.content.res.AssetManager;

import com.sensetime.stmobile.model.STHumanAction;

public class STMobileHumanActionNative {
    public int createInstanceFromAssetFile(String modelPath, int config, AssetManager assetManager) {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public int setParam(int type, float value) {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public STHumanAction humanActionDetect(byte[] imgData, int imageFormat, long detectConfig, int rotate,
            int imageWidth, int imageHeight) {
        return null;
    }

    public void reset() {
    }

    public void destroyInstance() {
    }
}
