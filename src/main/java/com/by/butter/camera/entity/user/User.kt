/*
 * Holds one user's profile for Realm storage and for Gson parsing of server payloads. Count fields
 * use -1 to mean "not received": their setters ignore -1 and clamp other negative values to 0.
 * Avatar, background and share info are stored as raw JSON strings and parsed into ignored,
 * excluded properties only when read. update() brings an unmanaged, freshly parsed user into a
 * Realm. It either merges into the stored row with the same id or copies it in, and merge keeps
 * stored values wherever the payload lacks them.
 */
package com.by.butter.camera.entity.user

import androidx.annotation.NonNull
import androidx.annotation.StringDef
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.entity.PictureSet
import com.by.butter.camera.entity.ShareInfo
import com.by.butter.camera.entity.privilege.Membership
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@NBSInstrumented
open class User : RealmObject() {
    /**
     * Looks up the localized label for gender; null when gender is null or not one of the three
     * known codes.
     */
    val genderName: String?
        get() = GENDER_TO_NAME[gender]

    fun isFollowed(): Boolean{
        // A flag that has never been received reads as false.
        return managedFollowed ?: false
    }
    fun setFollowed(value : Boolean){
        managedFollowed = value
    }

    fun isShowUserIcon(): Boolean{
        return managedShowUserIcon ?: false
    }

    fun setShowUserIcon(value : Boolean){
        managedShowUserIcon = value
    }

    fun isMembership(): Boolean {
        // True when at least one membership has legacyMembership set; a null or empty list gives
        // false.
        return memberships?.firstOrNull { it.legacyMembership } != null
    }

    // Read through isFollowed(); a null value never overwrites the stored one
    @SerializedName("followed")
    private var managedFollowed : Boolean? = null
        set(value) {
            if (value != null) {
                field = value
            }
        }

    // Read through isShowUserIcon(); a null value never overwrites the stored one
    @SerializedName("showUserIcon")
    private var managedShowUserIcon : Boolean? = null
        set(value) {
            if (value != null) {
                field = value
            }
        }

    // Drops the parsed pictures so they are read again from the JSON
    fun invalidate(){
        // merge replaces avatarJson and backgroundJson without clearing these cached pictures, so
        // call this after merging into an instance whose pictures were already read.
        avatar = null
        background = null
    }

