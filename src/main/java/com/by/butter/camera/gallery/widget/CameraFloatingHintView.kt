/*
 * Shows a centered, shadowed white hint that becomes fully opaque on each show and then fades to
 * transparent after FADE_DELAY_MS. showFilter and showText build a SpannableString with a smaller
 * size on part or all of the text, then call fadeOut. fadeOut cancels any running fade, so
 * repeated calls restart the delay. The view starts at alpha 0, so nothing shows until one of them
 * runs.
 */
package com.by.butter.camera.gallery.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View

import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.widget.styled.ButterTextView

import app.font.FontManager

/**
 * 浮层提示文字，显示后在[FADE_DELAY_MS]后从不透明淡出隐藏
 */
class CameraFloatingHintView(context: Context, attributeSet: AttributeSet?) : ButterTextView(context, attributeSet) {

    companion object {
        const val FADE_DELAY_MS = 1000L
        /**
         * Share of textSize used by the small span; a textSize of 40 px gives 21 px.
         */
        const val SIZE_RATIO = 0.53
        const val SHADOW_RADIUS = 10f
        const val SHADOW_COLOR = 0x30000000
    }

    private var fadeAnimator: ValueAnimator? = null
    private val defaultName = context.getString(R.string.filter_none_name)

    private var viewCache: HashMap<Int, View?>? = null

    init {
        alpha = 0f
        setTextColor(Color.WHITE)
        setShadowLayer(SHADOW_RADIUS, 0f, 0f, SHADOW_COLOR)
        val r = SHADOW_RADIUS.toInt()
        // Padding equal to the shadow radius leaves room for the blur around the text.
        setPadding(r, r, r, r)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setLineSpacing(-0.3f, 1f)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 开始淡出的逻辑，先更新透明度为1
     */
    private fun fadeOut() {
        alpha = 1f
        // Cancelling first stops an older animator from writing alpha alongside the new one.
        fadeAnimator?.cancel()
        val fadeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            startDelay = FADE_DELAY_MS
            addUpdateListener { alpha = it.animatedValue as Float }
            start()
        }
        this.fadeAnimator = fadeAnimator
    }

    fun showFilter(filter: Filter?) {
        val codeName = filter?.codeName ?: " "
        val name = filter?.name ?: defaultName
        // Example: name "Warm" and code "W1" give "Warm\nW1", and the small number-font span runs
        // from index 5 to the end.
        val hint = "$name\n$codeName"
        val codeNameIndex = hint.indexOf(codeName)
        val content = SpannableString(hint)
        content.setSpan(AbsoluteSizeSpan((textSize * SIZE_RATIO).toInt(), false), codeNameIndex, hint.length, 0)
        content.setSpan(FontManager.NumberTypefaceSpan(), codeNameIndex, hint.length, 0)
        text = content
        fadeOut()
    }

    fun showTextResource(res: Int) {
        showText(context.getString(res))
    }

    fun showText(content: String?) {
        val spannable = SpannableString(content)
        // The small size covers the whole text here, unlike showFilter's second line only.
        spannable.setSpan(AbsoluteSizeSpan((textSize * SIZE_RATIO).toInt(), false), 0, content?.length ?: 0, 0)
        text = spannable
        fadeOut()
    }

    /**
     * 缓存[findViewById]的查询结果。
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // Same caching as the filters panel: null results are not kept and are looked up again.
        return cache[id] ?: findViewById<View>(id).also {
            cache[id] = it
        }
    }

    /**
     * 清空缓存的view
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

}
