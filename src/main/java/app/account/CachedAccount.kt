package app.account

import io.realm.annotations.PrimaryKey
import app.feed.realm.RealmObject
import app.feed.realm.z4

/**
 * Each field goes through a getter and setter pair from z4; the public accessors call those
 * overrides instead of reading the fields directly.
 */
open class CachedAccount : RealmObject(), z4 {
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
        // Goes through the z4 setter rather than the field so the z4 accessor path is used.
        k(label)
    }

    /**
     * realmGet method
     * @return String?: The actual label.
     */
    fun getLabel(): String? {
        return p()
    }

    private var subtitle: String? = null

    /**
     * realmSet method
     * @param subtitle String?: The subtitle to be set.
     */
    fun setSubtitle(subtitle: String?) {
        j(subtitle)
    }

    /**
     * realmGet method
     * @return String?: The actual subtitle.
     */
    fun getSubtitle(): String? {
        return s()
    }

    /**
     * realmGet method
     * @return Int: The account id.
     */
    fun getId(): Int {
        // Reads through the z4 getter, matching how label and subtitle are read.
        return `realmGet$id`()
    }

    /**
     * realmGet method
     * @return Int: The account id.
     */
    override fun `realmGet$id`(): Int {
        return id
    }

    /**
     * realmSet method
     */
    override fun `realmSet$id`(id: Int) {
        this.id = id
    }

    /**
     * realmSet method
     * @param label The label.
     */
    override fun k(label: String?) {
        this.label = label
    }

    /**
     * realmGet method
     * @return The label.
     */
    override fun p(): String? {
        return label
    }

    /**
     * realmSet method
     * @param subtitle The sub-title.
     */
    override fun j(subtitle: String?) {
        this.subtitle = subtitle
    }

    /**
     * realmGet method
     * @return String?: The actual subtitle.
     */
    override fun s(): String? {
        return subtitle
    }
}
