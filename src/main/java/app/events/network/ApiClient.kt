/*
 * Builds one Retrofit instance on first use and creates API service implementations from it. That
 * instance converts bodies with Gson, adapts calls to RxJava 2 and sends requests through an HTTP
 * client with HeaderInterceptor added.
 */
package app.events.network

import app.gson.GsonProvider
import app.network.BackendUrl
import app.network.HttpClientFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Building is deferred until createService first reads retrofit.
     */
    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(BackendUrl.url("https://api4.backend.example/"))
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.instance.buildDefault()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(HttpClientFactory.create {
                addInterceptor(HeaderInterceptor())
            })
            .build()
    }

    private val retrofit: Retrofit by retrofitLazy

    fun <T> createService(clz: Class<T>): T {
        return retrofit.create(clz)
    }

    @JvmStatic
    fun warmUp() {

    }
}
