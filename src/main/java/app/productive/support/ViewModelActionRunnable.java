/*
 * Runs one of three actions, chosen by kind, over a stored target and argument. Kind 0 starts the
 * customize-click coroutine on the privacy banner view model and then invokes the argument as a
 * Function0. Kind 1 returns the result of Gh.k.c, called with the target as a String, an empty
 * Gh.f_2 array and an Eh.c_2 built from the argument. Every other kind passes the current value of
 * a MutableBooleanState to the target Function1.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import state.compose.MutableBooleanState;

public final class ViewModelActionRunnable implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewModelActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                PrivacyBannerViewModel model = (PrivacyBannerViewModel) target;
                Function0 f = (Function0) argument;
                // The coroutine is handed to executeTaskWhileLoading before f runs.
                model.executeTaskWhileLoading(new OnCustomizeClickedCoroutine(model, null));
                f.invoke();
                return Unit.INSTANCE;
            case 1:
                Gh.d_2.a_2 properties = Gh.d_2.a_2.a;
                Gh.f_2[] serialDescriptorArr = new Gh.f_2[0];
                Eh.c_2 callback = new Eh.c_2((Eh.e_2) argument, 0);
                return Gh.k.c((String) target, properties, serialDescriptorArr, callback);
        }
        final MutableBooleanState state = (MutableBooleanState) argument;
        // The value is read when invoke runs, so the action gets the state as it is now, not as it
        // was at construction.
        Object value = state.getValue();
        Function1 action = ((Function1) target);
        action.invoke(value);
        return Unit.INSTANCE;
    }
}
