/*
 * Shared contract for config entities: each carries a mutable name, and the companion keys are the
 * "name" values ConfigAdapterFactory matches to choose a concrete config class.
 */
package com.by.butter.camera.entity.config

interface Config {
    companion object {
        const val SETTING = "setting"
        const val EDITOR = "editor"
        const val CLIENT = "client"
        const val FEATURE = "feature"
        const val SNAPSHOT = "snapshot"
        const val PUSH = "push"
        const val SHARE_FORBIDDEN = "shareForbidden"
        const val AD_SPLASH = "adSplash"
        const val ARTWORK = "artwork"
        const val INDIVIDUATION = "individuation"
        const val PRIVACY = "privacy"
        const val AD_ALBUM = "adAlbum"
        const val ALBUM_SECONDARY_CAMPAIGN = "campaign"
    }

    var name: String

}
