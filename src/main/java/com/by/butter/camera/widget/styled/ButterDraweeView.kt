package com.by.butter.camera.widget.styled

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import app.image.blur.GaussianBlurProcessor
import com.facebook.drawee.view.SimpleDraweeView
import f.i.v0.b.a.d_2
import f.i.v0.d.c_2
import f.i.z0.m.f_2
import f.i.z0.t.e_2
import s.a.a_2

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

    var errorCallback: ((ButterDraweeView, urlString: String?, Throwable?) -> Unit)? = null

    constructor(context: Context, hierarchy: f.i.v0.g.a_2) : super(context, hierarchy)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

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
        setImageUriWithOptions(uriString, animate, keepRatio, resize, false)
    }

    fun setImageUriWithOptions(uriString: String?, animate: Boolean, keepRatio: Boolean, resize: Int?, blur: Boolean) {
        if (uriString != null && uriString.isNotEmpty()) {
            loadImage(uriString, animate, keepRatio, resize, blur)
        }
    }

    private fun loadImage(uriString: String, animate: Boolean, keepRatio: Boolean, resize: Int?, blur: Boolean) {
        val request = e_2.b(Uri.parse(uriString))
        if (resize != null && resize >= 0) {
            request.a(f.i.z0.f.e_2.a(resize))
        }
        if (decodeAsStatic) {
            request.a(f.i.z0.f.c_2().c(true).a())
        }
        if (blur) {
            request.a(GaussianBlurProcessor(context, Uri.parse(uriString)))
        }
        val controller = d_2.e()
                .a(object : c_2<f_2>() {
                    override fun a(id: String?, imageInfo: f_2?, animatable: Animatable?) {
                        if (animate && animatable != null) {
                            animatable.start()
                        }
                        if (keepRatio && imageInfo != null) {
                            aspectRatio = imageInfo.width / imageInfo.height.toFloat()
                        }
                    }

                    override fun a(id: String?, throwable: Throwable?) {
                        super.a(id, throwable)
                        errorCallback?.invoke(this@ButterDraweeView, id, throwable)
                        a_2.c("failed:%s", throwable!!.message)
                    }
                })
                .b(request.a())
                .a()
        this.controller = controller
    }

    fun setDecodedAsStaticImage(decodeAsStatic: Boolean) {
        this.decodeAsStatic = decodeAsStatic
    }

    val isDecodedAsStatic: Boolean
        get() = decodeAsStatic

    fun startAnimation() {
        controller?.c()?.start()
    }

    fun stopAnimation() {
        controller?.c()?.let {
            if (!it.isRunning) {
                return
            }
            it.stop()
        }
    }

}
