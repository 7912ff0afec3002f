/*
 * Turns an incoming deep-link URI into an editor launch: it fetches a template by the URI's id and
 * downloads a background image into the image cache at the same time, then opens one of two editor
 * intents. The flags imageLoaded and backgroundLoaded gate launchEditor, and each completion path
 * calls it, so whichever step finishes last does the launch. A step whose query parameter is
 * absent is marked done and its launch is posted to the main looper. Progress is saved to and
 * restored from the instance state, so a recreated activity restarts only the steps that had not
 * finished.
 */
package com.by.butter.camera.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.activity.BaseActivity
import app.request.FileDownloader
import app.request.StateListener
import app.util.startActivitySafely
import app.network.callback.ResponseCallback
import app.remote.api.TemplateApi
import app.data.feed.FeedImageHelper
import app.data.feed.FeedImageHelper.putTemplateExtra
import app.artwork.info.dialog.DialogFactory
import app.config.AppIntents
import app.collections.AppFolders
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.Template
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class WebDingActivity : BaseActivity() {

    /**
     * Stays null when the URI has no id or the fetch has not returned yet.
     */
    private var template: Template? = null
    private var imageLoaded = false
    /**
     * When this is null, launchEditor opens the gallery template intent instead of editing this
     * file.
     */
    private var backgroundFile: File? = null
    private var backgroundLoaded = false
    private var loadingDialog: Dialog? = null

    /**
     * Used to defer launchEditor when a step completes synchronously during onCreate or restore.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun finish() {
        // Cancelling here keeps the progress dialog from outliving the activity on every exit
        // path, including errors.
        loadingDialog?.cancel()
        loadingDialog = null
        super.finish()
        // Called after finish to suppress the exit animation, matching the call before
        // super.onCreate for entry.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ding)

        // Every query parameter is read from this URI, so without it nothing can be loaded.
        if (dataUri == null) {
            finish()
            return
        }

        // Not cancelable, so the user cannot dismiss it while loads run; it is cancelled in
        // launchEditor or finish.
        loadingDialog = DialogFactory.createProgressDialog(this, null)?.apply {
            setCancelable(false)
        }

        // After recreation the loads are restarted from onRestoreInstanceState instead, so only
        // unfinished steps run again.
        if (savedInstanceState == null) {
            loadTemplate()
            downloadBackground()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        this.template = FeedImageHelper.getTemplate(savedInstanceState, IMAGE_KEY)
        this.imageLoaded = savedInstanceState.getBoolean(IMAGE_LOADED_KEY)
        this.backgroundFile = savedInstanceState.getSerializable(BACKGROUND_KEY) as File?
        this.backgroundLoaded = savedInstanceState.getBoolean(BACKGROUND_LOADED_KEY)

        // A request still in flight when the old instance died never reached this instance, so it
        // is started again.
        if (!imageLoaded) {
            loadTemplate()
        }

        if (!backgroundLoaded) {
            downloadBackground()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        this.template?.let {
            FeedImageHelper.putTemplateBundle(outState, IMAGE_KEY, it)
        }
        outState.putBoolean(IMAGE_LOADED_KEY, this.imageLoaded)

        // File is Serializable; null is written when no download has finished.
        outState.putSerializable(BACKGROUND_KEY, this.backgroundFile)
        outState.putBoolean(BACKGROUND_LOADED_KEY, this.backgroundLoaded)

        super.onSaveInstanceState(outState)
    }

    private fun loadTemplate() {
        // A missing id counts as loaded with no template; the launch is posted so it runs after
        // onCreate returns.
        if (templateId.isNullOrEmpty()) {
            imageLoaded = true
            scheduleLaunch()
            return
        }

        TemplateApi.getTemplate(templateId, sourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseCallback<Template>() {
                override fun onSuccess(result: Template) {
                    // The response can arrive after the activity is gone; dropping it avoids
                    // launching from a dead activity.
                    if (!isAlive) {
                        return
                    }

                    template = result

                    this@WebDingActivity.imageLoaded = true
                    // Returns early if the background is still pending; the download callback then
                    // performs the launch.
                    launchEditor()
                }

                // Any fetch error ends the flow without opening the editor.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    finish()
                }
            })
    }

    /**
     * Each extra is added only when its parameter is present; for example edit_tab=filter maps to
     * panel_index 3.
     */
    private fun putSourceExtras(intent: Intent) {
        sourceId?.let {
            intent.putExtra("source_id", it)
        }

        description?.let {
            intent.putExtra("description", it)
        }

        insertSourceId?.let {
            intent.putExtra("insert_source_id", it)
        }

        editTab?.let {
            intent.putExtra("panel_index", it)
        }
    }

    private fun downloadBackground() {
        val backgroundUrl = backgroundUrl
        if (backgroundUrl.isNullOrEmpty()) {
            backgroundLoaded = true
            scheduleLaunch()
            return
        }

        // A millisecond timestamp keeps names unique, giving for example bg_<millis>.png when
        // extension=png; extension comes straight from the URI.
        val downloadName = "bg_${System.currentTimeMillis()}.${extension}"
        val downloadPath = File(AppFolders.imageCachePath, downloadName)
        // Because extension is taken from the URI, the resolved path is checked and the flow ends
        // without downloading if it falls outside the cache folder.
        if (!isInsideFolder(downloadPath, File(AppFolders.imageCachePath, ""))) {
            finish()
            return
        }

        FileDownloader.download(backgroundUrl, -1, downloadPath, object : StateListener() {
            override fun onStateChanged() {
                if (!isAlive) {
                    return
                }

                // Each state change checks the file on disk: if it is missing the flow ends,
                // otherwise the background is recorded.
                if (!downloadPath.exists()) {
                    finish()
                    return
                }

                backgroundFile = downloadPath
                backgroundLoaded = true
                launchEditor()
            }
        })
    }

    private fun isInsideFolder(file: File, folder: File): Boolean {
        // The trailing separator stops a prefix match on a sibling: folder /c gives "/c/", so
        // /c2/x is rejected.
        val folderPath = folder.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(folderPath)
    }

    private fun scheduleLaunch() {
        mainHandler.post { launchEditor() }
    }

    // Opens the editor only once both the template and the background are ready.
    private fun launchEditor() {
        // The isAlive check guards the posted and async paths, which can run after finish.
        if (!isAlive || !backgroundLoaded || !imageLoaded) {
            return
        }

        loadingDialog?.cancel()
        loadingDialog = null

        // A downloaded background opens the file editor with the template attached; otherwise the
        // template opens in the gallery flow.
        val intent = if (backgroundFile == null) {
            buildTemplateEditIntent()
        } else {
            buildEditIntent()
        }

        intent?.let { putSourceExtras(it) }

        startActivitySafely(intent, true)
        finish()
    }

    private fun buildEditIntent(): Intent {
        return AppIntents.editFileIntent(
            this,
            backgroundFile
        ).apply {
            putTemplateExtra(this, "originp", template)
        }
    }

    private fun buildTemplateEditIntent(): Intent? {
        return AppIntents.galleryTemplateIntent(
            this,
            template,
            true,
            false
        )?.apply {
            // -1 means src was missing or not a known key; for example src=camera gives index 2.
            if (sourceCode != -1) {
                putExtra("initial_gallery_index", sourceCode)
            }
        }
    }

    private val backgroundUrl: String?
        get() = dataUri?.getQueryParameter("background")

    private val sourceCode: Int
        get() = SOURCE_CODES[dataUri?.getQueryParameter("src")] ?: -1

    private val description: String?
        get() = dataUri?.getQueryParameter("description")

    private val insertSourceId: String?
        get() = dataUri?.getQueryParameter("insert_source_id")

    private val sourceId: String?
        get() = dataUri?.getQueryParameter("source_id")

    private val editTab: Int?
        get() = EDIT_TAB_CODES[dataUri?.getQueryParameter("edit_tab")]

    private val templateId: String?
        get() = dataUri?.getQueryParameter("id")

    /**
     * Defaults to jpg when the URI gives no extension.
     */
    private val extension: String
        get() = dataUri?.getQueryParameter("extension") ?: "jpg"

    private val dataUri: Uri?
        get() = intent?.data

    /**
     * The first four keys name instance-state entries; the other keys are values accepted for the
     * src and edit_tab query parameters.
     */
    companion object {
        const val IMAGE_KEY = "image"
        const val IMAGE_LOADED_KEY = "image_loaded"
        const val BACKGROUND_KEY = "background"
        const val BACKGROUND_LOADED_KEY = "background_loaded"
        const val ALBUM_KEY = "album"
        const val CAMERA_KEY = "camera"
        const val VIDEO_KEY = "video"
        const val ONLINE_KEY = "online"
        const val LAYOUT_KEY = "layout"
        const val TEMPLATE_KEY = "template"
        const val FILTER_KEY = "filter"
        const val ADJUSTMENT_KEY = "adjustment"
        const val ELEMENT_TAB = "element"
        const val SHAPE_TAB = "shape"
        const val STROKE_TAB = "stroke"
        const val SOURCE_ALBUM = 1
        const val SOURCE_CAMERA = 2
        const val SOURCE_VIDEO = 3
        const val SOURCE_ONLINE = 4

        private val SOURCE_CODES = mapOf(
            ALBUM_KEY to SOURCE_ALBUM,
            CAMERA_KEY to SOURCE_CAMERA,
            VIDEO_KEY to SOURCE_VIDEO,
            ONLINE_KEY to SOURCE_ONLINE
        )

        private val EDIT_TAB_CODES = mapOf(
            LAYOUT_KEY to 1,
            TEMPLATE_KEY to 2,
            FILTER_KEY to 3,
            ADJUSTMENT_KEY to 4,
            ELEMENT_TAB to 5,
            SHAPE_TAB to 6,
            STROKE_TAB to 7
        )
    }
}
