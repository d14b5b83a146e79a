/*
 * A composable body that draws a material3 control. Its checked value follows the item's listFlow,
 * passed through FlowAdapter kind 0 and starting from false. Its handler is a DispatchFunction2 of
 * kind 1 over the same ItemState.
 */
package app.menu;

import Af.I_2;

import Pf.l_2;
import Pf.p_2;

import state.compose.e1_2;

import app.data.query.DispatchFunction2;
import app.legal.ItemState;

public final class ListItemContent implements p_2 {
    public final ItemState state;

    public ListItemContent(ItemState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) o;
        // When the low two bits of the second argument equal 2 and composer.t() returns true,
        // composer.v() is called and nothing is drawn. For example, flags 6 give 6 & 3 = 2.
        if ((((Number) o1).intValue() & 3) == 2 && composer.t()) {
            composer.v();
            return I_2.a;
        }
        ItemState state = this.state;
        e1_2 enabledState = q2.b_2.a(new FlowAdapter(state.listFlow, 0), Boolean.FALSE, composer);
        androidx.compose.ui.d_2 modifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.ui.d_2.a_2.a, 2);
        boolean booleanValue = (Boolean) enabledState.getValue();
        composer.K(-109139877);
        // The handler is kept in the composer's slot. It is rebuilt and stored only when
        // composer.m reports a different state or the slot still holds the a_3.a marker, so
        // recompositions with the same ItemState reuse one handler.
        boolean changed = composer.m(state);
        Object value = composer.f();
        if (changed || value == androidx.compose.runtime.a_2.a_3.a) {
            value = new DispatchFunction2(state, 1);
            composer.C(value);
        }
        l_2 onClick = (l_2) value;
        composer.B();
        androidx.compose.material3.a_2.a(booleanValue, onClick, modifier, false, null, composer, 384, 120);
        return I_2.a;
    }
}
