package com.by.butter.camera.productdownload.service

import io.reactivex.functions.Function
import j.a.b0

/**
 * Returns each stream unchanged; it only fills the mapping step of the chain built in onCreate.
 */
object PassThroughMapper : Function<b0<out Any>, b0<out Any>> {
    override fun apply(it: b0<out Any>): b0<out Any> {
        return it
    }
}
