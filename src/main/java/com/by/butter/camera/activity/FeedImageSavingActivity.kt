/*
 * Saves a feed image or its video once WRITE_EXTERNAL_STORAGE is granted. The item is named by the
 * "imgid" extra, and the intent action must be save_image or save_video. onCreate checks these
 * inputs and looks up the FeedImage in the cache Realm. It keeps a detached copy of the image.
 * onPermissionGranted starts the matching download and finishes, and any permission result
 * finishes the activity as well.
 */
package com.by.butter.camera.activity

import android.Manifest
import android.os.Bundle

import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.permission.Permissions
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.activity.BaseActivity
import app.cache.CacheRealmManager
import app.collections.ImageUtils
import app.context.wrap.ToastUtil

@Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
@NBSInstrumented
class FeedImageSavingActivity : BaseActivity() {

    /**
     * Holds a detached copy, so it is no longer tied to the Realm it came from.
     */
    private var feedImage: FeedImage? = null
    private var action: String? = null

    /**
     * Looks up the first FeedImage whose managedId matches, inside a transaction on the cache
     * Realm. It returns a managed object, or null when there is no match.
     */
    private fun loadFeedImage(managedId: String): FeedImage? {
        val r = CacheRealmManager.getRealm()
        r.beginTransaction()

        val feedImage = r.where(FeedImage::class.java)
                .equalTo("managedId", managedId).findFirst()

        r.commitTransaction()

        return feedImage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Input is checked before super.onCreate, so invalid intents throw; a missing image
        // finishes the screen first, and the base class's permission step then has nothing to save.
        val imgid = intent.extras.getString("imgid")
                ?: throw IllegalArgumentException("Must have extra key of imgid")

        action = intent.action ?: throw IllegalArgumentException("Action should not be null")

        // Any other action throws, for example "share_image".
        if (action !in ALLOWED_ACTIONS) {
            throw IllegalArgumentException("Action should be save_image or save_video")
        }

        val feedImage = loadFeedImage(imgid)

        if (feedImage == null) {
            ToastUtil.showTextRes(R.string.error_value_empty)
            finish()
            super.onCreate(savedInstanceState)
            return
        }

        // copyFromRealm makes an unmanaged copy, so the image can be read later without the Realm
        // that loaded it.
        this.feedImage = CacheRealmManager.getRealm().copyFromRealm(feedImage)
        super.onCreate(savedInstanceState)
    }

    /**
     * Both granted and denied end in finishing the activity
     */
    override fun onPermissionResult(granted: Boolean) = finish()

    override fun onPermissionGranted() {
        // If no image was loaded, the activity finishes without downloading.
        val feedImage = feedImage ?: return finish()
        when (action) {
            "save_image" ->
                ImageUtils.downloadHighResImage(feedImage)
            "save_video" ->
                ImageUtils.downloadVideo(feedImage)
        }
        finish()
    }

    companion object {

        private val ALLOWED_ACTIONS = arrayOf("save_image", "save_video")

    }

}
