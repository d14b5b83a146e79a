package app.data.query

import androidx.sqlite.SQLiteConnection

/**
 * Dispatches on kind, and each branch casts v to its own expected type.
 */
class HabitQueryFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> {
            (v as SQLiteConnection).prepare("DELETE FROM sortOrders")
                .use {
                    it.step()
                }
            null
        }

        // True when the mask contains the ANY_TIME bit.
        else -> throw IllegalArgumentException("kind $kind: in HabitQueryFunctionOtherParts.kt")
    }
}
