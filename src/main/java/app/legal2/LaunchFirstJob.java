/*
 * Callback that builds an OpenTermsContinuation from the stored context and legal module and hands
 * it to Bc.a_2.i with the stored scope. It returns right away.
 */
package app.legal2;

import android.content.Context;

import legalmodule.LegalModule;

public final class LaunchFirstJob implements Pf.a_2 {
    public final Context context;
    public final LegalModule legalStore;
    public final kh.B_2 scope;

    public LaunchFirstJob(kh.B_2 scope, Context context, LegalModule legalModule) {
        this.scope = scope;
        this.context = context;
        this.legalStore = legalModule;
    }

    @Override
    public final Object invoke() {
        // The two nulls and the final 3 go to Bc.a_2.i as they are; the continuation's last
        // argument is null.
        Bc.a_2.i(this.scope, null, null, new OpenTermsContinuation(this.context, this.legalStore, null), 3);
        return Af.I_2.a;
    }
}
