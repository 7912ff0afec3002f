/*
 * Describes the bread launcher icon by its drawable and display-name resources.
 */
package app.launcher.icon

import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R

/**
 * 面包图标
 */
class BreadLauncherIcon : LauncherIcon() {

    override val iconRes: Int
        get() = R.drawable.launcher_icon_bread

    override val displayNameRes: Int
        get() = R.string.launcher_icon_description_bread

    /**
     * Read once on first access, so the application instance must exist by then.
     */
    override val id: String by lazy { ButterApplication.getInstance().getString(R.string.launcher_icon_id_bread) }
}
