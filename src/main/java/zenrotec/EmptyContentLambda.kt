/*
 * Composable content that emits nothing; its only work is skipping its group when allowed.
 */
package zenrotec

internal object EmptyContentLambda: Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        p1: androidx.compose.runtime.Composer,
        p2: Int
    ) {
        if (p2 and 3 == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        }
    }
}
