/*
 * Identity function for concatMap: each inner stream comes back unchanged, so concatMap just
 * subscribes to them in order.
 */
package com.by.butter.camera.productdownload.service

import io.reactivex.functions.Function
import io.reactivex.Observable

object PassThroughMapper : Function<Observable<out Any>, Observable<out Any>> {
    override fun apply(stream: Observable<out Any>): Observable<out Any> {
        return stream
    }
}
