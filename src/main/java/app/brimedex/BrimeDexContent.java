/*
 * Draws one control for the billing repository's subscriptions-available flag, as a two-argument
 * function called with a composer and an int of change bits. The flow is collected into state that
 * starts at false, and its current boolean goes to androidx.compose.material3.a_2.a together with
 * a remembered change handler and a modifier. The handler is rebuilt only when the repository or
 * the state object changes; otherwise the remembered one is reused.
 */
package app.brimedex;

import state.compose.e1_2;
import app.data.query.DatabaseActions;
import billing.BillingRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import state.compose.MutableState2;

public final class BrimeDexContent implements Function2 {
    public final BillingRepository viewModel;

    public BrimeDexContent(BillingRepository billingRepository) {
        this.viewModel = billingRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
        // When the low two bits of the change int equal 2 and composer.t() returns true, only
        // composer.v() runs and nothing else is built on this pass.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.t()) {
            composer.v();
        } else {
            BillingRepository billingRepository = this.viewModel;
            // Collection starts from Boolean.FALSE, so the first pass sees false until the flow
            // delivers a value.
            e1_2 collectAsState = MutableState2.collectAsState(billingRepository.getSubscriptionsAvailableFlow(), Boolean.FALSE, composer);
            androidx.compose.ui.d_2 modifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.ui.d_2.a_2.a, 2);
            boolean checked = (Boolean) collectAsState.getValue();
            composer.K(-2055719206);
            boolean changed = composer.m(billingRepository) | composer.J(collectAsState);
            Object remembered = composer.f();
            // create the change handler again only when its inputs changed
            if (changed || remembered == androidx.compose.runtime.a_2.a_3.a) {
                // The new handler captures both the repository and the collected state, so it can
                // read and act on the current flag.
                remembered = new DatabaseActions(3, billingRepository, collectAsState);
                composer.C(remembered);
            }
            Function1 onCheckedChange = (Function1) remembered;
            composer.B();
            androidx.compose.material3.a_2.a(checked, onCheckedChange, modifier, false, null, composer, 384, 120);
        }
        return Unit.INSTANCE;
    }
}
