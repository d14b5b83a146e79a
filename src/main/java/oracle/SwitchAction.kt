/*
 * Runs one action picked by kind on the held target and returns its result. Kind 0 builds a
 * "Sending request:" line from the wrapped Request text, and kinds 1 to 3 pass the target to
 * static fragment helpers. Every other kind enqueues a WorkContinuation.
 */
package oracle

import androidx.work.impl.WorkDatabase
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import com.dormevan.brimedex.ui.mainscreen.BrimeDexFragment
import okhttp3.Request
import strings.StringConcat
import text.TextFormatting
import workimpl.WorkContinuation
import workimpl.WorkScheduler
import workutils.ContinuationProcessor
import workutils.EnqueueChecks
import java.util.HashSet

class SwitchAction(
    val target: Any,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // The target must be a Ref.ObjectRef whose element is a Request, or the casts throw
            // ClassCastException.
            0 -> StringConcat.concat(
                "Sending request:\n",
                TextFormatting.wrapText(
                    400,
                    (((target as kotlin.jvm.internal.Ref.ObjectRef<*>).element) as Request).toString(),
                    null
                )
            )
            1 -> BrimeDexFragment.getViewModelParams(target as BrimeDexFragment)
            2 -> ChallengePromiseFragment.getMediaPlayerParams(target as ChallengePromiseFragment)
            3 -> RecordsFragment.createExitAnimation(target as RecordsFragment)
            else -> {
                val continuation = target as WorkContinuation
                // A continuation with cycles is rejected before any database work begins.
                if (WorkContinuation.hasCycles(continuation, HashSet())) {
                    throw IllegalStateException("WorkContinuation has cycles (" + continuation + ")")
                }
                val workCleaner = continuation.workManager
                val database: WorkDatabase = workCleaner.workDatabase
                val configuration = workCleaner.configuration
                // Verification and processing share one transaction. endTransaction in finally
                // commits only if setTransactionSuccessful ran, so an exception from verify or
                // process rolls everything back.
                database.beginTransaction()
                val needsScheduling = try {
                    EnqueueChecks.verify(database, configuration, continuation)
                    val result = ContinuationProcessor.process(continuation)
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs only after the transaction has ended, and only when process
                // reported it is needed.
                if (needsScheduling) {
                    WorkScheduler.schedule(configuration, workCleaner.workDatabase, workCleaner.schedulers)
                }
                Unit
            }
        }
    }
}
