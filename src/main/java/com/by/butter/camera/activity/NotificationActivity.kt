/*
 * Shows a notification image as a popup over a dimmed mask, sizes and positions it by hand once
 * the layout is measured, and closes it with a shrinking fade. A routing interceptor nested here
 * decodes a notification from a deep link's content query parameter. It forwards the intent, with
 * the notification attached as an extra, only when the notification is current, unread and
 * available. In the activity, onCreate posts layoutBackground, which sizes the view and calls
 * loadImage; only a successful load runs setupInteractions, which marks the notification read,
 * plays the entrance animations and wires up clicks and taps. The closing flag is shared by
 * loading and closing, and blocks a close before the image is shown or while another close is
 * running.
 */
package com.by.butter.camera.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator

import androidx.constraintlayout.widget.Guideline
import androidx.core.view.animation.PathInterpolatorCompat

import androidx.appcompat.app.AppCompatActivity

import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.entity.notification.Clickable
import com.by.butter.camera.entity.notification.Notification
import com.by.butter.camera.entity.notification.ReadNotification
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

import app.analytics.events.EventBus
import com.by.butter.camera.util.animation.AnimatorListeners
import app.config.AppIntents
import app.gson.GsonProvider
import app.ui.anim.ElasticInterpolator
import app.cache.CacheRealmManager
import app.util.executeTransactionVoid
import app.util.setLightNavigationBar
import app.util.startActivitySafely

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import app.router.IntentInterceptor
import app.router.RouteRequest

import kotlin.jvm.JvmField

import timber.log.Timber

@NBSInstrumented
class NotificationActivity : AppCompatActivity(), GestureDetector.OnGestureListener {

    /**
     * KEY_NOTIFICATION names the intent extra that holds the Serializable notification;
     * QUERY_CONTENT_KEY names the deep link query parameter that holds its Base64 JSON.
     */
    companion object {
        const val KEY_NOTIFICATION = "key_notification"
        const val QUERY_CONTENT_KEY = "content"
    }

    /**
     * 广告背景的容器View
     */
    @BindView(R.id.background)
    lateinit var notificationView: SimpleDraweeView

    @BindView(R.id.notification_content)
    lateinit var content: ViewGroup

    @BindView(R.id.background_center)
    lateinit var backgroundCenter: Guideline

    @BindView(R.id.close_bottom)
    lateinit var closeBottom: Guideline

    @BindView(R.id.popup_mask)
    lateinit var popupMask: View

    @BindView(R.id.close)
    lateinit var close: View

    /**
     * 广告图片中心距离容器中心的偏移，单位像素
     */
    @BindDimen(R.dimen.notification_activity_background_offset)
    @JvmField
    var centerOffset: Int = 0

    /**
     * 广告图片底部距离关闭按钮顶部的间隔，单位像素
     */
    @BindDimen(R.dimen.notification_activity_close_bottom)
    @JvmField
    var closeBottomMargin: Int = 0

    /**
     * True while the image is still loading and while the close animation runs; onBackPressed
     * ignores calls while it is set.
     */
    private var closing = false

    private val gestureDetector by lazy {
        GestureDetector(this, this)
    }

    /**
     * Read on first use and cast without a null check, so the intent must carry a Notification
     * under KEY_NOTIFICATION, as the interceptor's forwarded intent does.
     */
    private val notification by lazy {
        intent.getSerializableExtra(KEY_NOTIFICATION) as Notification
    }

