package app.params

import app.network.callback.ButterConstants
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Reads the report the server may attach to a response (header `X-Butter-Report`) and logs it with
 * the request it answers; the response goes on unchanged.
 */
class ReportInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        response.header(ButterConstants.HeaderNames.reportHeader)?.let {
            Timber.d("report for %s %s: %s", request.method(), request.url(), it)
        }
        return response
    }
}
