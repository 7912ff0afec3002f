/*
 * Drives a DownloadTaskTracker from a progress dialog that cannot be dismissed by back or outside
 * taps. Tracking starts when the dialog is shown and stops on cancel or on detach. The tracker
 * reports through the Listener overrides, which turn each step's hint into a localized message of
 * position, total and percent. Those overrides also forward finished file types. Success and
 * failure close the dialog and then notify the listener. The cancel button cancels the download
 * service for the key and reports onFinished(true).
 */
package app.download.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.context.wrap.ToastUtil
import app.download.task.DownloadTaskTracker
import app.download.schema.DownloadServiceLauncher
import com.by.butter.camera.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

/**
 * Modal progress dialog that runs a DownloadTaskTracker for one ad key and reports each finished file
 * and the final outcome to listener.
 */
class DownloadDialog(
    context: Context,
    private val adKey: String
) : Dialog(context, R.style.ButterWidget_Dialog), DownloadTaskTracker.Listener {

    /**
     * Created in init with this dialog as its listener, so its reports arrive in the overrides
     * below.
     */
    private val downloader: DownloadTaskTracker

    private val messageView: TextView
    private var listener: DownloadListener? = null
    /**
     * Any progress report with an index below this value is dropped by all three update methods.
     */
    private var minIndex: Int = 0
    /**
     * Set by the cancel button so that a later onSuccess skips the success toast.
     */
    private var downloadDone: Boolean = false


    init {
        downloader = DownloadTaskTracker(adKey, this)

        setContentView(R.layout.dialog_download_layout)
        setCancelable(false)

        val resources = context.resources
        window!!.setLayout(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)

        messageView = findViewById(R.id.dialog_content)
        messageView.visibility = View.VISIBLE

        val titleView = findViewById<View>(R.id.dialog_title)
        titleView.visibility = View.GONE
        val cancelView = findViewById<View>(R.id.dialog_cancel)
        val choppingView = findViewById<ImageView>(R.id.dialog_anim_chopping)

        // The chopping view's background must be an AnimationDrawable, or this cast throws.
        val choppingDrawable = choppingView.background as AnimationDrawable

        choppingDrawable.start()
        cancelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)

                downloadDone = true
                DownloadServiceLauncher.cancel(adKey)

                listener?.onFinished(true)
                // Dialog.cancel also leads to the cancel listener below, which stops the tracker
                // and the animation.
                cancel()

                NBSActionInstrumentation.onClickEventExit()
            }
        }
        )

        setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface) {
                downloader.start()
            }
        }
        )

        setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                downloader.stop()
                if (choppingDrawable.isRunning) {
                    choppingDrawable.stop()
                }
            }
        }
        )
    }

    fun setListener(listener: DownloadListener?) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        downloader.stop()
        super.onDetachedFromWindow()
    }

    override fun updateHint(total: Int, index: Int, type: String?, hint: String?) {
        if (index < minIndex) {
            return
        }

        val hintRes = hintResIdFor(hint)

        if (hintRes != null) {
            // The format arguments are a one-based position, the total and a percent; here the
            // percent is a fixed 100, so index 0 of 3 shows as item 1 of 3 at 100.
            messageView.text = context.getString(hintRes, index + 1, total, 100)
        }
    }

    override fun updateProgress(total: Int, index: Int, type: String?, hint: String?, percentage: Float) {
        if (index < minIndex) {
            return
        }

        val hintRes = hintResIdFor(hint)

        if (hintRes != null) {
            // percentage is a fraction: 0.456 becomes 45 after scaling and truncation.
            messageView.text = context.getString(hintRes, index + 1, total, (percentage * 100).toInt())
        }
    }

    override fun onStepDone(total: Int, index: Int, type: String?, hint: String?) {
        if (index < minIndex) {
            return
        }

        val hintRes = hintResIdFor(hint)

        if (hintRes != null) {
            messageView.text = context.getString(hintRes, index + 1, total, 100)
        }

        // Only steps with a non-null type notify the listener that a file is ready.
        type?.let {
            listener?.onFileReady(it)
        }
    }

    override fun onSuccess() {
        if (!downloadDone) {
            ToastUtil.showTextRes(R.string.dialog_download_success_hint)
        }
        cancel()
        listener?.onFinished(false)
    }

    override fun onFailure(@StringRes message: Int?) {
        ToastUtil.showTextRes(message ?: R.string.dialog_download_failure_hint)
        cancel()
        listener?.onError()
    }

    private fun hintResIdFor(type: String?) : Int? {
        // A null or unrecognised hint yields null, and the callers then leave the message text
        // unchanged.
        return if (type == null)
            null
        else when (type) {
            "packet" -> R.string.dialog_download_shape_hint_progress
            "brush" -> R.string.dialog_download_brush_hint_progress
            "filter" -> R.string.dialog_download_filter_hint_progress
            "font" -> R.string.dialog_download_font_hint_progress
            else -> null
        }
    }

    interface DownloadListener {
        fun onError()
        fun onFinished(cancelled: Boolean)
        /**
         * The default is a no-op, so listeners that only care about the outcome need not override
         * it.
         */
        fun onFileReady(id: String) {}
    }
}
