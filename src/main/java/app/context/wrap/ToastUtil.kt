/*
 * Shows one app-styled toast at a time from any thread. The public entry points drop null, empty
 * or zero-resource input and turn resources into text through the application context. They then
 * pass through showToast, which moves the work onto the main looper. displayToast always runs
 * there, so currentToast is only touched on the main thread, and each new message replaces the old
 * one instead of waiting behind it.
 */
package app.context.wrap

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R

/*
 * 自定义Toast
 *
 * 使用ToastUtil.showText()即可
 */
object ToastUtil {
    private val context: ButterApplication by lazy { ButterApplication.getInstance() }
    private val mainHandler = Handler(Looper.getMainLooper())
    private var currentToast: CustomToast? = null

    @JvmStatic
    fun showToast(text: String, gravity: Int?, duration: Int) {
        // Comparing loopers detects the main thread; calls from other threads are posted so that
        // inflation and show run on the main looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { displayToast(text, gravity, duration) }
        } else {
            displayToast(text, gravity, duration)
        }
    }

    @JvmStatic
    fun showText(text: String?) {
        if (text == null || text.isEmpty()) {
            return
        }
        showToast(text, Gravity.BOTTOM, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showTextRes(textRes: Int) {
        // Resource id 0 is not a valid resource, so it is dropped before getString would throw.
        if (textRes == 0) {
            return
        }
        val string = context.getString(textRes)
        showText(string)
    }

    @JvmStatic
    fun showTextResWithDuration(textRes: Int, duration: Int) {
        if (textRes == 0) {
            return
        }
        val string = context.getString(textRes)
        showTextWithDuration(string, duration)
    }

    @JvmStatic
    fun showTextWithDuration(text: String?, duration: Int) {
        if (text == null || text.isEmpty()) {
            return
        }
        // A null gravity keeps the Toast's default position, because displayToast calls setGravity
        // only when a gravity is given.
        showToast(text, null, duration)
    }

    private fun displayToast(text: String, gravity: Int?, duration: Int) {
        val toastView = LayoutInflater.from(context).inflate(R.layout.butter_toast, null)

        val textView = toastView.findViewById(R.id.toast_text) as TextView
        textView.text = text

        // Cancelling the previous toast first keeps a single toast on screen.
        currentToast?.cancel()
        val toast = CustomToast(context, Toast(context))
        toast.view = toastView
        toast.duration = duration

        val marginPx = context.resources.getDimension(R.dimen.butter_toast_y_offset).toInt()
        gravity?.let {
            toast.setGravity(it, 0, marginPx)
        }
        toast.setMargin(0.0f, 0.1f)
        toast.show()

        currentToast = toast
    }

}
