package app.editor.contextual

import j.a.x0.g_2 as Consumer

/**
 * Failed font lookups show nothing to the user.
 */
internal object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are ignored.
    }
}
