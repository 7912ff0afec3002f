/*
 * A text view that builds styled text from a list of content pieces. It joins the pieces into one
 * string and gives each piece's range its own colours and style, plus, when enabled, a tappable
 * link. Tapping a link parses its URI, builds an intent through AppIntents and starts it from the
 * view's context, unless uriClickable is false. Scrolling can be turned off through the
 * linkScrollable attribute. This matters because setText installs LinkMovementMethod, which
 * scrolls the text.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View

import com.by.butter.camera.R
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.widget.styled.ButterTextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.util.startActivitySafely
import app.font.FontManager
import app.config.AppIntents

import kotlin.jvm.JvmOverloads

/**
 * 带点击高亮的 TextView
 */

open class HyperlinkTextView(private val ctx: Context, attrs: AttributeSet?) : ButterTextView(ctx, attrs) {

    private var scrollable = true

    /**
     * Checked when a link is tapped, so turning it off silences spans that already exist; links
     * are still drawn either way.
     */
    var uriClickable = true

    init {
        // A missing linkScrollable value defaults to scrollable.
        val tyArray = ctx.obtainStyledAttributes(attrs, R.styleable.HyperlinkTextView)
        scrollable = tyArray.getBoolean(R.styleable.HyperlinkTextView_linkScrollable, true)
        tyArray.recycle()
    }

    override fun scrollTo(x: Int, y: Int) {
        // When linkScrollable is false, every scroll request is dropped, including those made by
        // the movement method.
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    /**
     * Same as [setText] with a content list; some callers name it so.
     */
    @JvmOverloads
    fun applySpannedText(content: List<HyperlinkTextContent>?, highlightUris: Boolean = true) = setText(content, highlightUris)

    @JvmOverloads
    fun setText(content: List<HyperlinkTextContent>?, highlightUris: Boolean = true) {
        // Null content returns and leaves the current text untouched; an empty list produces empty
        // text.
        if (content == null) {
            return
        }
        val plainText = StringBuilder().apply {
            for (hc in content) {
                append(hc.content)
            }
        }.toString()

        val spannedString = SpannableString(plainText)
        // One typeface span covers the whole string, so the app font applies to every piece.
        spannedString.setSpan(FontManager.TextTypefaceSpan(), 0, plainText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Running offset of the current piece: the pieces "Hi " and "you" take the ranges 0–3 and
        // 3–6.
        var position = 0

        for (hc in content) {
            val text = hc.content ?: ""
            val nextPosition = position + text.length
            val uri = hc.uri
            // Links are added only for non-empty URIs and only when highlightUris is true.
            // Otherwise the range still gets colours and style but no click handling.
            if (uri != null && uri.isNotEmpty() && highlightUris) {
                spannedString.setSpan(UriSpan(uri), position, nextPosition,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // A piece without a colour falls back to the view's default text colour, so every
            // range gets an explicit colour span.
            val fontColor = hc.foregroundColor ?: textColors.defaultColor
            spannedString.setSpan(ForegroundColorSpan(fontColor), position, nextPosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val bgColor = hc.backgroundColor ?: Color.TRANSPARENT
            spannedString.setSpan(BackgroundColorSpan(bgColor), position, nextPosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val style = hc.style
            // hc.style goes straight into StyleSpan, so it must be a Typeface style constant such
            // as bold or italic.
            spannedString.setSpan(StyleSpan(style), position, nextPosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            position = nextPosition
        }

        // ClickableSpans receive taps only through this movement method; it is installed even when
        // no link span was added.
        movementMethod = LinkMovementMethod.getInstance()
        text = spannedString
    }

    @NBSInstrumented
    private inner class UriSpan(private val uri: String) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Removes the underline that the base ClickableSpan draw state turns on.
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            if (!uriClickable) {
                return
            }
            val uriIntent = AppIntents.uriIntent(Uri.parse(uri))
            ctx.startActivitySafely(uriIntent)
        }
    }
}
