/*
 * A one-argument suspend lambda that sends a first_party_analytics_disabled event with empty
 * PicoEventParams, calls reset on the PicoTracker, shows a toast, and returns the debug menu
 * toggle action CLOSE_APP.
 */
package app.menu;

import Af.I_2;
import Af.t_2;

import Pf.l_2;

import pico.init.PicoTracker;

import android.content.Context;
import android.widget.Toast;

import app.tasks.EventSender;
import app.codec.tertiary.PicoEventParams;
import app.evdaro.DebugMenuItem;

@Hf.e_2(
        c = "com.dormevan.legal.brimedex.LegalBrimeDexItemsProviderKt$registerLegalItems$6",
        f = "LegalBrimeDexItemsProvider.kt",
        l = {},
        m = "invokeSuspend")
public final class LegalAnalyticsToggleAction extends Hf.i_2 implements l_2 {
    public final PicoTracker settings;
    public final Context context;
    public final EventSender action;

    public LegalAnalyticsToggleAction(EventSender action, PicoTracker settings, Context context, Ff.e_2 continuation) {
        super(1, continuation);
        this.action = action;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final Ff.e_2<I_2> create(Ff.e_2<?> continuation) {
        Context context = this.context;
        return (Ff.e_2<I_2>) (Ff.e_2) new LegalAnalyticsToggleAction(action, settings, context, continuation);
    }

    @Override
    public final Object invoke(Object o) {
        return ((LegalAnalyticsToggleAction) (Object) create((Ff.e_2) o)).invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Gf.a_2 suspended = Gf.a_2.COROUTINE_SUSPENDED;
        // Nothing below suspends, so the body runs to the end in one call and the suspended marker
        // held above is never returned.
        t_2.b(o);
        action.invoke("first_party_analytics_disabled", new PicoEventParams());
        settings.reset();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, "First party analytics tracking disabled.", 0).show();
        return DebugMenuItem.DebugMenuToggle.Action.CLOSE_APP;
    }
}
