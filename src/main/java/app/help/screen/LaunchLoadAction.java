/*
 * No-argument callback that builds a LegalLinkJob from the stored Context and LegalModule when
 * invoked. It passes that job to Bc.a_2.i with the coroutine scope, then returns I_2.a. Despite
 * their names, the field context holds the scope, activity holds the Context and tag holds the
 * LegalModule.
 */
package app.help.screen;

import Af.I_2;

import android.content.Context;

import kh.B_2;

import legaldocs.LegalModule;

public final class LaunchLoadAction implements Pf.a_2 {
    public final B_2 context;
    public final Context activity;
    public final LegalModule tag;

    public LaunchLoadAction(B_2 coroutineScope, Context context, LegalModule legalModule) {
        this.context = coroutineScope;
        this.activity = context;
        this.tag = legalModule;
    }

    @Override
    public final Object invoke() {
        LegalLinkJob legalLinkJob = new LegalLinkJob(this.activity, this.tag, null);
        Bc.a_2.i(this.context, null, null, legalLinkJob, 3);
        return I_2.a;
    }
}
