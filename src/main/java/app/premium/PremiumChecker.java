package app.premium;

import app.billing.PurchaseServiceWithState;

import billing.MappedFlow;
import billing.PurchaseStateFlow;
import billing.PurchaseStatus;

import nh.Flow;
import nh.M_2;
import nh.X_2;

public final class PremiumChecker implements PremiumSource {
    public final M_2 combined;

    /**
     * Combines four flows from the purchase service; the transform gets the latest value of each,
     * in the order of flows.
     */
    public PremiumChecker(PurchaseServiceWithState purchaseService) {
        X_2 shared = purchaseService.sharedFlow();
        PurchaseStateFlow purchaseState = purchaseService.purchaseStateFlow();
        PurchaseStatus status = purchaseService.purchaseStatus();
        MappedFlow mapped = purchaseService.mappedFlow();
        // The 5 is the lambda's arity: four list values plus the continuation.
        PremiumCheckContinuation transform = new PremiumCheckContinuation(5, null);
        Flow[] flows = { shared, purchaseState, status, mapped };
        this.combined = new M_2(flows, transform);
    }

    @Override
    public final Flow<Boolean> isPremium() {
        return (Flow<Boolean>) (Flow) this.combined;
    }
}
