/*
 * Declares a Retrofit service whose suspend call posts one event packet, with a shared logging
 * interceptor.
 */
package pico.interceptor

import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface.SuccessResponse
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PicoNetworkApi {

    @POST("/v4/events")
    suspend fun postEvents(@Body networkPacket: PicoNetworkPacket): Response<SuccessResponse>

    companion object PicoApiCompanion {
        // Level NONE makes this interceptor log no requests or responses.
        val loggingInterceptor = HttpLoggingInterceptor().apply { this.level = HttpLoggingInterceptor.Level.NONE }
    }
}
