package app.billing3;

import kh.C0_2;
import kh.C_2;
import kh.T_2;

import nh.U_2;

import th.c_2;

import app.config.ConfigListener;
import app.config.OverlayConfig;

public final class BillingHolder {
    /**
     * This is the only non-final field, and it stays null until something assigns it.
     */
    public C0_2 callback;
    public final ConfigListener.Config2 config;
    public final U_2 service;
    public final OverlayConfig store;

    public final ph.b_2 scope;

    public BillingHolder(U_2 service, ConfigListener.Config2 config, OverlayConfig store) {
        this.service = service;
        this.config = config;
        this.store = store;
        c_2 dispatcher = T_2.a;
        // The scope is built once per holder, in the constructor.
        this.scope = C_2.a(th.b_2.c);
    }
}
