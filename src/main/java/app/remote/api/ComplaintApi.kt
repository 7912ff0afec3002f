/*
 * Submits reports and lists report reasons for a given type, both under the complaintsPath
 * constant. Submitting yields only completion or an error, with no response body.
 */
package app.remote.api

import com.by.butter.camera.entity.ReportReason
import com.by.butter.camera.entity.ReportRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ComplaintApi {
    @POST(ComplaintPaths.complaintsPath)
    fun submitReport(@Body request: ReportRequest): Completable

    /**
     * Example: type "x" requests /v4/complaints/x/reasons.
     */
    @GET(ComplaintPaths.complaintsPath + "/{type}/reasons")
    fun getReportReasons(@Path("type") type: String): Single<List<ReportReason>>

    companion object ComplaintPaths {
        const val complaintsPath = "/v4/complaints"
    }
}
