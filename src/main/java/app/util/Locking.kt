package app.util

/** Runs [block] on this object while holding its monitor, so callers sharing it take turns. */
inline fun <T : Any, R> T.withLock(block: T.() -> R): R = synchronized(this) { block() }
