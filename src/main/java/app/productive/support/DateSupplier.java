/*
 * Returns a value chosen by the kind fixed at construction: kind 0 returns Unit, kind 1 returns
 * the current time in epoch milliseconds as a boxed Long, and any other kind returns a new Date.
 */
package app.productive.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Date;

public final class DateSupplier implements Function0 {
    public final int kind;

    public DateSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                Date date = new Date();
                return date.getTime();
        }
        return new Date();
    }
}
