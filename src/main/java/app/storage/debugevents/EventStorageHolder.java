package app.storage.debugevents;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EventStorageHolder {

    /**
     * The factory runs on first access only, and later reads return the same value.
     */
    public final Lazy lazyValue = LazyKt.lazy(new EventStorageFactory());

}
