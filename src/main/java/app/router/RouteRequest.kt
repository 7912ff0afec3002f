package app.router

import android.content.Intent

/**
 * One step of the interceptor chain of a route: [intent] is the intent at this step, [proceed]
 * hands it to the next interceptor, and after the last one [launch] starts it. A null result
 * means an interceptor stopped the route.
 */
class RouteRequest(
    val launcher: LauncherWrapper,
    val intent: Intent,
    private val interceptors: List<InterceptorProvider>,
    private val index: Int,
    private val launch: (Intent) -> Unit
) {

    fun proceed(intent: Intent): Intent? {
        if (index >= interceptors.size) {
            launch(intent)
            return intent
        }
        val next = RouteRequest(launcher, intent, interceptors, index + 1, launch)
        return interceptors[index].get().intercept(next)
    }

    fun process(intent: Intent): Intent? = proceed(intent)
}
