package app.support;

import kotlin.jvm.internal.markers.KMutableSet;

import java.util.AbstractSet;
import java.util.Set;

/**
 * Base for sets that report their size through count().
 */
public abstract class AbstractSizedSet<E> extends AbstractSet<E> implements Set<E>, KMutableSet {
    public AbstractSizedSet() {}

    // -- abstract members --
    public abstract int count();

    @Override
    public final int size() {
        return this.count();
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public AbstractSizedSet(int i) {}
}
