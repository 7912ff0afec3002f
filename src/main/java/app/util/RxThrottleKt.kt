package app.util

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

// Emits the last item of each non-empty buffer collected over the interval.
fun <T : Any> Flowable<T>.throttleLastOrLast(intervalDuration: Long, unit: TimeUnit) : Flowable<T> {
    // Empty buffers from quiet intervals are dropped before taking the last item.
    return this.buffer(intervalDuration, unit) // return values as list chunked by interval
        .filter(NonEmptyListFilter())
        .map(LastItemMapper())
}
