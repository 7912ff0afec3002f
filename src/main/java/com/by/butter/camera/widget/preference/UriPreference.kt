/*
 * A settings row with a title, an optional icon and content text that opens a held URI when
 * tapped. The URI, title and icon come either from XML attributes at creation or from an
 * AdditionalSetting passed to bindSetting, which overwrites them. onClick then parses whatever URI
 * is held and starts an activity for it through AppIntents.
 */
package com.by.butter.camera.widget.preference

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.config.AppIntents
import app.ui.divider.DividerLinearLayout
import app.util.startActivitySafely
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.entity.config.app.AdditionalSetting
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView

open class UriPreference(context: Context, attrs: AttributeSet?) : DividerLinearLayout(context, attrs) {

    @BindView(R.id.title)
    lateinit var titleView: HyperlinkTextView

    @BindView(R.id.icon)
    lateinit var icon: ButterDraweeView

    @BindView(R.id.content)
    lateinit var contentView: TextView
    private var uri: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.preference_uri, this, true)
        // Must come after inflation, since the bound views live in the inflated layout.
        ButterKnife.bind(this)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.Preference)
            val iconId = a.getResourceId(R.styleable.Preference_prefIcon, 0)
            val title = a.getString(R.styleable.Preference_prefTitle)
            uri = a.getString(R.styleable.Preference_prefUri)
            a.recycle()
            titleView.text = title
            // A missing icon attribute reads as 0, which hides the icon. Otherwise the icon is
            // loaded through a res-scheme URI whose path is the resource id.
            if (iconId == 0) {
                icon.visibility = View.GONE
            } else {
                val iconUri = Uri.Builder()
                    .scheme("res")
                    .path(iconId.toString())
                    .toString()
                icon.setImageURI(iconUri)
            }
        }
        setOnClickListener { onClick() }
    }

    fun setUri(uri: String?) {
        this.uri = uri
    }

    @OnClick(R.id.root)
    fun onClick() {
        // With no URI set, a tap does nothing.
        uri?.let {
            context.startActivitySafely(AppIntents.uriIntent(Uri.parse(it)), true)
        }
    }

    fun setContent(content: String) {
        contentView.text = content
    }

    fun setContent(@StringRes contentId: Int) {
        contentView.setText(contentId)
    }

    fun bindSetting(setting: AdditionalSetting) {
        // The title is replaced by a single hyperlink item that carries the setting's colours,
        // style and content.
        val hyperlinkTextContent = HyperlinkTextContent().apply {
            backgroundColorStr = setting.backgroundColorStr
            foregroundColorStr = setting.foregroundColorStr
            style = setting.style
            content = setting.content
        }
        titleView.setText(
            listOf(
                hyperlinkTextContent
            )
        )
        contentView.visibility = View.GONE
        val iconUrl = setting.imageUrl
        // Both branches set visibility explicitly because init or an earlier call may already have
        // hidden the icon. A null or empty imageUrl hides it.
        if (!iconUrl.isNullOrEmpty()) {
            icon.visibility = View.VISIBLE
            icon.setImageUriAnimated(iconUrl, true)
        }
        if (iconUrl.isNullOrEmpty()) {
            icon.visibility = View.GONE
        }
        // Replaces any URI from the attributes, so later taps open setting.uri, or do nothing if
        // it is null.
        uri = setting.uri
    }
}
