package app.data.query

import androidx.sqlite.SQLiteConnection

/**
 * Dispatches on kind, and each branch casts v to a different type, so passing the wrong argument
 * type for a kind throws ClassCastException.
 */
class HabitSetupFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> {
            (v as SQLiteConnection).prepare("DELETE FROM habits")
                .use {
                    // step() runs the statement once, and use closes it even if step throws.
                    it.step()
                }
            null
        }

        // Registers the proposal-related definitions into the given module and returns Unit.
        else -> throw IllegalArgumentException("kind $kind: in HabitSetupFunctionOtherParts.kt")
    }
}
