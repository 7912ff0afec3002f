/*
 * Forwards a click to the wrapped listener only after clickTarget clicks arrive, each less than
 * delayMillis after the one before.
 */
package app.scroll;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 在限定间隔内连续点击达到指定次数后才触发的监听器
 */
@NBSInstrumented
public class DebouncedClickListener implements View.OnClickListener {

    public int clickTarget = 0;
    public int clickCount = 0;
    public int delayMillis = 0;

    public View.OnClickListener listener = null;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this listener.
     */
    public Handler handler = new Handler();

    public DebouncedClickListener(int clickTarget, int delayMillis, View.OnClickListener listener) {
        this.clickTarget = clickTarget;
        this.delayMillis = delayMillis;
        this.listener = listener;
    }

    public Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        clickCount++;
        handler.removeCallbacks(resetTask);
        // Each click restarts the reset timer. With a target of 3 and 500 ms, three taps under 500
        // ms apart fire the listener, while a 500 ms pause sets the count back to zero.
        handler.postDelayed(resetTask, delayMillis);
        if (clickCount == clickTarget) {
            clickCount = 0;
            if (listener != null) {
                listener.onClick(v);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
