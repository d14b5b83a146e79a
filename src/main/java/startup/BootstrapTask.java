/*
 * Runs one of two startup jobs chosen by mode. Mode 0 loads rules JSON from app settings into
 * ProposalsController and sets BootstrapState.loaded, unless tracking info is restricted. Any
 * other mode logs in-app purchases and then subscription history through PurchaseLogger. Each
 * guarded block is skipped while CrashGuard reports its key as crashing, and throwables inside it
 * are handed to CrashGuard instead of escaping.
 */
package startup;

import android.content.Context;

import app.purchase.BillingHelper;
import app.purchase.PurchaseLogger;

import appsettings.AppSettings;
import appsettings.AppSettingsManager;
import appsettings.TrackingInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import safety.CrashGuard;

import sdk.SdkContext;

public final class BootstrapTask implements Runnable {
    public final int mode;

    public BootstrapTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (!CrashGuard.isCrashing(BootstrapState.class)) {
                    try {
                        TrackingInfo settings = TrackingInfo.Companion.load(SdkContext.getContext());

                        // Missing tracking info counts as unrestricted. When it is restricted,
                        // neither the rules nor the loaded flag are touched.
                        if (settings == null || !settings.restricted) {
                            BootstrapState state = BootstrapState.instance;

                            // The inner block is guarded by the instance and the outer one by the
                            // class, so each failure is reported under its own key.
                            if (!CrashGuard.isCrashing(state)) {
                                try {
                                    AppSettingsManager fetcher = AppSettingsManager.instance;
                                    AppSettings scriptState = AppSettingsManager.query(SdkContext.getApplicationId(), false);

                                    if (scriptState != null) {
                                        String scriptData = scriptState.rulesJson;
                                        if (scriptData != null) {
                                            try {
                                                // Proposals are cleared before parsing, so malformed
                                                // JSON leaves them empty rather than stale.
                                                ProposalsController.getProposals().clear();
                                                ProposalsController.Companion.load(new JSONObject(scriptData));
                                            } catch (JSONException ignored) {
                                                // Malformed data is skipped.
                                            }
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    CrashGuard.handle(state, throwable);
                                }
                            }

                            // This is set even when the inner block failed or had no rules to
                            // load.
                            BootstrapState.loaded = true;
                        }
                    } catch (Throwable throwable) {
                        CrashGuard.handle(BootstrapState.class, throwable);
                    }
                }
                return;

            default: {
                Context appCtx = SdkContext.getContext();
                BillingHelper purchaseHelper = BillingHelper.instance;

                // In-app purchases are logged first, with the flag false and no crash guard around
                // them.
                ArrayList<String> inappSkus = BillingHelper.getPurchases(appCtx, PurchaseLogger.billingClient);

                PurchaseLogger.logPurchases(PurchaseLogger.instance, appCtx, inappSkus, false);

                Object subsType = PurchaseLogger.billingClient;

                boolean crashing = CrashGuard.isCrashing(BillingHelper.class);
                ArrayList<String> skus = null;
                if (!crashing) {
                    try {
                        BillingHelper helper = BillingHelper.instance;
                        // Subscription history is queried with the subs type and turned into a SKU
                        // list.
                        skus = helper.toSkuList(helper.queryHistory(appCtx, subsType, "subs"));
                    } catch (Throwable throwable) {
                        CrashGuard.handle(BillingHelper.class, throwable);
                    }
                }

                // If the guard is active or the query throws, skus stays null and is still passed
                // here with the flag true.
                PurchaseLogger.logPurchases(PurchaseLogger.instance, appCtx, skus, true);
                return;
            }
        }
    }
}
