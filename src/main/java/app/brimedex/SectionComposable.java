/*
 * Two-argument function that replays ChallengeRankItem.section with a stored modifier companion,
 * products UI state and two functions, taking the composer from its first argument.
 */
package app.brimedex;

import bits.BitMaskUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2 {
    public final androidx.compose.ui.d_2.a_2 modifierCompanion;
    public final ProductsUiState uiState;
    public final Function1 header;
    public final Function1 onAction;

    /**
     * The trailing int is not stored.
     */
    public SectionComposable(androidx.compose.ui.d_2.a_2 companion, ProductsUiState productsUiState, Function1 function1, Function1 function12, int i) {
        this.modifierCompanion = companion;
        this.uiState = productsUiState;
        this.header = function1;
        this.onAction = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Function1 function1 = this.header;
        Function1 function12 = this.onAction;
        // Flags are always built from 1, whatever int the constructor received.
        ChallengeRankItem.section(this.modifierCompanion, this.uiState, function1, function12, (androidx.compose.runtime.a_2) obj, BitMaskUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
