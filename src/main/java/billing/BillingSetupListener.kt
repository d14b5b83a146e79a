/*
 * Turns billing setup callbacks into a suspended Result by resuming the waiting continuation; it
 * also sets the wrapper's shared connected flag, which later connected checks read.
 */
package billing

import app.mapping2.ResultContinuation
import app.crypto2.Result
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation

class BillingSetupListener(
    private val state: BillingClientWrapper,
    private val continuation: Continuation<Result<Unit>>
) {
    fun onDisconnected() {
        state.connected = false
        val error = BillingError(BillingError.Type.ServiceDisconnected, "Disconnected from billing service during setup.")
        ResultContinuation.resume(continuation, Result.Failure(error))
    }

    fun onSetupFinished(billingResult: BillingResult) {
        // Response code 0 is treated as success; ProductSpec converts any other code into the
        // failure.
        val success = billingResult.responseCode == 0
        if (success) {
            state.connected = true
            ResultContinuation.resume(continuation, Result.Success(Unit))
            return
        }
        val error = ProductSpec.fromBillingResult(billingResult)
        ResultContinuation.resume(continuation, Result.Failure(error))
    }
}
