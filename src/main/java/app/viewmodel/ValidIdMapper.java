/*
 * Stateless singleton Function1 that turns its argument into an arrow Option, wrapping a ValidId
 * in Some. It has no fields, so one INSTANCE serves every caller.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.ValidId;

import arrow.core.None;
import arrow.core.Some;

import kotlin.jvm.functions.Function1;

public final class ValidIdMapper implements Function1 {
    public static final ValidIdMapper INSTANCE = new ValidIdMapper();

    @Override
    public Object invoke(Object obj) {
        // Any other input, null included, maps to None.INSTANCE.
        if (obj instanceof ValidId) return new Some<>((ValidId) obj);
        return None.INSTANCE;
    }
}
