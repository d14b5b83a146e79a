package app.forceupdate;

import app.coroutines.ContinuationImpl2;
import app.lazy.Lazy;

public interface Converter {
    Object convert(ContinuationImpl2 continuation);

    /**
     * Default.INSTANCE is the one shared instance; Default declares no members of its own.
     */
    public final class Default extends Lazy<Converter> {
        public static final Default INSTANCE = new Default();

    }

}
