/*
 * Shows a Popup taken from an intent extra as an image, hyperlinked text and a row of buttons,
 * each with an optional analytics event and uri. PopupUriInterceptor builds that extra from a
 * Base64 JSON query parameter during routing, so keyPopup must be set before launch. After
 * onCreate the content fades and scales in. Back presses, button clicks and content taps all leave
 * through animateOut, whose end callback finishes the activity or launches the next screen. The
 * animating flag keeps the two animations from overlapping.
 */
package com.by.butter.camera.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.activity.BaseActivity
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.notification.Event
import com.by.butter.camera.entity.notification.HyperlinkTextWithEvent
import com.by.butter.camera.entity.Popup
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.analytics.events.EventBus
import com.by.butter.camera.util.animation.AnimatorListeners.AnimatorEndListener
import app.config.AppIntents.uriIntent
import app.context.wrap.ToastUtil
import com.by.butter.camera.util.Logger
import app.router.IntentInterceptor
import app.router.RouteRequest
import app.ui.statusbar.StatusBarTinter
import app.util.startActivitySafely
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmField

@NBSInstrumented
class PopupActivity : BaseActivity() {

    @BindInt(R.integer.default_anim_duration)
    @JvmField
    var defaultDuration: Int = 0

    /**
     * Sets the duration of both animateIn and animateOut.
     */
    @BindInt(R.integer.default_anim_duration_fast)
    @JvmField
    var fastDuration: Int = 0

    @BindDimen(R.dimen.popup_divider_size)
    @JvmField
    var dividerWidth: Int = 0

    @BindColor(R.color.linegray)
    @JvmField
    var lineColor: Int = 0

    @BindView(R.id.popup_buttons_layout)
    lateinit var buttonsLayout: LinearLayout

    @BindView(R.id.popup_content)
    lateinit var content: View

    @BindView(R.id.popup_mask)
    lateinit var mask: View

    @BindView(R.id.popup_image_content)
    lateinit var imageContent: ButterDraweeView

    @BindView(R.id.popup_text_content)
    lateinit var textContent: HyperlinkTextView

    /**
     * True while either animation runs. Both animate methods return early while it is set, so a
     * back press or click during an animation is dropped along with its end callback.
     */
    private var animating = false
    /**
     * The cast throws if no Popup is stored under keyPopup; PopupUriInterceptor is what stores it.
     */
    private val currentPopup: Popup by lazy { intent.getSerializableExtra(keyPopup) as Popup }

    private fun addButton(button: HyperlinkTextWithEvent) {
        val buttonView = createButton(button)
        // A divider goes before every button but the first, so three buttons get two dividers
        // between them.
        if (buttonsLayout.childCount > 0) {
            val divider = View(this, null)
            divider.setBackgroundColor(lineColor)
            divider.layoutParams = LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT)
            buttonsLayout.addView(divider)
        }
        buttonsLayout.addView(buttonView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Zero for both resources turns off the window transition, leaving the entrance to
        // animateIn.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup)
        ButterKnife.bind(this)
        StatusBarTinter(this).setFullscreenFlags(window, true)
        bindPopup()
        // Posting to the view's queue defers animateIn until after onCreate has finished and the
        // views are bound.
        content.post {
            animateIn()
        }
    }

    override fun onBackPressed() {
        // The default back handling runs only after the exit animation ends.
        animateOut { super.onBackPressed() }

    }

    /**
     * Every Popup field is optional, and an absent field leaves the layout's default in place.
     */
    private fun bindPopup() = with(currentPopup) {
        backgroundUrl?.let {
            imageContent.setImageURI(it)
        }
        content?.let {
            textContent.applySpannedText(it)
        }
        buttons?.forEach { button ->
            addButton(button)
        }
        // Inside with, content means the popup's text, so the view is reached through
        // this@PopupActivity. The tap handler is set only when the popup has a uri.
        uri?.let { uri ->
            this@PopupActivity.content.setOnClickListener {
                clickContentEvent?.let {
                    trackEvent(it)
                }
                launchIntent(uriIntent(Uri.parse(uri)))
            }
        }
        // The present event is posted each time the popup is bound, which is once per onCreate.
        presentEvent?.let {
            trackEvent(it)
        }
    }

