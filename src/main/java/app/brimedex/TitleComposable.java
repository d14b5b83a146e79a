/*
 * Two-argument function that replays ChallengeRankItem.title with the stored string and the
 * composer from its first argument.
 */
package app.brimedex;

import bits.BitMaskUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleComposable implements Function2 {
    public final String title;

    public TitleComposable(String str, int i) {
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags start from 7 rather than 1, and the constructor int plays no part.
        ChallengeRankItem.title(this.title, (androidx.compose.runtime.a_2) obj, BitMaskUtils.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
