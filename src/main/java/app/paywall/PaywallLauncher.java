/*
 * Opens a paywall for a named source. A screen variant launches only when the repository has no
 * entry for the source. Any web paywall is shown by starting WebUiPaywallActivity from the current
 * top activity, with a configurator that carries the source, the chosen paywall and a restore
 * flag.
 */
package app.paywall;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivirel.productive.platforms.monorepo.oracle.entities.WebPaywall;
import com.brivirel.productive.platforms.sos.screens.ScreenVariants;
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity;
import com.brivirel.sos.variant.ScreenVariant;
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallConfigurator;

import app.session.SessionTracker;

import app.paywall2.PaywallRepository;

public final class PaywallLauncher {
    public final PaywallRepository interactor;

    public PaywallLauncher(PaywallRepository interactor) {
        this.interactor = interactor;
    }

    public final void openPaywall(String source) {
        // Exact, case-sensitive match against four sources: "LTO_After_Building" sets the flag,
        // "lto_after_building" does not.
        boolean isRestorePaywall = CollectionsKt.contains(CollectionsKt.listOf(new String[]{"Inside Tutorial After Splash", "Inside Tutorial After Time",
                "Inside Tutorial After Create", "LTO_After_Building"}), source);
        // Falls back to the "DEFAULT" entry, then to the built-in paywall.
        WebPaywall paywall = (WebPaywall) interactor.getPaywalls().get(source);
        // Without a web paywall of its own, the spot opens the native offer screen that the segment
        // config names for it, if any.
        ScreenVariant variant = paywall == null ? ScreenVariants.forSpot(source) : null;
        if (variant != null) {
            variant.launch(source, null, null);
            return;
        }
        if (paywall == null) {
            paywall = (WebPaywall) interactor.getPaywalls().get("DEFAULT");
            if (paywall == null) {
                paywall = WebPaywall.DEFAULT;
            }
        }
		// The restore flag travels only inside the configurator, which is stored under the
		// "CONFIGURATOR" key.
		WebUiPaywallConfigurator configurator = new WebUiPaywallConfigurator(source, paywall, isRestorePaywall);
		Bundle bundle = new Bundle();
		bundle.putParcelable("CONFIGURATOR", configurator);
		Activity currentActivity = SessionTracker.getInstance().getTopActivity();
		// With no top activity nothing opens and the method returns without error.
		if (currentActivity != null) {
			Intent intent = new Intent(currentActivity, WebUiPaywallActivity.class);
			intent.setFlags(268435456);
			// The extras hold the configurator and also a separate "source" string, so the source
			// reaches the activity twice.
			Bundle extrasBundle = new Bundle();
			extrasBundle.putAll(bundle);
			intent.putExtras(extrasBundle);
			intent.putExtra("source", source);

currentActivity.startActivity(intent);
        }
    }
}
