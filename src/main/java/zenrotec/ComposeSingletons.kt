/*
 * Holds two composable lambda instances, created once and reused, that wrap EmptyContentLambda and
 * ApplyAndRestartButtonContent under fixed keys.
 */
package zenrotec

internal object ComposeSingletons {

    @Suppress("UNUSED")
    val lambda13 =
        androidx.compose.runtime.internal.composableLambdaInstance(
            796863580,
            false,
            EmptyContentLambda
        )

    val lambda14 =
        androidx.compose.runtime.internal.composableLambdaInstance(
            906368523,
            false,
            ApplyAndRestartButtonContent
        )
}
