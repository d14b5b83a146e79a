/*
 * A Kotlin Function0 that does nothing and returns Unit.INSTANCE; LifecycleCallbacks uses it as
 * its pause action.
 */
package app.prefs3;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class UnitInvoker implements Function0 {
    @Override 
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
