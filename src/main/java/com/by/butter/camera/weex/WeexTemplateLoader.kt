package com.by.butter.camera.weex

import com.by.butter.camera.ButterApplication
import rx.Observable
import rx.schedulers.Schedulers
import java.io.File

/**
 * Supplies the template of the Weex module [moduleName] from the app's weex folder, where a
 * downloaded module is kept as "<name>.js". Without that file there is nothing to render and
 * [observable] is null.
 */
class WeexTemplateLoader(name: String) {

    val moduleName: String? = name

    private val file = File(File(ButterApplication.getInstance().filesDir, FOLDER), "$name.js")

    /** Reads the template on the io scheduler and emits it once. */
    val observable: Observable<String>? =
            if (file.isFile) Observable.fromCallable { file.readText() }.subscribeOn(Schedulers.io()) else null

    companion object {
        const val FOLDER = "weex"
    }
}
