package app.network

/**
 * The one setting that points the app's base URLs at another server (such as the local backend
 * stand-in): the JVM system property `butter.backend.url`, e.g. "http://127.0.0.1:8080/". While it
 * is unset every place keeps its given URL.
 */
object BackendUrl {
    const val PROPERTY = "butter.backend.url"

    /** The property with its trailing slash, or [default] when it is unset. */
    @JvmStatic
    fun url(default: String): String = System.getProperty(PROPERTY) ?: default

    /** The property without a trailing slash ("http://127.0.0.1:8080"), or [default] when it is unset. */
    @JvmStatic
    fun origin(default: String): String = System.getProperty(PROPERTY)?.trimEnd('/') ?: default
}
