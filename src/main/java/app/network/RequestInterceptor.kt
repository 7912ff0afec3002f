package app.network

import app.network.callback.ButterHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's common request headers ([ButterHeaders]) to each request; headers the request
 * already has win.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder().headers(ButterHeaders.mergeHeaders(request.headers())).build())
    }
}
