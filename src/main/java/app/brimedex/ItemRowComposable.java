/*
 * Makes the same call as ItemGridComposable: ChallengeRankItem.items with the stored list and
 * function and the composer from its first argument, while its second argument is unboxed but not
 * used.
 */
package app.brimedex;

import bits.BitMaskUtils;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemRowComposable implements Function2 {
    public final ArrayList changedBits;
    public final Function1 arrayList;
    public final int content;

    public ItemRowComposable(ArrayList arrayList, Function1 function1, int i) {
        this.changedBits = arrayList;
        this.arrayList = function1;
        this.content = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored int is ORed with 1 before BitMaskUtils.updateChangedFlags, so for example 2
        // becomes 3.
        ChallengeRankItem.items(this.changedBits, this.arrayList, (androidx.compose.runtime.a_2) obj, BitMaskUtils.updateChangedFlags(this.content | 1));
        return Unit.INSTANCE;
    }
}
