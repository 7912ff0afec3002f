/*
 * Offers a singleton that forwards report submission and reason lookups to the ComplaintApi object
 * built by ServiceFactory.
 */
package app.remote.api;

import com.by.butter.camera.entity.ReportReason;
import com.by.butter.camera.entity.ReportRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public final class ReportApi implements ComplaintApi {

    public static final ReportApi INSTANCE = new ReportApi();
    public final ComplaintApi service = ServiceFactory.INSTANCE.createService(ComplaintApi.class);

    // 发送举报
    @POST("/v4/complaints")
    @NotNull
    @Override
    public Completable submitReport(@Body @NotNull ReportRequest request) {
        // A Completable signals only completion or error, so no response data reaches the caller.
        return service.submitReport(request);
    }

    // 拉取举报原因
    @GET("/v4/complaints/{type}/reasons")
    @NotNull
    @Override
    public Single<List<ReportReason>> getReportReasons(@Path("type") @NotNull String type) {
        // The type string fills the {type} path segment, so each report type has its own reason
        // list.
        return service.getReportReasons(type);
    }

}
