/*
 * RxJava error consumer that discards every throwable, shared through one companion instance.
 */
package com.by.butter.camera.activity

import io.reactivex.functions.Consumer

class IgnoreErrorConsumer<T> : Consumer<Throwable> {
    companion object {
        val IGNORE_ERRORS = IgnoreErrorConsumer<Any>()
    }

    override fun accept(ignored: Throwable?) {
    }
}
