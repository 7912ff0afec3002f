/*
 * Describes the butter launcher icon through its drawable, display-name and id string resources.
 */
package app.launcher.icon

import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R

/**
 * 黄油图标
 */
class ButterLauncherIcon : LauncherIcon() {

    override val iconRes: Int
        get() = R.drawable.launcher_icon_butter

    override val displayNameRes: Int
        get() = R.string.launcher_icon_description_butter

    /**
     * The lazy delegate caches the resolved string after its first read.
     */
    override val id: String by lazy { ButterApplication.getInstance().getString(R.string.launcher_icon_id_butter) }
}