    /**
     * Shared by the entrance fade and the close animation; the entrance scale uses its own
     * ElasticInterpolator instead.
     */
    private val interpolator: Interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f)

    private var traceUnit: NBSTraceUnit? = null

    /**
     * Tracing starts before super.onCreate, and passing zeros to overridePendingTransition drops
     * the window transition so that only this screen's own animations show.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(NotificationActivity::class.java.name)
        /*
          禁用掉activity的过度动画
         */
        overridePendingTransition(0, 0)
        super.onCreate(bundle)
        setLightNavigationBar(this)
        setContentView(R.layout.activity_notification)

        ButterKnife.bind(this)

        /*
            布局渲染完成后，用代码修改宽高值
         */
        content.post {
            // Posted because content has zero width and height until its first layout pass has
            // run.
            layoutBackground()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * 手动布局图片和关闭按钮，需要知道容器的实际宽高
     * 容器的宽高需要在布局渲染完成后才可以拿到
     */
    private fun layoutBackground() {
        // 容器的宽高
        val containerWidth = content.width
        val containerHeight = content.height

        // 图片的原始宽高
        val backgroundWidth = notification.width
        // The scale takes the smaller of the two ratios so the whole image fits inside the
        // container and keeps its aspect ratio.
        val backgroundHeight = notification.height

        // 图片的缩放比例
        val backgroundScale = Math.min(containerWidth / backgroundWidth.toFloat(), containerHeight / backgroundHeight.toFloat())

        // 图片被缩放后的宽高值
        val adWidth = (backgroundWidth * backgroundScale).toInt()
        // For example, a 1080x1920 container and a 600x800 image give ratios 1.8 and 2.4, so the
        // scale is 1.8 and the view becomes 1080x1440.
        val adHeight = (backgroundHeight * backgroundScale).toInt()

        // 图片的垂直中心点距离容器顶部的距离，优先尽量保证图片居中及最小的偏移
        val offset = (containerHeight / 2 - centerOffset).coerceAtLeast(adHeight / 2)
        // Continuing the example with a centerOffset of 100, the centre would sit at 960-100=860;
        // the coerce keeps it at least 720, half the image height, so the image top never rises
        // above the container. Here 860 is used.
        backgroundCenter.setGuidelineBegin(offset)

        // 未做越界处理的关闭按钮底部距离容器顶部的距离
        val rawCloseBottomOffset = offset + adHeight / 2 + closeBottomMargin + close.height

        // 确保关闭按钮不会越过最底部
        val closeBottomOffset = Math.min(rawCloseBottomOffset, containerHeight)

        // With a closeBottomMargin of 40 and a close button 100 tall, 860+720+40+100=1720, which
        // is under 1920 and so stays; a larger result would be clamped to the container bottom.
        closeBottom.setGuidelineBegin(closeBottomOffset)

        // The view is sized to the scaled image, so onSingleTapUp can map tap coordinates
        // proportionally onto the image's own width and height.
        notificationView.layoutParams.width = adWidth
        notificationView.layoutParams.height = adHeight

        // Loading starts here, after sizing, so it runs only once the container has been measured.
        loadImage()
    }

    private fun loadImage() {
        // Blocks back presses until the image arrives; the listener clears the flag on success,
        // while a failure finishes the activity instead.
        closing = true

        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(notification.background)).build()

        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    // Animated images hand back an Animatable, which is started here; for still
                    // images it is null.
                    animatable?.start()
                    closing = false
                    // The read mark, the entrance animations and the touch handlers are set up
                    // only once the final image is set, so nothing is shown or recorded for an
                    // image that fails to load.
                    setupInteractions()
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    Timber.d("failed:${throwable!!.message}")
                    // A failed load closes the screen at once, without the close animation or the
                    // close action.
                    finish()
                }
            })
            .setImageRequest(request)
            .build()

        notificationView.controller = controller
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupInteractions() {
        // The notification's own event is posted once per successful display, separately from the
        // close and area events that handleClickable sends.
        notification.event?.let { event ->
            event.eventName?.let { EventBus.postEvent(it, event.payload) }
        }

        /*
            标记为已阅读
         */
        notification.id?.let { notificationId ->
            CacheRealmManager.openRealm().executeTransactionVoid {
                // Writes a ReadNotification keyed by id; copyToRealmOrUpdate replaces an existing
                // row, so showing the same notification twice keeps one record, and the
                // interceptor checks that record to skip read notifications.
                ReadNotification().apply {
                    id = notificationId
                }.run {
                    it.copyToRealmOrUpdate(this)
                }
            }
        }

        /*
            弹出式的缩放动画
         */
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Runs for 750 ms while the 300 ms fade below runs at the same time.
            interpolator = ElasticInterpolator(0.35f)
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                notificationView.scaleX = value
                notificationView.scaleY = value
                notificationView.requestLayout()
            }
            duration = 750
            start()
        }

        /*
            透明度的渐变动画
         */
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = this@NotificationActivity.interpolator
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                notificationView.alpha = value
                popupMask.alpha = value
            }
            duration = 300
            start()
        }

        // Both the close button and taps on the area around the image go through onBackPressed, so
        // they share its guard and its close animation.
        close.setOnClickListener {
            onBackPressed()
        }

        content.setOnClickListener {
            onBackPressed()
        }

        // Returning true consumes every touch on the image, so content's click listener does not
        // receive them and the gesture detector keeps getting the event stream even though onDown
        // returns false.
        notificationView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that the exit transition is disabled as well.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        if (closing) {
            return // 防重复点击
        }

        closing = true

        // The close action's uri and event fire when the close starts, before the animation has
        // run.
        handleClickable(notification.close)

        // One 300 ms animator takes the image's scale and alpha, the mask alpha and the close
        // button alpha from 1 down to 0.
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = this@NotificationActivity.interpolator
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                notificationView.scaleX = 1f - value
                notificationView.scaleY = 1f - value
                notificationView.requestLayout()

                notificationView.alpha = 1f - value
                popupMask.alpha = 1f - value
                close.alpha = 1f - value
            }
            addListener(object : AnimatorListeners.AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Cleared before finish; finish itself does not check the flag.
                    closing = false
                    finish()
                }
            })
            duration = 300
            start()
        }
    }

    /**
     * Converts the tap from view pixels to image pixels: a tap at x=540 on a 1080-wide view
     * showing a 600-wide image gives x=300, which is then tested against the areas.
     */
    override fun onSingleTapUp(event: MotionEvent?): Boolean {
        event ?: return false
        val x = (event.x / notificationView.width * notification.width).toInt()
        val y = (event.y / notificationView.height * notification.height).toInt()

        notification.areas?.let { list ->
            /*
                选择第一个处在有效期的可击中项
             */
            val clickable = list.asSequence()
                .mapNotNull { if (it != null && it.available) it else null }
                .firstOrNull { it.contains(x, y) }

            // Null entries and unavailable areas are dropped, and the first remaining area that
            // contains the point is chosen, so list order decides which area wins where areas
            // overlap.
            if (clickable != null) {
                handleClickable(clickable)
                // finish is posted rather than called directly, and this path skips both the close
                // animation and the close action.
                content.post {
                    finish()
                }
            } else {
                // A tap on the image that falls outside every area behaves like a back press.
                onBackPressed()
            }

            return true
        }
        // When the notification has no areas list, the tap is left unhandled and nothing happens.
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
        // do nothing here
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
        // do nothing here
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    /**
     * Either field may be null; a uri is opened through startActivitySafely and an event is
     * posted, and both happen when both are set.
     */
    private fun handleClickable(clickable: Clickable?) {
        clickable?.uri?.let {
            startActivitySafely(AppIntents.uriIntent(Uri.parse(it)))
        }

        clickable?.event?.let { event ->
            event.eventName?.let { EventBus.postEvent(it, event.payload) }
        }
    }

    /**
     * The subclass captures Notification as the generic type that Gson deserializes into.
     */
    class NotificationTypeToken : TypeToken<Notification>()
    @NBSInstrumented
    class DeepLinkInterceptor : IntentInterceptor {
        /**
         * Returns null instead of proceeding when the link lacks the content parameter, fails to
         * decode or parse, or holds a notification that is expired, already read or unavailable.
         */
        override fun intercept(chain: RouteRequest): Intent? {
            val requestIntent = chain.intent
            return requestIntent.data?.getQueryParameter(QUERY_CONTENT_KEY)?.let {
                try {
                    // The parameter holds URL-safe Base64 of JSON text, and the decoded bytes are
                    // read as UTF-8.
                    val string = String(Base64.decode(it, Base64.URL_SAFE))
                    val gson = GsonProvider.buildClean()
                    val notification: Notification? = try {
                        gson.fromJson<Notification>(string, NotificationTypeToken().type)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        null
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                        null
                    }

                    // Parse errors are printed and turned into null above; any other exception,
                    // including bad Base64, goes to the outer catch.
                    if (notification == null) return null

                    // deadLine is compared with the current time in epoch milliseconds, so a
                    // notification whose deadline has passed is dropped.
                    if (notification.deadLine < System.currentTimeMillis()) {
                        Timber.d("it's too old")
                        return null
                    }

                    // A ReadNotification row with the same id means the notification was already
                    // shown; a notification without an id is never treated as read.
                    if (notification.id?.let { CacheRealmManager.getRealm().where(ReadNotification::class.java).equalTo("id", it).findFirst() } != null) {
                        Timber.d("read it")
                        return null
                    }

                    if (!notification.available) return null

                    // The parsed object is attached whole as a Serializable extra, which the
                    // activity's lazy notification property reads back.
                    chain.proceed(requestIntent.putExtra(KEY_NOTIFICATION, notification))
                } catch (e: Exception) {
                    // Any other failure is logged and yields null.
                    Timber.e(e)
                    null
                }
            }
        }
    }

    /**
     * This override and the lifecycle overrides below only add tracing calls around their super
     * calls.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, NotificationActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(NotificationActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns("com.by.butter.camera.activity.NotificationActivity")
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns("com.by.butter.camera.activity.NotificationActivity")
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(NotificationActivity::class.java.name)
        super.onStop()
    }
}
