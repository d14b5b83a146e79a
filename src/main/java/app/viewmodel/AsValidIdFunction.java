package app.viewmodel;

import com.brivirel.productive.data.model.ValidId;

import arrow.core.None;
import arrow.core.Some;

import kotlin.jvm.functions.Function1;

// Wraps a ValidId in an option; anything else becomes empty.
public final class AsValidIdFunction implements Function1 {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final AsValidIdFunction INSTANCE = new AsValidIdFunction();

    @Override
    public final Object invoke(Object o) {
        if (o instanceof ValidId) {
            return new Some<>((ValidId) o);
        }
        // Null also ends up here, because instanceof is false for null.
        return None.INSTANCE;
    }
}
