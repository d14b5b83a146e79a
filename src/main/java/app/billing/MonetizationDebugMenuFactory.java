/*
 * Supplier that builds a MonetizationRepo from injected dependencies. It also adds a
 * developer-scope Monetization section to the debug menu, and every entry there works on that same
 * repo. On each invoke it fetches a ConfigProvider from the provider holder and creates new
 * BillingClientWrapper, NetworkClient and PurchaseStore instances. It then calls addItem again.
 * The repo it returns is the one the menu entries hold, so actions taken from the menu act on the
 * instance callers receive.
 */
package app.billing;

import app.bootstrap.ProviderHolder;
import app.di2.HabitsLockCallback;
import app.di2.PurchaseEventTracker;
import app.di2.TrackingFlagsHolder;
import app.brimedex.ActivePurchasesAction;
import app.brimedex.RestoreResultToast;
import app.brimedex.BrimeDexContent;
import app.evdaro.DebugMenuItem;
import app.ui.model.AnalyticsTracker;
import billing.BillingClientWrapper;
import billing.MonetizationRepo;
import billing.PurchaseStore;
import config.ConfigProvider;
import network.NetworkClient;
import pico.init.PicoTracker;
import brimedex.Analytics;

import android.content.Context;

import com.dormevan.monopoly.contracts.OraclePurchaseVerifier;

public final class MonetizationDebugMenuFactory implements Pf.a_2 {
    public final AnalyticsTracker analytics;
    public final ProviderHolder appComponent;
    public final BoxLayout billingClient;
    public final Context context;
    public final Analytics debugMenu;
    public final FlowCollectorAdapter flowAdapter;
    public final TrackingFlagsHolder paywallConfig;
    public final PicoTracker purchaseConfig;
    public final PurchaseEventTracker purchaseHistory;
    public final OraclePurchaseVerifier purchaseVerifier;
    public final HabitsLockCallback productCatalog;

    /**
     * Only stores references; nothing is built or registered until invoke runs.
     */
    public MonetizationDebugMenuFactory(ProviderHolder providerHolder, Context context, TrackingFlagsHolder trackingFlagsHolder, BoxLayout boxLayout, FlowCollectorAdapter flowCollectorAdapter, OraclePurchaseVerifier oraclePurchaseVerifier, PicoTracker picoTracker, HabitsLockCallback habitsLockCallback, PurchaseEventTracker purchaseEventTracker, AnalyticsTracker analyticsTracker, Analytics analytics) {
        this.appComponent = providerHolder;
        this.context = context;
        this.paywallConfig = trackingFlagsHolder;
        this.billingClient = boxLayout;
        this.flowAdapter = flowCollectorAdapter;
        this.purchaseVerifier = oraclePurchaseVerifier;
        this.purchaseConfig = picoTracker;
        this.productCatalog = habitsLockCallback;
        this.purchaseHistory = purchaseEventTracker;
        this.analytics = analyticsTracker;
        this.debugMenu = analytics;
    }

    @Override
    public final Object invoke() {
        // Fetched on each call rather than at construction, so each repo gets whatever the holder
        // provides at that moment.
        final ConfigProvider configProvider = this.appComponent.provide();
        // The PurchaseStore uses a NetworkClient labelled Monopoly with the shared
        // PurchaseStore.moshi instance. The two tracking lambdas from the flags holder are passed
        // as they are, and the final argument is true.
        final MonetizationRepo monetizationRepo = new MonetizationRepo(this.context, this.billingClient, this.flowAdapter, this.purchaseVerifier, configProvider, this.purchaseConfig, this.productCatalog, this.purchaseHistory, new BillingClientWrapper(this.context), new PurchaseStore(new NetworkClient("Monopoly", this.context, PurchaseStore.moshi)), this.analytics, this.paywallConfig.shouldTrackPurchaseEventsLambda, this.paywallConfig.shouldTrackPurchaseIdentifiersLambda, true);
        // Registers three entries in order: an action labelled Force isPremium, a toggle labelled
        // Restore isPremium that also gets the context, and an info entry for active purchases.
        // All three capture monetizationRepo.
        this.debugMenu.addItem(Analytics.DebugMenuScope.DEVELOPER, new DebugMenuItem.DebugMenuSection("Monetization", "\ud83d\udcb8", Bf.t_2.r(new DebugMenuItem[]{new DebugMenuItem.DebugMenuAction("Force isPremium", "\ud83d\udcb8", null, new i0.b_2(1238998862, true, new BrimeDexContent(monetizationRepo))), new DebugMenuItem.DebugMenuToggle("Restore isPremium", "\ud83d\udcb8", new RestoreResultToast(monetizationRepo, this.context, null)), new DebugMenuItem.DebugMenuInfo("Active purchases", "\ud83d\udcb0", "See active purchases, manage subscriptions, and revoke refunded one-time purchases.", new i0.b_2(-1326286259, true, new ActivePurchasesAction(monetizationRepo)))})));
        return monetizationRepo;
    }
}
