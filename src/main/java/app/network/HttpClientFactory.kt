package app.network

import app.config.AppPreferences
import app.config.PreferenceKeys
import okhttp3.OkHttpClient
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Builds the app's OkHttp clients. Every builder goes through the HTTP proxy stored under
 * [PreferenceKeys.settingHostKey] / [PreferenceKeys.settingPortKey] (set by the debug-only
 * `/set-proxy` route) when both are set; it is read when the builder is made.
 */
object HttpClientFactory {

    /** The shared client for plain requests (downloads). */
    @JvmStatic
    val client: OkHttpClient by lazy { newBuilder().build() }

    @JvmStatic
    fun newBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        storedProxy()?.let { builder.proxy(it) }
        return builder
    }

    @JvmStatic
    fun create(block: OkHttpClient.Builder.() -> Unit): OkHttpClient = newBuilder().apply(block).build()

    private fun storedProxy(): Proxy? {
        val host = AppPreferences.getString(PreferenceKeys.settingHostKey)
        val port = AppPreferences.getInt(PreferenceKeys.settingPortKey, 0)
        if (host.isNullOrEmpty() || port <= 0) {
            return null
        }
        return Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port))
    }
}
