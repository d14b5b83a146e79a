/*
 * Holds the overlay host together with the activity that owns it; BrimeDexLauncher builds it and
 * hands it to BillingHolder.
 */
package app.config;

import brimedex.OverlayHost;

import androidx.activity.ComponentActivity;

public final class OverlayConfig {
    public final OverlayHost host;
    public final ComponentActivity owner;

    public OverlayConfig(final OverlayHost host, final ComponentActivity owner) {
        this.host = host;
        this.owner = owner;
    }
}
