/*
 * Turns a View's clicks into an RxJava Flowable. Subscribing installs a click listener that emits
 * the clicked view, and cancelling the subscription removes it. A view holds only one click
 * listener, so a new subscription replaces the earlier one's listener, and cancelling either
 * subscription clears the listener. The throttled variant passes only the first click in each 500
 * ms window, timed on the main thread.
 */
package app.ui.pager

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 处理View的连续点击事件
 */
object ViewClickHelper {
    fun clicksOf(view: View): Flowable<View> {
        // BUFFER keeps every click when downstream falls behind.
        return Flowable.create(ClickOnSubscribe(view), BackpressureStrategy.BUFFER)
    }

    fun throttledClicksOf(view: View): Flowable<View> {
        return clicksOf(view).throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
    }

    private class ClickOnSubscribe(private val view: View) : FlowableOnSubscribe<View> {
        override fun subscribe(emitter: FlowableEmitter<View>) {
            view.setOnClickListener(ClickListenerAdapter(emitter))
            emitter.setCancellable { view.setOnClickListener(null) }
        }

        @NBSInstrumented
        private class ClickListenerAdapter(private val emitter: FlowableEmitter<View>) : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                emitter.onNext(v)
                NBSActionInstrumentation.onClickEventExit()
            }

        }
    }
}
