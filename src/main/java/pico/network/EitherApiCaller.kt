/*
 * Wraps one delegate object, chosen by the constructor, and offers lock, FIDO2 credential-creation
 * and network-send operations on top of it. Each method casts `delegate` to the one type it needs.
 * `lock` and `unlock` work only after the `Int` constructor, `accept` only after the FIDO
 * constructor, and `sendNetworkPacket` only after the `PicoNetworkApi` constructor; any other
 * pairing throws `ClassCastException`. `sendNetworkPacket` posts a packet and turns thrown
 * exceptions, unsuccessful statuses and null bodies into `NetworkError` failures.
 */
package pico.network

import com.dormevan.networking.NetworkError
import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.TaskCompletionSource
import com.squareup.moshi.JsonDataException
import fido.FidoApiClient
import fido.FidoCallback
import locking.Lockable
import pico.interceptor.PicoNetworkApi
import result.Result
import result.getOrNull
import result.runSuspendCatching
import serialization.MoshiProvider
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.locks.ReentrantLock

/**
 * Depending on the constructor used, wraps a [ReentrantLock], a [PicoNetworkApi]
 * or the options of a FIDO2 credential creation call.
 */
open class EitherApiCaller : Lockable, RemoteCall<zzp, Any?> {

    /**
     * Set exactly once by whichever constructor runs; its runtime type decides which methods can
     * be called without a cast failure.
     */
    @JvmField
    val delegate: Any

    /**
     * The marker value is ignored; it only selects the lock variant.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) {
        delegate = ReentrantLock()
    }

    constructor(networkApi: PicoNetworkApi) {
        delegate = networkApi
    }

    /**
     * The client is not kept; only the options are stored, for later use by `accept`.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(client: FidoApiClient, options: PublicKeyCredentialCreationOptions) {
        delegate = options
    }

    override fun unlock() {
        (delegate as ReentrantLock).unlock()
    }

    override fun accept(client: zzp, source: TaskCompletionSource<Any?>) {
        // The completion source is wrapped so the service call can complete the task; the stored
        // options are cast back from `delegate`.
        val callback = FidoCallback(source)
        (client.service as zzs).zzc(callback, delegate as PublicKeyCredentialCreationOptions)
    }

    override fun lock() {
        (delegate as ReentrantLock).lock()
    }

    /**
     * Sends [packet] through the network API, mapping call failures, unsuccessful responses
     * and missing bodies to [NetworkError]s.
     */
    suspend fun sendNetworkPacket(packet: PicoNetworkPacket): Result<NetworkError, Any> {
        // Exceptions thrown by `postEvents` are captured as `Result.Failure` instead of
        // propagating to the caller.
        val callResult = runSuspendCatching {
            (delegate as PicoNetworkApi).postEvents(packet)
        }
        val mappedResult = when (callResult) {
            is Result.Failure -> {
                val error = callResult.error
                // `SocketTimeoutException` is a subclass of `IOException`, so it must be matched
                // first or timeouts would be reported as `IoError`.
                Result.Failure(
                    when (error) {
                        is SocketTimeoutException -> NetworkError.TimeoutError(error)
                        is IOException -> NetworkError.IoError(error)
                        is JsonDataException -> NetworkError.JsonParsingError(error)
                        else -> NetworkError.UnknownError(error)
                    }
                )
            }
            is Result.Success -> callResult
        }
        // Failures return early; past this point `response` holds the completed call.
        val response = when (mappedResult) {
            is Result.Failure -> return mappedResult
            is Result.Success -> mappedResult.value
        }

        // A success status with a null body, such as an empty 204 reply, still ends as
        // `UnknownError` rather than `Success`.
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body != null) {
                return Result.Success(body)
            }
            return Result.Failure(NetworkError.UnknownError(Throwable("Response is success, but body is null.")))
        }

        val raw = response.raw()
        val errorBody = response.errorBody()
        var errorResponse: Any? = null
        if (errorBody != null) {
            // Any throw while reading or parsing the error body is caught, so a malformed body
            // still yields an `HttpError`, just with a null `errorResponse`.
            val parsed = try {
                val moshi = MoshiProvider.moshi
                val json = errorBody.string()
                Result.Success(moshi.adapter(PicoNetworkInterface.ErrorResponse::class.java).fromJson(json))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            errorResponse = parsed.getOrNull()
        }
        // Example: a 404 whose error body is not valid JSON returns `HttpError(404, null)`.
        return Result.Failure(NetworkError.HttpError(raw.code, errorResponse))
    }
}
