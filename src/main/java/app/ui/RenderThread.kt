/*
 * Runs a `Looper` on its own thread and exposes a `Handler` for posting work to it. `start` does
 * not return until `run` has prepared the looper, run `initAction` and created `handler`, so
 * callers can post right away. `postBlock` ends the thread after one last block.
 */
package app.ui

import android.os.Handler
import android.os.Looper

open class RenderThread(private val initAction: (() -> Unit)? = null) : Thread() {
    lateinit var handler: Handler
        private set

    private val mLock = Object()

    private var mRunning = false
    lateinit var looper: Looper
        private set

    override fun run() {
        Looper.prepare()

        // `initAction` runs on this new thread after the looper exists, so it can create objects
        // that need one.
        looper = Looper.myLooper()!!

        if (initAction != null) {
            initAction.invoke()
        }

        // The no-argument `Handler` binds to this thread's looper, which is prepared above.
        handler = Handler()

        synchronized(mLock) {
            mRunning = true
            mLock.notify()
        }

        Looper.loop()

        synchronized(mLock) {
            mRunning = false
        }
    }

    override fun start() {
        super.start()
        synchronized(mLock) {
            // An interrupt does not end the wait, so the loop keeps waiting until `run` sets
            // `mRunning`.
            while (!mRunning) {
                try {
                    mLock.wait()
                } catch (e: InterruptedException) {
                }
            }
        }
    }

    /**
     * Drops pending messages, runs [block] on this thread, then quits its looper.
     */
    open fun postBlock(block: () -> Unit) {
        // A null token removes every queued callback and message for this handler, so the block
        // runs next.
        handler.removeCallbacksAndMessages(null)
        handler.post(QuitAfterBlock(block))
    }

    class QuitAfterBlock(private val block: () -> Unit) : Runnable {
        override fun run() {
            block.invoke()
            // `quit` discards any messages still queued, so `Looper.loop` returns and `run` clears
            // `mRunning`.
            Looper.myLooper()!!.quit()
        }
    }
}
