/*
 * Function object that captures an icon, a label, a click callback and a modifier, the modifier
 * kept in the field result. invoke casts its first argument to the composer and renders
 * HelpItemRow with these values. It uses flags from jb.b_2.v(49) rather than its own second
 * argument.
 */
package app.help.screen;

import Af.I_2;

public final class TextComposableLambda implements Pf.p_2 {
    public final y0.b_2 icon;
    public final String label;
    public final Pf.a_2 onClick;
    public final androidx.compose.ui.d_2 result;

    public TextComposableLambda(y0.b_2 icon, String string, Pf.a_2 onClick, androidx.compose.ui.d_2 modifier, int n2) {
        this.icon = icon;
        this.label = string;
        this.onClick = onClick;
        this.result = modifier;
    }

    @Override
    public final Object invoke(Object selectorObj, Object nObj) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2)selectorObj;
        int n2 = jb.b_2.v(49);
        String string = this.label;
        Pf.a_2 function0 = this.onClick;
        androidx.compose.ui.d_2 modifier = this.result;
        HelpScreenComposables.HelpItemRow(this.icon, string, function0, modifier, composer, n2);
        return I_2.a;
    }
}
