package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * An album page (`GET /v4/albums/{id}`): its title, the web header, the tabs of artworks and the
 * camera button that joins the album.
 */
class Album {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("contentUrl")
    var contentUrl: String? = null

    @SerializedName("cameraButtonUri")
    var cameraButtonUri: String? = null

    /** The tab whose feed a joined artwork goes into, or -1. */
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

    /** The tab bar shows only when there is more than one tab to pick. */
    fun showTab(): Boolean = tabs.size > 1

    /**
     * One tab: its name, the URL of its artworks and the number of columns they show in.
     */
    class Tab {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("uri")
        var uri: String? = null

        @SerializedName("columnCount")
        var columnCount: Int = 0
    }
}
