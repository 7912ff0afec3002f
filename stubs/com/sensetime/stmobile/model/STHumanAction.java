// Stand-in for the SenseTime STMobile SDK (com.sensetime.stmobile: closed, native, not served): the result of a
// detection: how many faces, bodies and hands were found.
package com.sensetime.stmobile.model;

public class STHumanAction {
    public int faceCount;
    public int bodyCount;
    public int handCount;

    /**
     * The real SDK turns the detected points by quarter turns and mirrors them; this result holds
     * only counts, which neither changes.
     */
    public static STHumanAction humanActionRotate(int width, int height, int rotateTimes, boolean needMirror,
            STHumanAction humanAction) {
        return humanAction;
    }
}
