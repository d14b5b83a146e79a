/*
 * Builds the three help-screen button callbacks during composition and renders HelpScreenButtons
 * with them. A holder wrapping a coroutine scope is made once from the composer's coroutine
 * context and remembered; its scope is shared by the rate and help-center callbacks. Each callback
 * is memoized in its own keyed group and rebuilt only when a value it captures changes.
 * HelpActions depends on the Context. LaunchSetupAction depends on the scope, SupportService,
 * Context, items and a string resource. LaunchLoadAction depends on the scope, Context and
 * LegalModule.
 */
package app.help.screen;

import Af.I_2;

import state.compose.H_2;
import state.compose.K0_2;
import state.compose.K_2;
import state.compose.x_2;

import android.content.Context;

import app.support.SupportService;

import composables.ComposableSingletons;

import java.util.List;

import kh.B_2;

import legaldocs.LegalModule;

public final class ScreenContentLambda implements Pf.p_2 {
    /**
     * Despite their names, repo holds the SupportService, list holds the LegalModule and it holds
     * the screen items.
     */
    public final SupportService repo;
    public final LegalModule list;
    public final List<String> it;

    public ScreenContentLambda(SupportService settingsViewModel, List screenItems, LegalModule legalModule2) {
        i0.b_2 content = ComposableSingletons.contentLambda;
        this.repo = settingsViewModel;
        this.it = screenItems;
        this.list = legalModule2;
    }

    @Override
    public final Object invoke(Object selectorObj, Object nObj) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2)selectorObj;
        // The body runs unless the low two bits of nObj equal 2 and composer.t() permits skipping.
        // For example, nObj 2 may skip, while nObj 0 or 3 always runs.
        if ((((Number)nObj).intValue() & 3) != 2 || !composer.t()) {
            Object remembered = composer.f();
            Object empty = androidx.compose.runtime.a_2.a_3.a;
            // The holder is created only while the slot is empty, so later passes reuse the same
            // B_2 instead of making a new one from composer.x().
            if (remembered == empty) {
                H_2 emptyContext = K_2.a;
                Ff.h_2 coroutineContext = composer.x();
                K0_2 contextScope = new K0_2(coroutineContext);
                remembered = new x_2(contextScope);
                composer.C(remembered);
            }
            B_2 scope = ((x_2)remembered).a;
            Context context = (Context)composer.h(androidx.compose.ui.platform.d_2.b_5);
            String string = B3.a_2.w(composer, 2132017484);
            composer.K(2020611771);
            // HelpActions, built with 0 as its second argument, is recreated only when the Context
            // changes or the slot is empty.
            boolean contextChanged = composer.m(context);
            Object shareValue = composer.f();
            if (contextChanged || shareValue == empty) {
                shareValue = new HelpActions(context, 0);
                composer.C(shareValue);
            }
            Pf.a_2 onShareMessage = (Pf.a_2)shareValue;
            // Each composer.B() closes the group opened by the composer.K just before it.
            composer.B();
            composer.K(2020619794);
            // Using | instead of || makes every composer.m and composer.J check run on each pass,
            // even after an earlier one reports a change.
            boolean setupInputsChanged = composer.m(scope) | composer.m(this.repo) | composer.m(context);
            List<String> items = this.it;
            boolean setupChanged = setupInputsChanged | composer.m(items) | composer.J(string);
            Object rateValue = composer.f();
            if (setupChanged || rateValue == empty) {
                LaunchSetupAction setupAction = new LaunchSetupAction(scope, this.repo, context, items, string);
                composer.C(setupAction);
                rateValue = setupAction;
            }
            Pf.a_2 onRateApp = (Pf.a_2)rateValue;
            composer.B();
            composer.K(2020630642);
            boolean loadInputsChanged = composer.m(scope) | composer.m(context);
            LegalModule legalModule = this.list;
            boolean loadChanged = loadInputsChanged | composer.m(legalModule);
            Object helpValue = composer.f();
            if (loadChanged || helpValue == empty) {
                helpValue = new LaunchLoadAction(scope, context, legalModule);
                composer.C(helpValue);
            }
            Pf.a_2 onNavigateToHelpCenter = (Pf.a_2)helpValue;
            composer.B();
            i0.b_2 content = ComposableSingletons.contentLambda;
            // No modifier and flags 0 are passed, so all appearance comes from HelpScreenButtons
            // itself.
            HelpScreenComposables.HelpScreenButtons(onShareMessage, onRateApp, onNavigateToHelpCenter, null, composer, 0);
        } else {
            composer.v();
        }
        return I_2.a;
    }
}
