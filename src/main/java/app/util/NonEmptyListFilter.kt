/*
 * RxJava predicate that passes only lists holding at least one element.
 */
package app.util

import io.reactivex.functions.Predicate

class NonEmptyListFilter<T: Any> : Predicate<List<T>> {
    override fun test(list: List<T>): Boolean {
        return !list.isEmpty()
    }
}
