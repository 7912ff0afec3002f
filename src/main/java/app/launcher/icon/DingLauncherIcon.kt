/*
 * Describes the Ding launcher icon through its drawable, display-name and id resources.
 */
package app.launcher.icon

import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R

/**
 * Ding 图标
 */
class DingLauncherIcon : LauncherIcon() {

    override val iconRes: Int
        get() =  R.drawable.launcher_icon_ding


    override val displayNameRes: Int
        get() = R.string.launcher_icon_description_ding

    /**
     * Resolved on first access and cached, like the other icon ids.
     */
    override val id: String by lazy { ButterApplication.getInstance().getString(R.string.launcher_icon_id_ding) }

}
