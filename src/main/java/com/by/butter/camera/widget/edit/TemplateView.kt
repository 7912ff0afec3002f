/*
 * Shows a template thumbnail over a background that marks whether the template is chosen. The
 * thumbnail comes either from an in-memory bitmap or from a URL that Fresco loads at a fixed
 * square size shared by all instances.
 */
package com.by.butter.camera.widget.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class TemplateView(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {

    @BindView(R.id.edit_item_background)
    lateinit var backgroundView: ImageView

    @BindView(R.id.thumbnail)
    lateinit var thumbnail: SimpleDraweeView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds after inflation, when the child views exist.
        ButterKnife.bind(this, this)
    }

    fun setBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            // Drops any controller first, so an earlier URL load cannot replace this bitmap. A
            // null bitmap leaves the current image as it is.
            thumbnail.setController(null)
            thumbnail.hierarchy.setImage(BitmapDrawable(resources, bitmap), 1F, true)
        }
    }

    fun setImageUrl(url: String?) {
        if (null != url) {
            val request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(ResizeOptions(thumbnailSize, thumbnailSize))
                    .build()

            val controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(thumbnail.controller)
                    .setImageRequest(request)
                    .build() as PipelineDraweeController

            thumbnail.setController(
                    controller
            )
        }
    }

    fun setChosen(chosen: Boolean) {
        backgroundView.setBackgroundResource(if (chosen)
            R.drawable.edit_item_background_selected
        else
            R.drawable.edit_item_background_unselected)
    }

    companion object {
        /**
         * Shared by all instances. A value of 0 means not loaded yet, and the first view
         * constructed fills it from its resources.
         */
        private var thumbnailSize = 0
    }

    init {
        if (thumbnailSize == 0) {
            thumbnailSize = context.resources.getDimensionPixelSize(R.dimen.edit_panel_thumbnail_size)
        }
    }
}
