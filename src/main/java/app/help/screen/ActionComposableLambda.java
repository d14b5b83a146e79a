/*
 * Holds three click callbacks and a modifier as a two-argument function object. When invoked, it
 * casts its first argument to the composer and renders HelpScreenButtons with the stored values.
 */
package app.help.screen;

import Af.I_2;

import composables.ComposableSingletons;

public final class ActionComposableLambda implements Pf.p_2 {
    public final Pf.a_2 onShareMessage;
    public final Pf.a_2 onRateApp;
    public final Pf.a_2 onNavigateToHelpCenter;
    public final androidx.compose.ui.d_2.a_2 view;

    public ActionComposableLambda(Pf.a_2 onShareMessage, Pf.a_2 onRateApp, Pf.a_2 onNavigateToHelpCenter, androidx.compose.ui.d_2.a_2 modifier, int n) {
        i0.b_2 content = ComposableSingletons.contentLambda;
        this.onShareMessage = onShareMessage;
        this.onRateApp = onRateApp;
        this.onNavigateToHelpCenter = onNavigateToHelpCenter;
        this.view = modifier;
    }

    @Override
    public final Object invoke(Object selectorObj, Object nObj) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2)selectorObj;
        // The flags given to HelpScreenButtons come from jb.b_2.v applied to the fixed value 1,
        // not from the incoming nObj.
        int n2 = jb.b_2.v(1);
        i0.b_2 content = ComposableSingletons.contentLambda;
        HelpScreenComposables.HelpScreenButtons(this.onShareMessage, this.onRateApp, this.onNavigateToHelpCenter, this.view, composer, n2);
        return I_2.a;
    }
}
