package billing

import android.content.Context
import app.habits.dates.DateLabelFormatter
import app.network.UserAgentInterceptor
import com.dormevan.monopoly.contracts.PurchaseVerificationResult
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

/**
 * Kind switch written from its callers: 0 is the purchase verification retry predicate
 * (PurchaseVerifier: retry while the result is not a Success, as billing/DefinitionDispatcher.kt's
 * shouldRetryVerification),
 * 1 the DateLabelFormatter and 3 the shared OkHttpClient with the User-Agent interceptor (the
 * Koin definitions of CurvePresets' sibling HabitWorkerLambda(2) and OkHttpModule).
 */
class DefinitionDispatcher(val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any = when (kind) {
        0 -> (second as PurchaseVerificationResult) !is PurchaseVerificationResult.Success
        1 -> DateLabelFormatter((first as Scope).get<Context>())
        3 -> OkHttpClient.Builder().addInterceptor(UserAgentInterceptor()).build()
        else -> throw IllegalStateException("DefinitionDispatcher: unknown kind $kind")
    }
}
