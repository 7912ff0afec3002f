/*
 * Describes the default launcher icon; unlike the other icons here it overrides the component
 * name.
 */
package app.launcher.icon

import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R

/**
 * 默认应用程序图标
 */
class DefaultLauncherIcon : LauncherIcon() {

    override val iconRes: Int
        get() = R.drawable.launcher_icon_default

    override val displayNameRes: Int
        get() = R.string.launcher_icon_description_default

    override val id: String by lazy { ButterApplication.getInstance().getString(R.string.launcher_icon_id_default) }

    /**
     * Returns the bare activity class name, without the id suffix that the base getter would
     * append.
     */
    override val componentName: String
        get() = ACTIVITY_CLASS_NAME
}
