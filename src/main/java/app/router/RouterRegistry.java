/*
 * Holds the set of route handlers and the list of global interceptor providers, each provider
 * paired with an Integer. It finds the first handler that accepts an intent. Both collections are
 * stored as given, not copied, so any later change the caller makes to them is visible here.
 */
package app.router;

import android.content.Intent;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [RouterRegistry] defines a set of [RouteHandler]s and [IntentInterceptor] for [RouteHandler]s.
 */
public abstract class RouterRegistry {

    @NotNull
    public final List<Pair<Integer, InterceptorProvider>> interceptorFactories;

    @NotNull
    public final Set<RouteHandler> routers;

    public RouterRegistry(
            @NotNull List<? extends Pair<Integer, ? extends InterceptorProvider>> globalInterceptorFactoryList,
            @NotNull Set<? extends RouteHandler> routers) {
        Intrinsics.checkNotNullParameter(globalInterceptorFactoryList, "globalInterceptorFactoryList");
        Intrinsics.checkNotNullParameter(routers, "routers");
        
        // The casts only widen the wildcard types for storage; no element is checked or converted.
        interceptorFactories = (List<Pair<Integer, InterceptorProvider>>) (List<?>) globalInterceptorFactoryList;
        this.routers = (Set<RouteHandler>) routers;
    }

    @NotNull
    public final List<Pair<Integer, InterceptorProvider>> getInterceptorFactories() {
        return this.interceptorFactories;
    }

    @NotNull
    public final Set<RouteHandler> getRouters() {
        return this.routers;
    }

    /**
     * Returns the first handler, in the set's iteration order, whose canRoute accepts the intent,
     * or null when none does. When several handlers match, the winner depends on that order; a
     * LinkedHashSet, for example, keeps insertion order.
     */
    @Nullable
    public final RouteHandler findRouter(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Iterator<?> it = this.routers.iterator();
        Object candidate;
        while (true) {
            if (it.hasNext()) {
                candidate = it.next();
                RouteHandler router = (RouteHandler) candidate;
                if (router.canRoute(intent)) {
                    break;
                }
            } else {
                // Reaching the end of the set resets candidate, so the last rejected handler is
                // never returned.
                candidate = null;
                break;
            }
        }
        return (RouteHandler) candidate;
    }
}
