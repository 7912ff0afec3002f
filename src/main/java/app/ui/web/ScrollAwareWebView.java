/*
 * A WebView that turns vertical scroll steps into a three-state direction and reports each change
 * of state to an optional callback. onScrollChanged compares each step's vertical delta with the
 * touch slop, remembers the last state, and invokes the callback only when the state differs. Each
 * instance also has a random UUID as its id, plus a map created on first use that caches
 * findViewById results by id.
 */
package app.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.by.butter.camera.ButterApplication;

import java.util.HashMap;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class ScrollAwareWebView extends WebView {
    /**
     * Taken from the application's ViewConfiguration, in pixels, so each instance gets the same
     * value regardless of its own context.
     */
    public final int touchSlop;
    @Nullable
    public Function1<? super Integer, Unit> onScrollingStateChanged;
    @NotNull
    public final String instanceId;
    /**
     * Starts at 0, so the first change reported is always to -1 or 1.
     */
    public int lastScrollState;
    /**
     * Maps view ids to views; null until findViewCached first runs.
     */
    public HashMap viewCache;

    public ScrollAwareWebView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);

        this.instanceId = UUID.randomUUID().toString();
        ViewConfiguration configuration = ViewConfiguration.get(ButterApplication.getInstance());
        Intrinsics.checkNotNullExpressionValue(configuration, "ViewConfiguration.get(Bu…pplication.getInstance())");
        ViewConfiguration viewConfiguration = configuration;
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @NotNull
    public final String getInstanceId() {
        return this.instanceId;
    }

    @kotlin.Deprecated
            (
                    message = "Use ScrollingListener"
            )
    public static void legacyNoOp() {
    }

    @Nullable
    public final Function1<Integer, Unit> getOnScrollingStateChanged() {
        // An unchecked cast narrows the stored wildcard type for Kotlin-style callers.
        return (Function1<Integer, Unit>) this.onScrollingStateChanged;
    }

    public final void setOnScrollingStateChanged(@Nullable Function1<? super Integer, Unit> onScrollingStateChanged) {
        this.onScrollingStateChanged = onScrollingStateChanged;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if ((this.onScrollingStateChanged != null)) {
            // -1 scrolling toward the top, 1 toward the bottom, 0 below the touch slop
            int status;
            int delta = t - oldt;
            // Only steps of at least the slop set a direction: with a slop of 8, a 5 px step
            // resets the state to 0 and a -12 px step gives -1.
            if (Math.abs(delta) >= this.touchSlop) {

                // Stays 0 only when delta is 0, which can pass the check above only with a slop of
                // 0.
                status = 0;

                if (delta < 0) {
                    status = -1;
                } else if (delta > 0) {
                    status = 1;
                }
            } else {
                status = 0;
            }

            // Repeated large steps in one direction don't notify again, but a small step in
            // between resets to 0, so the next large step does.
            if (status != this.lastScrollState) {

                this.lastScrollState = status;
                Timber.d("delta = " + delta + " and status = " + this.lastScrollState);
                Function1<? super Integer, Unit> onScrollingStateChanged;
                // Read into a local so the callback is invoked only if it is still set.
                if ((onScrollingStateChanged = this.onScrollingStateChanged) != null) {

                    onScrollingStateChanged.invoke(this.lastScrollState);
                }
            }
        }
    }

    public ScrollAwareWebView(@NotNull Context context) {
        super(context);
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        this.instanceId = uuid;
        ViewConfiguration configuration = ViewConfiguration.get(ButterApplication.getInstance());
        Intrinsics.checkNotNullExpressionValue(configuration, "ViewConfiguration.get(Bu…pplication.getInstance())");
        ViewConfiguration viewConfiguration = configuration;
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap viewCache = this.viewCache;
        // The int id is boxed into an Integer key.
        View view = (View) viewCache.get(viewId);
        if (view == null) {

            // A null result is stored too, but a null get counts as a miss, so an id that matches
            // no view is looked up again on every call.
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }


    /**
     * Needed after the view hierarchy changes, or cached views that are no longer attached would
     * keep being returned.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {

            this.viewCache.clear();
        }
    }
}
