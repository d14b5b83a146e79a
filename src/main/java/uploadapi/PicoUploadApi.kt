/*
 * Declares the one Retrofit upload call and a shared HTTP logging interceptor whose NONE level
 * writes nothing about requests or responses.
 */
package uploadapi

import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface.SuccessResponse
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The event collector's upload call. */
internal interface PicoUploadApi {
    /**
     * Returns the raw Response, so callers read isSuccessful instead of catching an exception for
     * a non-2xx status.
     */
    @POST("/v4/events")
    suspend fun postEvents(@Body networkPacket: PicoNetworkPacket): Response<SuccessResponse>

    companion object {
        val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }
}
