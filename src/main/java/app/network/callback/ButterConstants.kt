/*
 * Groups the names of custom request headers under one nested object.
 */
package app.network.callback

object ButterConstants {

    object HeaderNames {
        const val reportHeader = "X-Butter-Report"
        const val actionHeader = "X-Butter-Action"
        const val timestampHeader = "X-Butter-Timestamp"
    }
}
