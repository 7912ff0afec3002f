/*
 * Registers the device with PUT and unregisters it with DELETE, both on the same devicePath.
 */
package app.remote.api

import com.by.butter.camera.entity.DeviceRequest
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface DeviceService {

    @PUT(DevicePaths.devicePath)
    fun registerDevice(@Body request: DeviceRequest): Completable

    /**
     * Unregistering sends its own Authorization header value. pushVendor defaults to "geTui", so
     * callers normally give only the authorization and clientId; a null clientId is dropped from
     * the query.
     */
    @DELETE(DevicePaths.devicePath)
    fun unregisterDevice(
            @Header("Authorization") authorization: String,
            @Query("clientId") clientId: String?,
            @Query("pushVendor") vendor: String = "geTui"
    ): Completable

    companion object DevicePaths {
        const val devicePath = "/v4/devices/"
    }
}
