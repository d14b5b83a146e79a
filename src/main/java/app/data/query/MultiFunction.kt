package app.data.query


/**
 * The type picks the branch, and p must be of the class that branch casts to, or a
 * ClassCastException is thrown.
 */
class MultiFunction(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (type) {
        0 -> with(p as androidx.sqlite.SQLiteConnection) {
            val _stmt = prepare("DELETE FROM records")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // This branch runs the DELETE only for its effect and returns null.
            null
        }
        else -> throw IllegalArgumentException("type $type: in MultiFunctionOtherParts.kt")
    }
}
