package installreferrer

import app.coroutines.resumeSafely
import app.crypto2.Result
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * `InstallReferrerCallback` is a class that implements `InstallReferrerStateListener`.
 * Its main purpose is to handle the state changes of the Install Referrer client and to fetch the install referrer details when the service connection is established.
 *
 * @constructor Creates an instance of `InstallReferrerCallback`.
 *
 * @param calledFlag A reference that keeps track of whether the callback has been called.
 * @param client The client used to fetch install referrer details.
 * @param continuation The continuation to resume with the result of the operation.
 * @param startMillis The timestamp when the operation started, in milliseconds.
 */
class InstallReferrerCallback(
    private val calledFlag: Ref.BooleanRef,
    private val client: InstallReferrerClient,
    private val continuation: Continuation<Result<InstallReferrerException, InstallReferrerInfo>>,
    private val startMillis: Long
) : InstallReferrerStateListener {

    /**
     * Called when the install referrer client has finished its setup.
     *
     * If the callback has not been called before, it sets the calledFlag to true.
     * On a successful setup it fetches the install referrer details and builds an `InstallReferrerInfo` from them;
     * if the fetch throws or returns no details, the result is a failure describing it.
     * Any other response code gives a failure carrying that code.
     * In every case it disconnects the client and then resumes the continuation with the result.
     *
     * @param responseCode The result code of the connection request.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // The flag is shared with onInstallReferrerServiceDisconnected, so only the first of the
        // two callbacks resumes the continuation. Later calls return without touching it.
        if (calledFlag.element) return
        // The flag is set before the fetch, so a disconnect callback arriving afterwards returns
        // early instead of resuming a second time.
        calledFlag.element = true
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                // Reading the details can throw once connected. Catching Throwable turns that into
                // FetchFailed rather than leaving the continuation never resumed.
                val fetched = try {
                    Result.Success(client.installReferrer)
                } catch (e: Throwable) {
                    Result.Failure(e)
                }
                val checked = when (fetched) {
                    is Result.Failure -> Result.Failure(InstallReferrerException.FetchFailed(fetched.error))
                    is Result.Success -> {
                        val responseData = fetched.value
                        // Null details become MissingDetails here, so the fields below are only
                        // read from a non-null object.
                        if (responseData != null) {
                            Result.Success(responseData)
                        } else {
                            Result.Failure(InstallReferrerException.MissingDetails)
                        }
                    }
                }
                val result = when (checked) {
                    is Result.Failure -> checked
                    is Result.Success -> {
                        val responseData = checked.value
                        // This is the elapsed milliseconds from startMillis to now. For example, a
                        // start of 1000 and a current time of 1250 give 250.
                        val installTimeMusSeconds = System.currentTimeMillis() - startMillis
                        val referrer = with(responseData) {
                            InstallReferrerInfo(
                                installTimeMusSeconds,
                                installReferrer,
                                installVersion,
                                googlePlayInstantParam,
                                installBeginTimestampSeconds,
                                installBeginTimestampServerSeconds,
                                referrerClickTimestampSeconds,
                                referrerClickTimestampServerSeconds
                            )
                        }
                        Result.Success(referrer)
                    }
                }
                // The connection is ended before resuming on both the OK and non-OK paths, so the
                // client is released whatever the result.
                client.endConnection()
                resumeSafely(continuation, result)
            }
            else -> {
                client.endConnection()
                // Any code other than OK is passed on unchanged inside SetupFailed.
                resumeSafely(continuation, Result.Failure(InstallReferrerException.SetupFailed(responseCode)))
            }
        }
    }

    /**
     * Called to notify that the install referrer service has been disconnected.
     *
     * If the callback has not been called before, it sets the calledFlag to true and resumes the continuation with a failure describing the disconnection.
     */
    override fun onInstallReferrerServiceDisconnected() {
        if (calledFlag.element) return
        calledFlag.element = true
        // This path does not call endConnection.
        resumeSafely(continuation, Result.Failure(InstallReferrerException.Disconnected))
    }
}
