package app.params

/**
 * Device facts sent with the app's requests.
 */
object DeviceInfo {
    /**
     * The platform's default HTTP user agent ("Dalvik/2.1.0 (Linux; U; Android ...)"), or null when
     * the runtime sets none.
     */
    val defaultUserAgent2: String?
        get() = System.getProperty("http.agent")
}
