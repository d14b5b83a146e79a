package app.config;

import brimedex.OverlayHost;

import j.d_2;

/**
 * Both fields are final and assigned once, in the constructor.
 */
public final class OverlayConfig {
    public final OverlayHost host;
    public final d_2 owner;

    public OverlayConfig(final OverlayHost host, final d_2 owner) {
        this.host = host;
        this.owner = owner;
    }
}
