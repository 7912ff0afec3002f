/*
 * Defines the closed set of selectable launcher icons, each giving a drawable, a display-name
 * string and an id. The id drives the component name, equality and hashing.
 */
package app.launcher.icon

/**
 * 自定义应用程序图标的抽象类。
 */
sealed class LauncherIcon {
    abstract val iconRes: Int

    abstract val displayNameRes: Int

    abstract val id: String

    /**
     * Appends the id directly to ACTIVITY_CLASS_NAME, with no separator added.
     */
    open val componentName: String
        get() = ACTIVITY_CLASS_NAME + id

    companion object {
        const val ACTIVITY_CLASS_NAME = "com.by.butter.camera.splash.LauncherActivity"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different subclasses are never equal, even when their ids match.
        if (javaClass != other?.javaClass) return false

        other as LauncherIcon

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "LauncherIcon(" +
                "id='$id', " +
                "displayNameRes=$displayNameRes, " +
                "iconRes=$iconRes, componentName='$componentName')"
    }


}