    @Ignore
    @Exclude
    var avatar: PictureSet? = null
        /**
         * Parses avatarJson on first read and caches the result only when parsing succeeds. On
         * missing or malformed JSON it returns a new empty PictureSet that is not cached, so the
         * next read tries again.
         */
        @NonNull get() {
            if (field == null) {
                if (!avatarJson.isNullOrEmpty()) {
                    field = avatarJson?.let {
                        try {
                            val type = object : TypeToken<PictureSet>() {}.type
                            gson.fromJson<PictureSet>(it, type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            null
                        } catch (e: JsonParseException) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }
            return field ?: PictureSet()
        }
        /**
         * Outside the class the cache can be cleared only through invalidate().
         */
        private set

    @Ignore
    @Exclude
    var background: PictureSet? = null
        get() {
            if (field == null) {
                if (!backgroundJson.isNullOrEmpty()) {
                    field = backgroundJson?.let {
                        try {
                            val type = object : TypeToken<PictureSet>() {}.type
                            gson.fromJson<PictureSet>(it, type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            null
                        } catch (e: JsonParseException) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }
            return field ?: PictureSet()
        }
        private set

    /**
     * Writes to Realm through merge or copyToRealmOrUpdate, so it must run inside a write
     * transaction. The returned User is always the managed instance, either the existing row with
     * the merged values or the new copy.
     */
    fun update(realm: Realm): User {
        if (isManaged())
            return this
        else
            return realm.where(User::class.java).equalTo(FIELD_ID, id).findFirst()
                    ?.also {
                        it.merge(this, realm)
                    }
                    ?: realm.copyToRealmOrUpdate(this)
    }

    fun merge(unmanaged: User, realm : Realm) {
        // Merging a payload for another user does nothing.
        if (unmanaged.id != id) return
        // The count setters drop -1, so a payload without a count keeps the stored one. For
        // example, stored likesCount 12 with incoming -1 stays 12, and incoming -5 becomes 0.
        this.artworksCount = unmanaged.artworksCount
        this.likesCount = unmanaged.likesCount
        this.favoritesCount = unmanaged.favoritesCount
        this.followersCount = unmanaged.followersCount
        this.followingCount = unmanaged.followingCount
        // Nullable fields are copied only when the payload has them, so a partial payload never
        // blanks stored values.
        unmanaged.managedFollowed?.let { this.managedFollowed = it}
        unmanaged.managedShowUserIcon?.let { this.managedShowUserIcon = it}
        unmanaged.avatarJson?.let { this.avatarJson = it }
        unmanaged.backgroundJson?.let { this.backgroundJson = it }
        unmanaged.shareInfosJson?.let { this.shareInfosJson = it }
        unmanaged.bio?.let { this.bio = it }
        unmanaged.birthday?.let { this.birthday = it }
        unmanaged.gender?.let { this.gender = it }
        unmanaged.link?.let { this.link = it }
        unmanaged.name?.let { this.name = it }
        unmanaged.website?.let { this.website = it }
        // A non-null list replaces the stored list entirely, so an empty incoming list clears it,
        // while null keeps the old one.
        unmanaged.icons?.let {
            this.icons = RealmList()
            for(i in it) {
                this.icons!!.add(realm.copyToRealm(i))
            }
        }
        unmanaged.memberships?.let {
            this.memberships = RealmList()
            for(m in it){
                this.memberships!!.add(realm.copyToRealmOrUpdate(m))
            }
        }
    }

    /**
     * Starts at -1 until a real value arrives. For example, setting 7 stores 7 and setting -3
     * stores 0.
     */
    @SerializedName("artworksCount")
    var artworksCount: Int = INVALID_INT_DEFAULT_VALUE
        set(value) {
            if (value != INVALID_INT_DEFAULT_VALUE) {
                field = if (value < 0) 0 else value
            }
        }

    /**
     * Raw JSON text for the "avatar" key, turned into a PictureSet by the avatar getter.
     */
    @AsString
    @SerializedName("avatar")
    var avatarJson: String? = null

    @AsString
    @SerializedName("background")
    var backgroundJson: String? = null

    @SerializedName("bio")
    var bio: String? = null

    @SerializedName("birthday")
    var birthday: Long? = null

    /**
     * Same -1 and clamping rule as artworksCount.
     */
    @SerializedName("favoritesCount")
    var favoritesCount: Int = INVALID_INT_DEFAULT_VALUE
        set(value) {
            if (value != INVALID_INT_DEFAULT_VALUE) {
                field = if (value < 0) 0 else value
            }
        }

    /**
     * Same -1 and clamping rule as artworksCount.
     */
    @SerializedName("followersCount")
    var followersCount: Int = INVALID_INT_DEFAULT_VALUE
        set(value) {
            if (value != INVALID_INT_DEFAULT_VALUE) {
                field = if (value < 0) 0 else value
            }
        }

    /**
     * Same -1 and clamping rule as artworksCount.
     */
    @SerializedName("followingCount")
    var followingCount: Int = INVALID_INT_DEFAULT_VALUE
        set(value) {
            if (value != INVALID_INT_DEFAULT_VALUE) {
                field = if (value < 0) 0 else value
            }
        }

    /**
     * 性别
     * 可能的值是 "unknown", "male", "female"。
     * @see GENDER_MALE
     * @see GENDER_FEMALE
     * @see GENDER_UNKNOWN
     */
    @Gender
    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("icons")
    var icons: RealmList<UserIcon>? = null

    /**
     * update() uses the primary key to find the stored row, and merge uses it to refuse payloads
     * for another user.
     */
    @SerializedName("id")
    @PrimaryKey
    var id: String? = null

    /**
     * Same -1 and clamping rule as artworksCount.
     */
    @SerializedName("likesCount")
    var likesCount: Int = INVALID_INT_DEFAULT_VALUE
        set(value) {
            if (value != INVALID_INT_DEFAULT_VALUE) {
                field = if (value < 0) 0 else value
            }
        }

    @SerializedName("link")
    var link: String? = null

    @SerializedName("memberships")
    var memberships: RealmList<Membership>? = null

    @SerializedName("name")
    var name: String? = null

    @AsString
    @SerializedName("shareInfos")
    var shareInfosJson: String? = null

    // The getter always parses shareInfosJson; the setter only stores the given list
    @Ignore
    @Exclude
    var shareInfos: List<ShareInfo>? = null
        get() {
            // Parses on every read without caching. Null, malformed JSON or a JSON null all yield
            // an empty list.
            return shareInfosJson
                    ?.let {
                        try {
                            val type = object : TypeToken<List<ShareInfo>>() {}.type
                            gson.fromJson<List<ShareInfo>>(it, type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            null
                        } catch (e: JsonParseException) {
                            e.printStackTrace()
                            null
                        }
                    }
                    ?: emptyList()
        }

    @SerializedName("website")
    var website: String? = null

    companion object {
        /**
         * Realm field name used in update()'s query, so it must match the id property.
         */
        const val FIELD_ID = "id"

        /**
         * Sentinel meaning the count was absent, never stored by the count setters.
         */
        const val INVALID_INT_DEFAULT_VALUE = -1

        /** 男性 */
        const val GENDER_MALE = "male"
        /** 女性 */
        const val GENDER_FEMALE = "female"
        /** 未知或不愿透露 */
        const val GENDER_UNKNOWN = "unknown"

        /**
         * Resolved once when the companion is first initialized, so the application instance must
         * exist by then, and a later locale change is not reflected.
         */
        val GENDER_UNKNOWN_TEXT = ButterApplication.getInstance().getString(R.string.gender_unknown)
        val GENDER_FEMALE_TEXT = ButterApplication.getInstance().getString(R.string.gender_female)
        val GENDER_MALE_TEXT = ButterApplication.getInstance().getString(R.string.gender_male)

        private val GENDER_TO_NAME = mapOf(GENDER_UNKNOWN to GENDER_UNKNOWN_TEXT,
                GENDER_MALE to GENDER_MALE_TEXT,
                GENDER_FEMALE to GENDER_FEMALE_TEXT)

        /**
         * One shared Gson instance for all lazy parsing of the JSON string fields.
         */
        val gson = Gson()

        /**
         * Source-retention string constraint checked by lint only, with nothing enforced at
         * runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(GENDER_MALE, GENDER_FEMALE, GENDER_UNKNOWN)
        annotation class Gender
    }
}
