/*
 * Describes the butter-face launcher icon, using the bordered drawable and its own display-name
 * string.
 */
package app.launcher.icon

import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R

/**
 * 黄油脸图标
 */
class ButterFaceLauncherIcon : LauncherIcon() {

    override val iconRes: Int
        get() = R.drawable.launcher_icon_butter_face_with_border

    override val displayNameRes: Int
        get() = R.string.launcher_icon_description_butter_face

    /**
     * Resolved lazily from a string resource; equality and the component name both derive from
     * this value.
     */
    override val id: String by lazy { ButterApplication.getInstance().getString(R.string.launcher_icon_id_butter_face) }
}
