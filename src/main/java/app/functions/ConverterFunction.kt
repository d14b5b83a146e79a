/*
 * Turns a single untyped input into another value, using a conversion fixed by the kind code given
 * at construction. Kind 0 turns an ordinal into a Status or null. Kinds 1 and 3 wrap the input in
 * a holder type. Kind 2 only checks the input's type. Any other kind tests an Int for 101.
 */
package app.functions

import android.widget.LinearLayout
import com.brivirel.productive.data.model.Status
import errors.ThrowableChecks
import outcome.Attempt
import reminders.ReminderEvent
import widgets.LayoutHolder
import wrappers.TextItem

class ConverterFunction(
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> statusAt(index = input as Int)

        1 -> LayoutHolder(input as LinearLayout)
        2 -> {
            // The cast throws ClassCastException for any other input type, and otherwise the
            // result is Unit.
            input as ReminderEvent
            Unit
        }
        3 -> TextItem(input as String)
        else -> (input as Int) == 101
    }

    // Looks up the status by ordinal; recoverable failures such as an out-of-range index give null.
    private fun statusAt(index: Int): Any? {
        val attempt: Attempt<*> = try {
            Attempt.Success(Status.values()[index])
        } catch (e: Throwable) {
            // Throwables that are not recoverable propagate to the caller instead of becoming
            // null.
            if (!ThrowableChecks.isRecoverable(e)) {
                throw e
            }
            Attempt.Failure(e)
        }
        return attempt.orNull()
    }
}
