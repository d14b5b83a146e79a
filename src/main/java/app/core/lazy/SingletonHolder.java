package app.core.lazy;

import initializers.Initializer;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SingletonHolder {

    /**
     * The initializer runs on first access only, and later reads return the same value.
     */
    public final Lazy lazyValue = LazyKt.lazy(new Initializer(2));

}
