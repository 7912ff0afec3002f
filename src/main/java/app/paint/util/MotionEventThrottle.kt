/*
 * Batches motion events and passes them to onEnough once more than INTERVAL milliseconds have
 * passed since the previous delivery. flush hands over whatever is queued.
 */
package app.paint.util

import android.view.MotionEvent
import java.util.LinkedList

class MotionEventThrottle(val onEnough: (List<MotionEvent>) -> Unit) {
    private val events = LinkedList<MotionEvent>()
    private var lastTime = 0L

    fun enqueue(event: MotionEvent) {
        events.add(event)
        val now = System.currentTimeMillis()
        // Because lastTime starts at 0, the first event is delivered on its own.
        if (now - lastTime > INTERVAL) {
            lastTime = now
            flush()
        }
    }

    fun flush() {
        if (events.isEmpty()) return
        // The copy keeps the delivered batch independent of the clear that follows.
        val batch = events.subList(0, events.size).toList() // Create new list
        events.clear()
        onEnough(batch)
    }

    companion object {
        const val INTERVAL = 10L
    }
}
