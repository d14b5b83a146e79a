/*
 * Returns the primary provider's rectangle when that provider exists and yields one; otherwise,
 * when the layout node's n1().D is set, builds one from 0L and the node's c_4; otherwise returns
 * null.
 */
package app.layout

class DefaultRectProvider(
    private val primaryProvider: (() -> t0.d_2?)?,
    private val layoutNode: L0.g0_2
) : () -> t0.d_2? {

    override fun invoke(): t0.d_2? {
        val rect = if (primaryProvider != null) {
            primaryProvider()
        } else null

        return when {
            rect != null -> rect
            layoutNode.n1().D -> Af.K_2.a(
                0L,
                Ae.c_2.B(layoutNode.c_4)
            )
            else -> null
        }
    }
}
