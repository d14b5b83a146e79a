package app.compose.ui

/**
 * Semantics block that sets a fixed property value on the receiving configuration.
 */
object StateApplierLambda : (T0.C_2) -> Unit {
    override fun invoke(c: T0.C_2) {
        // Both arguments are fixed, so every call writes the same property value.
        c.a(T0.v_2.c_4, T0.h_2.b)
    }
}
