/*
 * Describes the butterman launcher icon with its drawable, display name and a lazily resolved id.
 */
package app.launcher.icon

import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R

/**
 * 黄油人图标
 */
class ButterManLauncherIcon : LauncherIcon() {

    override val iconRes: Int
        get() = R.drawable.launcher_icon_butterman

    override val displayNameRes: Int
        get() = R.string.launcher_icon_description_butterman

    /**
     * Fetched via the application singleton the first time it is read.
     */
    override val id: String by lazy { ButterApplication.getInstance().getString(R.string.launcher_icon_id_butterman) }
}
