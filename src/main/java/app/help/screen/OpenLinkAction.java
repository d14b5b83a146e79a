/*
 * Holds a Context and a link string, and when invoked passes both to ActionUtils.openLink on its
 * INSTANCE, then returns I_2.a.
 */
package app.help.screen;

import Af.I_2;

import actions.ActionUtils;

import android.content.Context;

public final class OpenLinkAction implements Pf.a_2 {
    public final Context context;
    public final String link;

    public OpenLinkAction(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        ActionUtils.openLink(ActionUtils.INSTANCE, this.context, this.link);
        return I_2.a;
    }
}
