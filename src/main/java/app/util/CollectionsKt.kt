package app.util

/**
 * A copy of the list, empty for null; changes to the list (a RealmList among them) don't reach it.
 */
fun <T> List<T>?.toList(): List<T> = if (this == null) emptyList() else ArrayList(this)
