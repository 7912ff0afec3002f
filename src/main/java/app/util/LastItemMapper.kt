/*
 * RxJava mapper that returns the last element of each list; an empty list throws
 * NoSuchElementException.
 */
package app.util

import io.reactivex.functions.Function

class LastItemMapper<T: Any> : Function<List<T>, T> {
    override fun apply(list: List<T>): T {
        return list.last()
    }
}
