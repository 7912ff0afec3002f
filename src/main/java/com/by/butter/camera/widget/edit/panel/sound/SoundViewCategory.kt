/*
 * Header row for one sound category: once inflated it binds its icon and title child views, and
 * bind then fills them with the category's name and thumbnail URL.
 */
package com.by.butter.camera.widget.edit.panel.sound

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.SoundCategory
import com.facebook.drawee.view.SimpleDraweeView

class SoundViewCategory(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @BindView(R.id.sound_category_icon)
    lateinit var iconView: SimpleDraweeView

    @BindView(R.id.sound_category_title)
    lateinit var nameView: TextView

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Fills the lateinit fields, so bind must not be called before inflation finishes.
        ButterKnife.bind(this,this)
    }

    fun bind(item: SoundCategory) {
        nameView.text = item.name
        iconView.setImageURI(item.thumbnailUrl)
    }
}
