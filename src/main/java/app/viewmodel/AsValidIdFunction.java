package app.viewmodel;

import com.brivirel.productive.data.model.ValidId;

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
            return new w3.p_2<>((ValidId) o);
        }
        // Null also ends up here, because instanceof is false for null.
        return w3.m_2.a;
    }
}
