package app.account

import io.realm.annotations.PrimaryKey
import io.realm.RealmObject

/**
 * Each field goes through a getter and setter pair; the public accessors call those instead of
 * reading the fields directly.
 */
open class CachedAccount : RealmObject() {
    companion object {
        /**
         * Matches the default of id, so an account whose id was never set reports UNSET_ID.
         */
        const val UNSET_ID = 0
    }

    /**
     * Primary key, so saving another account with the same id refers to the same stored record.
     */
    @field:PrimaryKey
    private var id: Int = 0

    private var label: String? = null

    /**
     * realmSet method
     * @param label String?: The label to be set.
     */
    fun setLabel(label: String?) {
        // Goes through the setter rather than the field so the accessor path is used.
        `realmSet$label`(label)
    }

    /**
     * realmGet method
     * @return String?: The actual label.
     */
    fun getLabel(): String? {
        return `realmGet$label`()
    }

    private var subtitle: String? = null

    /**
     * realmSet method
     * @param subtitle String?: The subtitle to be set.
     */
    fun setSubtitle(subtitle: String?) {
        `realmSet$subtitle`(subtitle)
    }

    /**
     * realmGet method
     * @return String?: The actual subtitle.
     */
    fun getSubtitle(): String? {
        return `realmGet$subtitle`()
    }

    /** The user id; kept in the subtitle, which is also the id analytics use. */
    var uid: String?
        get() = getSubtitle()
        set(value) = setSubtitle(value)

    /** The access token of the session; kept in the label. */
    var accessToken: String?
        get() = getLabel()
        set(value) = setLabel(value)

    /**
     * realmGet method
     * @return Int: The account id.
     */
    fun getId(): Int {
        // Reads through the getter, matching how label and subtitle are read.
        return `realmGet$id`()
    }

    /**
     * realmGet method
     * @return Int: The account id.
     */
    fun `realmGet$id`(): Int {
        return id
    }

    /**
     * realmSet method
     */
    fun `realmSet$id`(id: Int) {
        this.id = id
    }

    /**
     * realmSet method
     * @param label The label.
     */
    fun `realmSet$label`(label: String?) {
        this.label = label
    }

    /**
     * realmGet method
     * @return The label.
     */
    fun `realmGet$label`(): String? {
        return label
    }

    /**
     * realmSet method
     * @param subtitle The sub-title.
     */
    fun `realmSet$subtitle`(subtitle: String?) {
        this.subtitle = subtitle
    }

    /**
     * realmGet method
     * @return String?: The actual subtitle.
     */
    fun `realmGet$subtitle`(): String? {
        return subtitle
    }
}
