/*
 * Shows one ad inside a feed list. On bind, it reports the ad's first schema URLs, loads all of
 * the ad's schemas into a queue and starts the queue with this view as the callback. The queue
 * answers through onControllerReady or onFailed. The view holds at most one controller and
 * releases the old one before taking a new one or retrying after a failure. A bind flag saved on
 * the stored ad record stops a rebind from building a second controller.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedAd
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

import app.core.common.base.tracking.AdTracker
import app.core.common.base.ad.AdController
import app.core.common.base.ad.AdSchemaQueue
import app.core.common.base.ad.FeedAdCallback
import app.core.common.base.database.RealmHelper
import app.core.common.base.navigation.AdNavigator
import app.core.common.base.routing.intent.AdIntentFactory
import app.core.common.base.widget.feed.BaseFeedItemView

import j.b.a0
import s.a.a_2

class FeedViewItemAd(
        context: Context,
        attrs: AttributeSet?
) : BaseFeedItemView<FeedAd>(context, attrs), FeedAdCallback {

    /**
     * Null until the queue delivers a controller, and null again after releaseController, so
     * startPlayback does nothing then.
     */
    private var controller: AdController? = null
    private var schemaQueue: AdSchemaQueue = AdSchemaQueue()

    override fun hasCustomPlayback(): Boolean {
        return false
    }

    fun startPlayback() {
        controller?.start()
    }

    override fun onBind() {
        feedObject?.let {
            // Setup is skipped only when both hold; a record marked bound but with no live
            // controller is set up again.
            if (it.hasBind() && controller != null) {
                a_2.c("on bind but has bound a controller")
                return
            }

            // Reported before the empty check, so an ad with no schemas still reports, with both
            // URLs null from firstOrNull.
            AdTracker.instance.report(it.adSchemas.firstOrNull()?.primaryUrl, it.adSchemas.firstOrNull()?.fallbackUrl)

            val adSchemas = it.adSchemas
            if (adSchemas.isEmpty()) {
                a_2.c("on bind but no ad schemas")
                return
            }
            // Clearing first keeps schemas left from an earlier bind out of the queue.
            schemaQueue.clear()
            schemaQueue.addAll(adSchemas)
            schemaQueue.start(this, this)
            setFeedAdBind(true)
            a_2.c("on bind: $it")
        }
    }

    override fun onUnbind() {

    }

    // Stores the bind flag on the persisted ad record through a transaction.
    private fun setFeedAdBind(bind: Boolean) {
        feedObject?.let {
            // The write is skipped when the stored flag already equals the requested value.
            if (it.isValid && it.hasBind() != bind) {
                val realm = RealmHelper.defaultRealm()
                val managedId = it.managedId
                // The transaction is submitted only when realm.O() returns false; otherwise the
                // flag stays unchanged.
                if (!realm.O()) {
                    realm.b(BindTransaction(bind, managedId))
                }
            }
        }
    }

    private class BindTransaction(
            private val bind: Boolean,
            private val managedId: String?
    ) : a0.g_2 {
        /**
         * Finds the record by managedId; with no match, ad is null and nothing changes.
         */
        override fun execute(realm: a0) {
            val ad = realm.d(FeedAd::class.java)
                    .d("managedId", managedId).i()
            ad?.setBind(bind)
        }

    }

    override fun onFailed() {
        a_2.c("on failed, about to fill next ad")
        releaseController()
        // The queue is restarted without being cleared or refilled.
        schemaQueue.start(this, this)
    }

    override fun onControllerReady(controller: AdController) {
        // Releasing before assigning stops the previous controller from running alongside the new
        // one.
        releaseController()
        this.controller = controller
        controller.start()
    }

    override fun onMoreClick(anchor: View) {
        feedObject?.let {
            if (!it.isValid) {
                return
            }

            val moreContent = it.moreContent
            val moreActionUri = it.moreActionUri

            // The menu is shown only when both the label and the target URI are present.
            if (moreContent == null || moreActionUri == null) {
                return
            }

            PopupMenu(ContextThemeWrapper(context, R.style.ClosingAd), anchor).apply {
                menu.add(moreContent)
                setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        NBSActionInstrumentation.onMenuItemClickEnter(item, this)
                        AdNavigator.open(context, AdIntentFactory.create(moreActionUri), true)
                        NBSActionInstrumentation.onMenuItemClickExit()
                        return true
                    }
                })
                show()
            }
        }
    }

    private fun releaseController() {
        // The field is cleared after release, so a later release or startPlayback call has no
        // effect.
        controller?.release()
        controller = null
    }
}
