/*
 * Adapts a Kotlin no-argument function to Runnable. run invokes the function and throws if the
 * function returns null.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeRunnable implements Runnable {
    public final Function0 function;

    public InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(), "invoke(...)");
    }
}
