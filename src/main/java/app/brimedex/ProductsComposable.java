/*
 * Two-argument function that replays ChallengeRankItem.products with the stored repository and the
 * composer from its first argument.
 */
package app.brimedex;

import billing.BillingRepository;
import bits.BitMaskUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductsComposable implements Function2 {
    public final BillingRepository viewModel;

    /**
     * The int argument is not stored; the flags passed on are always built from 1.
     */
    public ProductsComposable(BillingRepository billingRepository, int i) {
        this.viewModel = billingRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ChallengeRankItem.products(this.viewModel, (androidx.compose.runtime.a_2) obj, BitMaskUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
