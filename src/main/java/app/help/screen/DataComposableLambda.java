/*
 * Holds what HelpScreenContent needs and renders it when invoked. The constructor stores a
 * LegalModule in the field settings, a SupportService in repository, the screen item list and a
 * modifier. invoke casts its first argument to the composer and passes all four values, in that
 * order, to HelpScreenContent.
 */
package app.help.screen;

import Af.I_2;

import app.support.SupportService;

import composables.ComposableSingletons;

import legaldocs.LegalModule;

import java.util.List;

public final class DataComposableLambda implements Pf.p_2 {
    public final LegalModule settings;
    public final SupportService repository;
    public final List items;
    public final androidx.compose.ui.d_2.a_2 modifier;

    public DataComposableLambda(LegalModule legalModule, SupportService settingsViewModel, List screenItems, androidx.compose.ui.d_2.a_2 modifier, int n) {
        i0.b_2 content = ComposableSingletons.contentLambda;
        this.settings = legalModule;
        this.repository = settingsViewModel;
        this.items = screenItems;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object selectorObj, Object nObj) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2)selectorObj;
        // The flags come from jb.b_2.v applied to the constant 24961, not from the incoming nObj.
        int n2 = jb.b_2.v(24961);
        i0.b_2 content = ComposableSingletons.contentLambda;
        HelpScreenComposables.HelpScreenContent(this.settings, this.repository, this.items, this.modifier, composer, n2);
        return I_2.a;
    }
}
