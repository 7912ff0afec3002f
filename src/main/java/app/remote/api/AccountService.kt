/*
 * Declares the account endpoints as a Retrofit interface whose paths come from the AccountPaths
 * constants, so a route such as authBindPath is written once and shared by more than one HTTP
 * method. Placeholders in braces are filled from the matching @Path arguments. Methods returning
 * Completable report only success or failure. Token creation and registration return the raw
 * ResponseBody, which the caller must read and close.
 */
package app.remote.api

import app.network.callback.ErrorResponse
import com.by.butter.camera.entity.account.Binding
import com.by.butter.camera.entity.account.CountryCodeItem
import com.by.butter.camera.entity.account.VerificationCodeContext
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountService {

    @GET(AccountPaths.countryCodePath)
    fun getCountryCodes(): Single<List<CountryCodeItem>>

    @GET(AccountPaths.verificationPath)
    fun getVerificationCode(
            @Path("type") type: String,
            @Path("countryCode") countryCode: String?,
            @Path("phoneNumber") phoneNumber: String?,
            @Query("signature") signature: String?
    ): Single<VerificationCodeContext>

    @GET(AccountPaths.emailSecurityPath)
    fun getEmailSecurity(@Query("email") email: String?): Single<ErrorResponse>

    @GET(AccountPaths.phonePath)
    fun getPhoneNumberInfo(
            @Path("countryCode") countryCode: String?,
            @Path("phoneNumber") phoneNumber: String?
    ): Single<ErrorResponse>

    @GET(AccountPaths.authPath)
    fun getAuthBindings(): Single<List<Binding>>

    /**
     * The map is written as a JSON object by the Gson converter configured in ServiceFactory.
     */
    @POST(AccountPaths.tokenPath)
    fun createLoginToken(
            @Path("loginType") loginType: String,
            @Body body: Map<String, String?>
    ): Single<ResponseBody>

    @POST(AccountPaths.registerPath)
    fun register(
            @Path("registerType") registerType: String,
            @Body body: Map<String, String?>
    ): Single<ResponseBody>

    @GET(AccountPaths.mobileAuthPath)
    fun getMobileAuth(): Completable

    /**
     * Binding and unbinding use the same path and differ only in HTTP method. bindType fills the
     * {bindType} segment.
     */
    @POST(AccountPaths.authBindPath)
    fun bindAuth(
            @Path("bindType") bindType: String?,
            @Body body: Map<String, String?>
    ): Completable

    @DELETE(AccountPaths.authBindPath)
    fun unbindAuth(@Path("bindType") bindType: String?): Completable

    @PUT(AccountPaths.smsSecurityPath)
    fun updateSmsSecurity(@Body body: Map<String, String?>): Completable

    companion object AccountPaths {
        const val authPath = "/v4/accounts/me/auth"
        /**
         * The path is built from authPath at compile time and resolves to
         * "/v4/accounts/me/auth/{bindType}". Both must stay const vals so they can be used inside
         * annotations.
         */
        const val authBindPath = "${AccountPaths.authPath}/{bindType}"
        const val tokenPath = "/v4/accounts/me/token/{loginType}"
        const val emailSecurityPath = "/v4/accounts/me/security/email"
        const val smsSecurityPath = "/v4/accounts/me/security/sms"
        const val phonePath = "/v4/accounts/phone-numbers/{countryCode}/{phoneNumber}"
        const val verificationPath = "/v4/accounts/verification/{type}/{countryCode}/{phoneNumber}"
        const val registerPath = "/v4/accounts/{registerType}"
        const val countryCodePath = "/v4/accounts/verification/countryCode"
        const val mobileAuthPath = "/v4/accounts/me/mobile-auth"
    }
}
