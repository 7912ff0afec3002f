/*
 * Runs an Android Looper on its own thread. start blocks until run has prepared the looper, called
 * onStart and created the handler, so both are usable once start returns. release drops queued
 * messages, then posts the task followed by a quit.
 */
package app.paint.util

import android.os.Handler
import android.os.Looper

open class LooperThread(private val onStart: (() -> Unit)? = null) : Thread() {
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var looper: Looper
        private set

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var handler: Handler
        private set

    private val lock = Object()
    private var ready = false

    override fun run() {
        Looper.prepare()
        looper = Looper.myLooper()!!
        onStart?.invoke()
        // The no-argument Handler binds to this thread's looper, which was prepared just above.
        handler = Handler()
        synchronized(lock) {
            ready = true
            lock.notify()
        }
        Looper.loop()
        // Looper.loop returns only after quit, so ready goes false once the thread is winding
        // down.
        synchronized(lock) {
            ready = false
        }
    }

    override fun start() {
        super.start()

        synchronized(lock) {
            // The loop guards against spurious wakeups; an interrupt is swallowed and waiting
            // continues.
            while (!ready) {
                try {
                    lock.wait()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    open fun release(task: (() -> Unit)? = null) {
        handler.removeCallbacksAndMessages(null)
        handler.post {
            task?.invoke()
            Looper.myLooper()?.quit()
        }
    }
}
