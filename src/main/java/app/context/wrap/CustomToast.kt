package app.context.wrap

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * Delegates every call to the wrapped toast, so the object that is shown is the inner one, not
 * this instance.
 */
class CustomToast(context: Context, private val toast: Toast) : Toast(context) {

    /**
     * Cancel the view.
     */
    override fun cancel() = toast.cancel()

    /**
     * Return the duration.
     */
    override fun getDuration() = toast.duration

    /**
     * Set how long to show the view for.

     * @param duration See [.LENGTH_LONG], [.LENGTH_SHORT]
     */
    override fun setDuration(duration: Int) {
        toast.duration = duration
    }

    /**
     * Return the gravity.

     * @return the gravity. The default is [Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL][Gravity].
     * @see .setGravity
     */
    override fun getGravity() = toast.gravity

    /**
     * Return the horizontal margin.
     */
    override fun getHorizontalMargin() = toast.horizontalMargin

    /**
     * Return the vertical margin.
     */
    override fun getVerticalMargin() = toast.verticalMargin

    /**
     * Gets the View displayed by the Toast.
     */
    override fun getView(): View = toast.view

    override fun setView(view: View) {
        toast.view = view
        // The view's context is swapped for an AppContextWrapper so that services it looks up go
        // through the wrapper.
        injectContext(view, AppContextWrapper(view.context))
    }

    /**
     * Gets the horizontal offset of the view from its standard position.
     */
    override fun getXOffset() = toast.xOffset

    /**
     * Gets the vertical offset of the view from its standard position.
     */
    override fun getYOffset() = toast.yOffset

    /**
     * Set the location at which the notification should appear on the screen.
     * @see [Gravity]

     * @see .getGravity
     */
    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) = toast.setGravity(gravity, xOffset, yOffset)

    /**
     * Set the margins of the view.

     * @param horizontalMargin The horizontal margin, in percentage of the container width, between the container's edges and the notification
     * @param verticalMargin The vertical margin, in percentage of the container height, between the container's edges and the notification
     */
    override fun setMargin(horizontalMargin: Float, verticalMargin: Float) = toast.setMargin(horizontalMargin, verticalMargin)

    /**
     * Update the text in a Toast that was previously created using the make() method.

     * @param resId The new text for the Toast.
     */
    override fun setText(resId: Int) = toast.setText(resId)

    /**
     * Update the text in a Toast that was previously created using the make() method.

     * @param s The new text for the Toast.
     */
    override fun setText(s: CharSequence) = toast.setText(s)

    /**
     * Show the view for the specified duration.
     */
    override fun show() = toast.show()


    companion object ToastContextInjector {

        // Any Throwable is caught, so a failed injection never stops the toast from showing.
        private fun injectContext(view: View, context: Context) {
            try {
                // mContext is a private field of View, so reflection is the only way to set it; if
                // it fails, the error is printed and the view keeps its original context.
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(view, context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
