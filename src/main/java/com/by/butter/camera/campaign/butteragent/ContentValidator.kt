/*
 * Rejects invalid ad content by throwing, so the stream errors instead of passing the content on.
 */
package com.by.butter.camera.campaign.butteragent

import app.shared.core.base.ad.loader.AdContent

import io.reactivex.functions.Consumer

object ContentValidator : Consumer<AdContent> {
    override fun accept(ad: AdContent) {
        if (!ad.isValid) {
            throw IllegalStateException("content is not valid")
        }
    }
}
