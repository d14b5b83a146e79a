/*
 * Holds three composable lambdas, each built once through b_2 with its own key. One is a preview,
 * one is content for a text button, and one is a preview of the settings top bar. Each lambda
 * first checks the changed mask. When the composer may skip, it jumps to the group end instead of
 * emitting content again.
 */
package privacy.settings.ui

import F.M_2
import X.D1_2
import X.F_2
import X.G_2
import X.H1_2
import X.I1_2
import X.U_2
import androidx.compose.runtime.Composer
import i0.b_2

object PrivacySettingsComposables {
    val previewContent = b_2(
        -1326921020,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                U_2.b(U.b_2.a(), null, null, 0L, composer, 48, 12)
            }
            Unit
        }
    )

    val textButtonContent = b_2(
        -723566556,
        false,
        { _: M_2, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                D1_2.b(
                    B3.a_2.w(composer, 2132018144), null, (composer.consume(G_2.a_5) as F_2).a, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, (composer.consume(I1_2.a_5) as H1_2).k, composer, 0, 0, 65530
                )
            }
            Unit
        }
    )

    val topBarPreviewContent = b_2(
        -1961054358,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.K(1553835677)
                // rememberedValue gives Composer.Empty on first composition, so the action is
                // created once, stored, and reused on every later recomposition.
                var leftButtonAction = composer.rememberedValue()
                if (leftButtonAction === Composer.Empty) {
                    leftButtonAction = EmptyAction()
                    composer.updateRememberedValue(leftButtonAction)
                }
                composer.B()
                composer.K(1553836829)
                var rightButtonAction = composer.rememberedValue()
                if (rightButtonAction === Composer.Empty) {
                    rightButtonAction = UnitAction()
                    composer.updateRememberedValue(rightButtonAction)
                }
                composer.B()

                // Both remembered actions are cast to () -> Unit and passed as the left and right
                // button callbacks.
                DefaultSettingsTopBar(
                    null,
                    leftButtonAction as () -> Unit,
                    rightButtonAction as () -> Unit,
                    composer,
                    432
                )
            }
            Unit
        }
    )
}
