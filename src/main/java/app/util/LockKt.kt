package app.util

/**
 * Runs [block] on the receiver while holding the receiver's monitor, for collections that more
 * than one thread reads and changes.
 */
inline fun <T : Any, R> T.withLock(block: T.() -> R): R = synchronized(this) { block() }
