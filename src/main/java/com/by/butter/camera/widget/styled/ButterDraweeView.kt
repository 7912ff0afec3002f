/*
 * Wraps a Fresco drawee view so callers can load an image from a URI string, with optional start
 * of animations, aspect ratio taken from the image, square resizing, Gaussian blur and bitmap
 * filtering. Every setter passes into setImageUriWithOptions, which skips null or empty URIs and
 * hands the rest to loadImage. loadImage builds the request and a controller whose listener
 * applies animation and ratio once the final image arrives, and reports failures through
 * errorCallback. The static-decode flag is stored apart and read only at load time.
 */
package com.by.butter.camera.widget.styled

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import app.image.blur.GaussianBlurProcessor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import timber.log.Timber

/**
 *
 * Drawee View for image displaying.
 *
 *
 * Usage: <code><com.by.butter.camera.widget.styled.ButterDraweeView
 * android:id="@+id/your_draweeview"
 * android:layout_width="..."
 * android:layout_height="..."/></com.by.butter.camera.widget.styled.ButterDraweeView></code>
 */

open class ButterDraweeView : SimpleDraweeView {
    /**
     * decode animated image as a static one
     */

    private var decodeAsStatic = false

    /**
     * Receives this view, the URI that failed and the error each time a load fails.
     */
    var errorCallback: ((ButterDraweeView, urlString: String?, Throwable?) -> Unit)? = null

    constructor(context: Context, hierarchy: GenericDraweeHierarchy) : super(context, hierarchy)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Plain load: no animation, no ratio change, no resize and no blur.
     */
    fun setImageUri(uriString: String?) {
        setImageUriWithOptions(uriString, false, false, null, false )
    }

    fun setImageUriAnimated(uriString: String?, animate: Boolean) {
        setImageUriWithOptions(uriString, animate, false, null, false)
    }

    fun setImageUriWithRatio(uriString: String?, animate: Boolean, keepRatio: Boolean) {
        setImageUriWithOptions(uriString, animate, keepRatio, null, false)
    }

    /**
     * Set image with size limit.
     */
    fun setImageUriResized(uriString: String?, animate: Boolean, keepRatio: Boolean, resize: Int?) {
        // A null resize, or one of 0 or less, means no size limit.
        setImageUriWithOptions(uriString, animate, keepRatio, resize, false)
    }

    /**
     * Null or empty URIs load nothing and keep the current controller, so the previous image stays
     * on screen.
     */
    fun setImageUriWithOptions(uriString: String?, animate: Boolean = false, keepRatio: Boolean = false, resize: Int? = null,
                               blur: Boolean = false, antiAliasing: Boolean = false) {
        // The rounding params are kept in the hierarchy, so filtering stays on for later loads in
        // this view.
        if (antiAliasing) {
            // Bitmap filtering smooths icons drawn larger or smaller than their pixel size.
            hierarchy.roundingParams = (hierarchy.roundingParams ?: RoundingParams()).setPaintFilterBitmap(true)
        }
        if (uriString != null && uriString.isNotEmpty()) {
            loadImage(uriString, animate, keepRatio, resize, blur)
        }
    }

    /**
     * A new controller is built on every call, which replaces any request already in flight.
     */
    private fun loadImage(uriString: String, animate: Boolean, keepRatio: Boolean, resize: Int?, blur: Boolean) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriString))
        if (resize != null && resize > 0) {
            // Asks the pipeline to decode at about a square size, for example 200 x 200 for a
            // resize of 200.
            request.resizeOptions = ResizeOptions.forSquareSize(resize)
        }
        // The flag is read here, so setDecodedAsStaticImage must be called before the image is set
        // to have an effect.
        if (decodeAsStatic) {
            request.imageDecodeOptions = ImageDecodeOptionsBuilder().setForceStaticImage(true).build()
        }
        if (blur) {
            // Blur runs as a postprocessor on the decoded bitmap and also receives the source URI.
            request.postprocessor = GaussianBlurProcessor(context, Uri.parse(uriString))
        }
        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        // Without animate, animated images stay on their first frame until
                        // startAnimation is called.
                        if (animate && animatable != null) {
                            animatable.start()
                        }
                        if (keepRatio && imageInfo != null) {
                            // A 400 x 300 image gives 400 / 300 = 1.33, so the view's height
                            // follows its width at that ratio.
                            aspectRatio = imageInfo.width / imageInfo.height.toFloat()
                        }
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                        errorCallback?.invoke(this@ButterDraweeView, uriString, throwable)
                        Timber.d("failed:%s", throwable!!.message)
                    }
                })
                .setImageRequest(request.build())
                .build()
        this.controller = controller
    }

    /**
     * Affects only loads that start after this call.
     */
    fun setDecodedAsStaticImage(decodeAsStatic: Boolean) {
        this.decodeAsStatic = decodeAsStatic
    }

    val isDecodedAsStatic: Boolean
        get() = decodeAsStatic

    fun startAnimation() {
        // Does nothing when no controller is set or the image is not animated.
        controller?.animatable?.start()
    }

    fun stopAnimation() {
        controller?.animatable?.let {
            // The return leaves stopAnimation, so stop is called only on a running animation.
            if (!it.isRunning) {
                return
            }
            it.stop()
        }
    }

}
