/*
 * A category header row for the sound list: its icon and title views are bound after inflation,
 * and bind fills them with a category's name and thumbnail URL.
 */
package com.by.butter.camera.widget.edit.sound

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

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding here means bind can only be used after inflation has finished, or the lateinit
        // views are unset.
        ButterKnife.bind(this, this)
    }

    fun bind(item: SoundCategory) {
        nameView.text = item.name
        iconView.setImageURI(item.thumbnailUrl)
    }
}
