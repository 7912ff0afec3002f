package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * A themed album page: a header (web content), tabs of pictures and a camera button. The camera
 * button's uploads go into the feed at [insertIndex] (-1: nowhere).
 */
class Album {

    /** One tab of the album: its name, the feed it loads and how many columns it shows. */
    class Tab {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("uri")
        var uri: String? = null

        @SerializedName("columnCount")
        var columnCount: Int = 1
    }

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("contentUrl")
    var contentUrl: String? = null

    @SerializedName("cameraButtonUri")
    var cameraButtonUri: String? = null

    @SerializedName("insertIndex")
    var insertIndex: Int = -1

    @SerializedName("selectedTabIndex")
    var selectedTabIndex: Int = 0

    @SerializedName("tabs")
    var tabs: List<Tab> = emptyList()
        get() = field ?: emptyList()

    @SerializedName("shareInfos")
    var shareInfos: List<ShareInfo> = emptyList()
        get() = field ?: emptyList()

    /** The tab bar is shown only when there is more than one tab to choose from. */
    fun showTab(): Boolean = tabs.size > 1
}
