package app.productive.support

/** kind 1: the wall-clock time in milliseconds. */
class SupplierFunction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> System.currentTimeMillis()
        else -> throw IllegalArgumentException("SupplierFunction: unknown kind $kind")
    }
}
