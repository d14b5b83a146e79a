/*
 * Two-argument function that replays ChallengeRankItem.itemList with the stored list and function,
 * taking the composer from its first argument; the int in its second argument is unboxed but not
 * used.
 */
package app.brimedex;

import bits.BitMaskUtils;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListComposable implements Function2 {
    public final ArrayList items;
    public final Function1 onClick;
    public final int selectedIndex;

    public ItemListComposable(ArrayList arrayList, Function1 function1, int i) {
        this.items = arrayList;
        this.onClick = function1;
        this.selectedIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored int is ORed with 1 before BitMaskUtils.updateChangedFlags, so for example 6
        // becomes 7.
        ChallengeRankItem.itemList(this.items, this.onClick, (androidx.compose.runtime.a_2) obj, BitMaskUtils.updateChangedFlags(this.selectedIndex | 1));
        return Unit.INSTANCE;
    }
}
