/*
 * Fetches recommended templates for a bitmap and lets the caller step through them. setBitmap must
 * come before startFetch. startFetch resizes the bitmap, sends it through TemplateApi, checks the
 * batch, stores its id and templates, and passes the first template to the callback on the main
 * thread while a progress view is shown. cancelFetch, the progress view's cancel action and
 * isDirty all dispose the running fetch, which hides the progress and calls onCancelled. The ready
 * flag is set by reading currentTemplate and cleared by nextTemplate, so the index advances at
 * most once per read.
 */
package app.camera.zoom

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import com.by.butter.camera.entity.IntelligentTemplateBatch
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.productdownload.widget.DingProgressView
import app.network.callback.ResponseCallback
import app.remote.api.TemplateApi
import app.edit.brush.Modifiable
import app.camera.zoom.BitmapResizer.resizeAsync
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class IntelligentTemplateLoader(
    private val context: Context,
    private val rootView: ViewGroup
) : Modifiable {
    private var progressView: DingProgressView? = null
    private var disposable: Disposable? = null
    private var ready = false
    private var bitmap: Bitmap? = null
    /**
     * A null disposable counts as not fetching, so this is true only while a subscription exists
     * and has not been disposed.
     */
    val isFetching get() = !(disposable?.isDisposed ?: true)

    private var templates: List<Template>? = null
    val hasTemplates: Boolean get() = templates?.isNotEmpty() ?: false

    var batchId: String? = null
        private set

    interface Callback {
        /**
         * Called when a template has been fetched.
         */
        fun onTemplateReady(template: Template?)

        fun onCancelled()
    }

    var callback: Callback? = null

    private var templateIndex = 0
    /**
     * This getter has a side effect: reading a valid index sets ready, which allows the next
     * nextTemplate call. An out-of-range index or a missing list returns null and leaves ready
     * unchanged.
     */
    val currentTemplate get() =
        if (templateIndex in 0 until (templates?.size ?: 0)) {
            ready = true
            templates?.get(templateIndex)
        } else {
            null
        }

    fun setBitmap(bitmap: Bitmap?): IntelligentTemplateLoader {
        this.bitmap = bitmap
        return this
    }

    fun cancelFetch() {
        disposable?.dispose()
        // dispose() sets isDisposed to true but don't set it to null
        disposable = null
    }

    fun startFetch() {
        // With no bitmap, startFetch only hides any progress view and returns, and the disposable
        // field keeps its old value.
        disposable = (bitmap?.resizeAsync() ?: return hideProgress())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(Consumer { showProgress() })
            .flatMap(Function { requestBatch(it) })
            .map(Function { batch ->
                this.apply {
                    // This step runs before observeOn, so batchId is written off the main thread.
                    batchId = batch.id
                }
                batch.templates
            })
            .doOnDispose(Action {
                // Runs on whichever thread disposes, so a cancel hides the progress and notifies
                // the callback even though no result is delivered.
                Timber.e("cancel fetching")
                hideProgress()
                callback?.onCancelled()
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                // Runs after success, error or dispose, so isFetching turns false in every
                // outcome.
                disposable = null
            })
            .subscribeWith(object : ResponseCallback<List<Template>>() {
                override fun onSuccess(result: List<Template>) {
                    templates = result
                    templateIndex = 0
                    // Every fetched template is marked read-only.
                    templates?.forEach { it.readonly = true }

                    hideProgress {
                        ready = true
                        // The callback waits for the fade-out, and only the first template is
                        // delivered here. Later ones come through nextTemplate followed by
                        // currentTemplate.
                        callback?.onTemplateReady(result[0])
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Timber.e("failed to fetch intelligent templates")
                    // On failure the progress view stays on screen showing the failure instead of
                    // being hidden.
                    progressView?.showFailure(null)
                    callback?.onCancelled()
                }
            })
    }

    fun nextTemplate() {
        if (!ready) return
        // The index wraps past the end: with 3 templates, index 2 becomes 3 and is reset to 0.
        templateIndex++
        if (templateIndex >= templates!!.size) {
            templateIndex = 0
        }
        // Clearing ready means a second call without reading currentTemplate in between does
        // nothing.
        ready = false
    }

    fun containsTemplate(id: String?): Boolean {
        return templates?.any { it.id == id } ?: false
    }

    private fun requestBatch(bitmap: Bitmap): Single<IntelligentTemplateBatch> {
        // BatchValidator turns an invalid batch into an error, which reaches onError.
        return TemplateApi.recommendFromBitmap(bitmap)
            .map(BatchValidator)
    }

    override fun isDirty(): Boolean {
        // Any dirty check cancels a running fetch and always reports dirty.
        cancelFetch()
        return true
    }

    private fun showProgress() {
        // The progress view is created once and reused, and its cancel action routes to
        // cancelFetch.
        if (progressView == null) {
            progressView = DingProgressView(context, null).apply {
                progressListener = object : DingProgressView.ProgressListenerAdapter() {
                    override fun onCancel() {
                        cancelFetch()
                    }
                }
            }
        }
        progressView?.attachAndShow(rootView)
    }

    private fun hideProgress(onHidden: (() -> Unit)? = null) {
        progressView?.hideWithFadeOut(onHidden)
    }

    companion object BatchValidator: Function<IntelligentTemplateBatch, IntelligentTemplateBatch> {
        override fun apply(batch: IntelligentTemplateBatch): IntelligentTemplateBatch {
            if (!batch.isValid) {
                // IllegalArgumentException is unchecked, so propagate rethrows it as it is and the
                // Single fails.
                Exceptions.propagate(IllegalArgumentException("batch is not valid"))
            }
            return batch
        }
    }
}
