/*
 * Consumer that swallows any Throwable, used as an RxJava error handler.
 */
package app.editor.contextual

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are ignored.
    }
}
