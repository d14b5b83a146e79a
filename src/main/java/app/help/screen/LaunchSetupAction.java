/*
 * No-argument callback that packs a SupportService, a Context, the screen item list and a
 * destination string into a ProposalKoinDefinition. It then passes that object, with the stored
 * coroutine scope, to Bc.a_2.i. The field names do not match what they hold: context is the scope,
 * activity the Context, locale the service, viewModel the list and value the string.
 */
package app.help.screen;

import Af.I_2;

import android.content.Context;

import app.support.SupportService;

import java.util.List;

import kh.B_2;

public final class LaunchSetupAction implements Pf.a_2 {
    public final Context activity;
    public final B_2 context;
    public final SupportService locale;
    public final List viewModel;
    public final String value;

    public LaunchSetupAction(B_2 coroutineScope, SupportService settingsViewModel, Context localizedContext, List screenItems, String destination) {
        this.context = coroutineScope;
        this.locale = settingsViewModel;
        this.activity = localizedContext;
        this.viewModel = screenItems;
        this.value = destination;
    }

    @Override
    public final Object invoke() {
        List list = this.viewModel;
        String string = this.value;
        SupportService settingsViewModel = this.locale;
        Context localizedContext = this.activity;
        ProposalKoinDefinition proposalKoinDefinition = new ProposalKoinDefinition(settingsViewModel, localizedContext, list, string, null);
        int flags = 2 ^ 0;
        Bc.a_2.i(this.context, null, null, proposalKoinDefinition, 3);
        return I_2.a;
    }
}
