package app.support;

import kotlin.jvm.internal.markers.KMutableCollection;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Base for collections that report their size through count().
 */
public abstract class AbstractSizedCollection<E> extends AbstractCollection<E> implements Collection<E>, KMutableCollection {
    /**
     * Final, so subclasses supply only count() and size() always returns it.
     */
    @Override
    public final int size() {
        return count();
    }


    // -- abstract members --
    public abstract int count();
}
