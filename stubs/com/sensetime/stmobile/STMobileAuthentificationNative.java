// Stand-in for the SenseTime STMobile SDK (com.sensetime.stmobile: closed, native, not served): its
// licence check always refuses (no active code is accepted and none is generated), so the app keeps
// beauty and face work off as it does without a licence.
package com.sensetime.stmobile;

import android.content.Context;

public class STMobileAuthentificationNative {
    /** SenseTime's "invalid licence" result. */
    public static final int ST_E_INVALID_AUTH = -13;

    public static int checkActiveCodeFromBuffer(Context context, String licence, int licenceSize, String activeCode,
            int activeCodeSize) {
        return ST_E_INVALID_AUTH;
    }

    public static String generateActiveCodeFromBuffer(Context context, String licence, int licenceSize) {
        return null;
    }
}
