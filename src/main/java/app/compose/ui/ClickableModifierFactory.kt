/*
 * Builds the clickable modifier inside a composer group. It reads an indication and remembers an
 * interaction source only when that indication is not a NodeIndication. Then it passes source,
 * indication, enabled, label and onClick to b_2.a, starting from d_2.a_2.a.
 */
package app.compose.ui

/**
 * Builds a clickable modifier; an interaction source is only remembered when the
 * current indication is not a [NodeIndication].
 */
class ClickableModifierFactory(
    val enabled: Boolean,
    val label: String,
    val onClick: () -> Unit,
) : Pf.q_2<androidx.compose.ui.d_2, androidx.compose.runtime.a_2, Int, androidx.compose.ui.d_2> {

    override fun i(
        outer: androidx.compose.ui.d_2,
        composer: androidx.compose.runtime.a_2,
        changed: Int,
    ): androidx.compose.ui.d_2 {
        val groupRoot = -756081143
        composer.K(groupRoot)
        // A null indication fails the NodeIndication check and takes the remembering branch.
        val indication = composer.h(androidx.compose.foundation.e_2.a_5) as ClickIndication?
        val interactionSource: D.j_2?
        if (indication is NodeIndication) {
            composer.K(617653824)
            composer.B()
            interactionSource = null
        } else {
            composer.K(617786442)
            // D.k() runs only when f() yields the a_3.a marker; otherwise the stored source is
            // reused.
            var remembered = composer.f()
            if (remembered == androidx.compose.runtime.a_2.a_3.a) {
                remembered = D.k()
                composer.C(remembered)
            }
            interactionSource = remembered as D.j_2
            composer.B()
        }
        val modifier = androidx.compose.foundation.b_2.a(
            androidx.compose.ui.d_2.a_2.a,
            interactionSource,
            indication,
            enabled,
            label,
            null,
            onClick
        )
        composer.B()
        return modifier
    }
}
