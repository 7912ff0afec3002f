/*
 * Builds a map of only the user fields a caller wants to change, keyed by the FIELD_ constants.
 * The Builder collects optional values, and build() puts each one that is non-null. An absent key
 * therefore means "unchanged", and a field cannot be sent as an explicit null. The private
 * constructor keeps the nested Builder as the way to create a patch.
 */
package com.by.butter.camera.entity.user

/**
 *  Map of changed user fields; only values set on the [Builder] are put
 */
class UserChangesPatch private constructor() : HashMap<String, Any?>() {
    /**
     * Some keys differ from User's serialized names, such as avatarUrl against avatar and
     * screenName against name.
     */
    companion object {
        const val FIELD_AVATAR_URL = "avatarUrl"
        const val FIELD_BACKGROUND_URL = "backgroundUrl"
        const val FIELD_BIO = "bio"
        const val FIELD_BIRTHDAY = "birthday"
        const val FIELD_GENDER = "gender"
        const val FIELD_ICON_ID = "iconId"
        const val FIELD_SCREEN_NAME = "screenName"
        const val FIELD_SHOW_USER_ICON = "showUserIcon"
        const val FIELD_WEBSITE = "website"
    }

    class Builder {
        private var avatarUrl: String? = null
        private var backgroundUrl: String? = null
        private var bio: String? = null
        private var birthday: Long? = null
        @User.Companion.Gender
        private var gender: String? = null
        private var iconId: String? = null
        private var screenName: String? = null
        private var showUserIcon: Boolean? = null
        private var website: String? = null

        fun setAvatarUrl(url: String?): Builder {
            avatarUrl = url
            return this
        }

        fun setBackgroundUrl(url: String?): Builder {
            backgroundUrl = url
            return this
        }

        fun setBio(bio: String?): Builder {
            this.bio = bio
            return this
        }

        fun setBirthday(birthday: Long?): Builder {
            this.birthday = birthday
            return this
        }

        /**
         * Passing null drops any earlier value, so the key is left out of the patch.
         */
        fun setGender(gender: String?): Builder {
            this.gender = gender
            return this
        }

        fun setIconId(iconId: String?): Builder {
            this.iconId = iconId
            return this
        }

        fun setScreenName(screenName: String?): Builder {
            this.screenName = screenName
            return this
        }

        /**
         * Takes a non-null Boolean, so once called, even false is sent, and this key cannot be
         * reset to absent.
         */
        fun setShowUserIcon(show: Boolean): Builder {
            showUserIcon = show
            return this
        }

        fun setWebsite(webSite: String?): Builder {
            website = webSite
            return this
        }

        /**
         * Each call returns a new map, so later setter calls do not change patches already built.
         */
        fun build(): UserChangesPatch {
            return UserChangesPatch().apply {
                bio?.let { put(FIELD_BIO, it) }
                birthday?.let { put(FIELD_BIRTHDAY, it) }
                gender?.let { put(FIELD_GENDER, it) }
                iconId?.let { put(FIELD_ICON_ID, it) }
                screenName?.let { put(FIELD_SCREEN_NAME, it) }
                website?.let { put(FIELD_WEBSITE, it) }
                showUserIcon?.let { put(FIELD_SHOW_USER_ICON, it) }
                avatarUrl?.let { put(FIELD_AVATAR_URL, it) }
                backgroundUrl?.let { put(FIELD_BACKGROUND_URL, it) }
            }
        }
    }
}
