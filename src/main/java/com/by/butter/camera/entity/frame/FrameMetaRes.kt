/*
 * Resolves a frame's nine pieces into Android drawable resource ids: four corners, four edges and
 * a center. initRes picks a drawable name for each piece, then looks each name up in the app
 * package. Only "frame_old" gets names. For any other name, every name stays null and every id
 * becomes 0. The getters are public, but only initRes can set values.
 */
package com.by.butter.camera.entity.frame

import android.content.Context

class FrameMetaRes {

    var resTopLeft: String? = null
        private set
    var resTopRight: String? = null
        private set
    var resTopCenter: String? = null
        private set
    var resLeft: String? = null
        private set
    var resRight: String? = null
        private set
    var resCenter: String? = null
        private set
    var resBottomLeft: String? = null
        private set
    var resBottomRight: String? = null
        private set
    var resBottomCenter: String? = null
        private set

    /**
     * 0 means there is no drawable for that piece. This matches what getIdentifier returns when a
     * name is not found.
     */
    var topLeftResId: Int = 0
        private set
    var topCenterResId: Int = 0
        private set
    var topRightResId: Int = 0
        private set
    var leftResId: Int = 0
        private set
    var centerResId: Int = 0
        private set
    var rightResId: Int = 0
        private set
    var bottomLeftResId: Int = 0
        private set
    var bottomCenterResId: Int = 0
        private set
    var bottomRightResId: Int = 0
        private set

    fun initRes(metaName: String?, context: Context) {
        // This is the only frame name with drawables. Each of its nine slots uses a "frame_lace_"
        // drawable.
        if (metaName == "frame_old") {
            resTopLeft = "frame_lace_upper_left"
            resTopCenter = "frame_lace_upper_center"
            resTopRight = "frame_lace_upper_right"

            resLeft = "frame_lace_left"
            resCenter = "frame_lace_center"
            resRight = "frame_lace_right"

            resBottomLeft = "frame_lace_bottom_left"
            resBottomCenter = "frame_lace_bottom_center"
            resBottomRight = "frame_lace_bottom_right"
        }

        // Every id is recomputed on each call, so an id that was resolved earlier is overwritten
        // with 0 if its name is now null.
        topLeftResId = getResIdByResName(context, resTopLeft)
        topRightResId = getResIdByResName(context, resTopRight)
        topCenterResId = getResIdByResName(context, resTopCenter)

        leftResId = getResIdByResName(context, resLeft)
        rightResId = getResIdByResName(context, resRight)
        centerResId = getResIdByResName(context, resCenter)

        bottomLeftResId = getResIdByResName(context, resBottomLeft)
        bottomRightResId = getResIdByResName(context, resBottomRight)
        bottomCenterResId = getResIdByResName(context, resBottomCenter)
    }

    private fun getResIdByResName(context: Context, resName: String?): Int {
        // A null or empty name returns 0 without a resource lookup.
        if (resName.isNullOrEmpty()) {
            return 0
        } else {
            val packageName = context.packageName
            val resources = (context).resources
            // Looks up the name among this package's drawables by string. The result is 0 when no
            // drawable has that name.
            return resources.getIdentifier(resName, "drawable", packageName)
        }
    }
}
