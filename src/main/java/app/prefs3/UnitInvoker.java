package app.prefs3;

import Af.Unit;

import Pf.Function0;

/**
 * A no-op action. invoke always returns Unit.INSTANCE.
 */
public final class UnitInvoker implements Function0 {
    @Override 
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
