package app.ui.pager;

import l.v1.c.Function0;
import l.v1.d.Intrinsics;

public final class InvokeRunnable implements Runnable {
    public final Function0 function;

    public InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Object invoke = this.function.invoke();
        Intrinsics.a(invoke, "invoke(...)");
    }
}
