package app.premium;

import app.billing.PurchaseServiceWithState;

import app.billing.UserInfo;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PremiumChecker implements PremiumSource {
    public final Flow<Boolean> combined;

    /**
     * Premium while the purchase service's user info lists anything the user owns: an active
     * subscription, a non-consumable, a bundle subscription or another active subscription.
     */
    public PremiumChecker(PurchaseServiceWithState purchaseService) {
        Flow<UserInfo> info = (Flow<UserInfo>) purchaseService.purchaseInfo();
        this.combined = FlowKt.map(info, (userInfo, continuation) ->
                !userInfo.getActiveSubscriptionIds().isEmpty() || !userInfo.getActiveNonConsumableIds().isEmpty()
                        || !userInfo.getActiveBundleSubscriptions().isEmpty() || !userInfo.getOtherActiveSubscriptions().isEmpty());
    }

    @Override
    public final Flow<Boolean> isPremium() {
        return this.combined;
    }
}
