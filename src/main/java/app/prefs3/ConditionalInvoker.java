/*
 * A no-argument function whose invoke returns Unit.INSTANCE for every mode. Mode 0 does nothing
 * else; any other mode first reads WebUiPaywallActivity.COMPOSE_KEY. LifecycleCallbacks uses mode
 * 0 as its destroy action.
 */
package app.prefs3;

import Af.Unit;

import Pf.Function0;

import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity;

public final class ConditionalInvoker implements Function0 {
    public final int mode;

    public ConditionalInvoker(int i) {
        mode = i;
    }

    @Override 
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            default:
                {
                    // value is unused
                    int i2 = WebUiPaywallActivity.COMPOSE_KEY;
                    return Unit.INSTANCE;
                }
        }
    }
}
