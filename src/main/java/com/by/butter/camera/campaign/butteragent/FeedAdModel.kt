/*
 * Adapts AdContent to AdHeroData for the hero view, reading each value once at construction. Only
 * the first image and the first score are exposed, and getOrNull gives null when a list is empty
 * or absent. The rank always comes from position, which starts at 0.
 */
package com.by.butter.camera.campaign.butteragent

import app.shared.core.base.ad.loader.AdContent
import app.shared.core.base.ad.hero.AdHeroData

class FeedAdModel(private val adContent: AdContent, private val labelResId: Int) : AdHeroData {


    private var position = 0


    override val brand: String? = adContent.vendorName()
    override val title: String? = adContent.title
    override val desc: String? = adContent.desc
    override val iconUrl: String? = adContent.iconUrl
    private val firstImageUrl: String? = adContent.images()?.getOrNull(0)
    private val firstScore: Float? = adContent.scores()?.getOrNull(0)
    /**
     * This is the only mutable property; it starts at 0.
     */
    override var downloadCount: Long = 0

    override fun rank() = position

    override fun labelRes(): Int = labelResId

    override fun score(): Float? = firstScore

    override fun firstImage() = firstImageUrl
}
