/*
 * Builds one shared Retrofit instance on first use and creates service proxies from it. Every
 * proxy created here therefore shares the base URL, Gson converter, RxJava 2 call adapter, and an
 * HTTP client carrying ErrorInterceptor and ReportInterceptor.
 */
package app.remote.api

import app.network.BackendUrl
import app.network.HttpClientFactory
import app.gson.GsonProvider
import app.data.marker.ErrorInterceptor
import app.params.ReportInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceFactory {
    /**
     * lazy is synchronized by default, so concurrent first calls still build only one Retrofit
     * instance.
     */
    private val retrofit: Retrofit by lazy {
        val gson = GsonProvider.instance.buildDefault()
        Retrofit.Builder()
                .baseUrl(BackendUrl.url("https://api4.service.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(HttpClientFactory.create {
                    // Interceptors run in the order they are added on the way out and in reverse
                    // on the way back. ErrorInterceptor therefore sees each response after
                    // ReportInterceptor.
                    addInterceptor(ErrorInterceptor())
                    addInterceptor(ReportInterceptor())
                })
                .build()
    }

    /**
     * Each call returns a new proxy over the same Retrofit instance and its client.
     */
    fun <T> createService(clz: Class<T>): T = retrofit.create(clz)
}