    private fun createButton(button: HyperlinkTextWithEvent): View {
        val inflater = LayoutInflater.from(this)
        val buttonView = inflater.inflate(R.layout.dialog_floating_button, buttonsLayout, false) as HyperlinkTextView
        buttonView.applySpannedText(listOf(button), false)
        buttonView.setOnClickListener {
            // The event is tracked before the uri is checked, so it is posted even when the button
            // only dismisses.
            button.event?.let { trackEvent(it) }
            handleUri(button.uri)
        }
        return buttonView
    }

    private fun handleUri(uri: String?) {
        // A null or empty uri just dismisses the popup. Otherwise the uri becomes an intent that
        // is launched after the exit animation.
        if (uri?.isNotEmpty() == true) launchIntent(uriIntent(Uri.parse(uri)))
        else animateOut { finish() }
    }

    private fun launchIntent(intent: Intent?) {
        animateOut {
            // finish follows the launch, so the popup does not stay behind the started screen.
            startActivitySafely(intent)
            finish()
        }
    }

    private fun trackEvent(event: Event) {
        // Events with no name are skipped without posting anything.
        event.eventName?.let { EventBus.postEvent(it, event.payload) }
    }


    private fun animateIn() {
        if (animating) {
            return
        }
        content.scaleX = minScale
        content.scaleY = minScale
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = fastDuration.toLong()
        animator.addUpdateListener { animation ->
            val value = animation.animatedFraction
            // Scale runs from 1.1 at fraction 0 down to 1.0 at the end, while the alpha of both
            // content and mask climbs from 0 to 1.
            content.scaleX = 1f + minScale * (1 - value)
            content.scaleY = 1f + minScale * (1 - value)
            val alpha = animation.animatedValue as Float
            content.alpha = alpha
            mask.alpha = alpha
        }
        animator.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator?) {
                animating = false
            }
        })
        animator.start()
        animating = true
    }

    private fun animateOut(onEnd: (() -> Unit)? = null) {
        if (animating) {
            return
        }
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = fastDuration.toLong()
        animator.addUpdateListener { animation ->
            content.scaleX = 1f - minScale * animation.animatedFraction
            content.scaleY = 1f - minScale * animation.animatedFraction
            val alpha = animation.animatedValue as Float
            content.alpha = alpha
            mask.alpha = alpha
        }
        animator.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator?) {
                animating = false
                // onEnd runs only when this animation completes, and that is where callers finish
                // or launch.
                onEnd?.invoke()
            }
        })
        animator.start()
        animating = true
    }

    /**
     * Reads a popup from the base64 (URL safe) "content" query parameter and passes it on as an extra.
     */
    @NBSInstrumented
    class PopupUriInterceptor : IntentInterceptor {
        /**
         * Subclassing the token captures Popup as the type Gson should produce.
         */
        private class PopupTypeToken : TypeToken<Popup>()
        override fun intercept(chain: RouteRequest): Intent? {
            val intent = chain.intent
            val content = intent.data?.getQueryParameter("content")
            return try {
                // The content parameter must be URL-safe Base64 of UTF-8 JSON. A value that fails
                // to decode lands in the outer catch, which shows the toast.
                val json = String(Base64.decode(content, Base64.URL_SAFE), Charsets.UTF_8)
                Logger.log(json)
                // JSON errors are caught here and yield null with no toast, so the toast is kept
                // for other failures.
                val popup = try {
                    gson.fromJson<Popup>(json, PopupTypeToken().type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    null
                }
                // When parsing gave no popup, null is returned instead of proceeding with the
                // chain.
                if (popup != null) {
                    // Uses the same key that currentPopup reads.
                    intent.putExtra(keyPopup, popup)
                    chain.proceed(intent)
                } else {
                    null
                }
            } catch (e: Exception) {
                ToastUtil.showTextRes(R.string.error_value_empty)
                e.printStackTrace()
                null
            }
        }
    }


    companion object {
        const val keyPopup = "key_popup"
        /**
         * One Gson instance is shared by every interceptor call.
         */
        private val gson = Gson()
        /**
         * Both scale formulas multiply this by the animation fraction, so scale changes by at most
         * 10 percent.
         */
        const val minScale = 0.1f
    }
}
