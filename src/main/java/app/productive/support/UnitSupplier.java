/*
 * A no-argument Kotlin function that does nothing and returns Unit.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
