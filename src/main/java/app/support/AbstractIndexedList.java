package app.support;

import kotlin.jvm.internal.markers.KMutableList;

import java.util.AbstractList;
import java.util.List;

/**
 * Base for mutable lists that report their size through count() and remove elements through removeAt().
 */
public abstract class AbstractIndexedList<E> extends AbstractList<E> implements List<E>, KMutableList {
    public AbstractIndexedList() {}

    // -- abstract members --
    public abstract int count();

    public abstract E removeAt(int index);

    /**
     * Final, so index removal always routes through removeAt and subclasses override only that.
     */
    @Override
    public final E remove(int index) {
        return this.removeAt(index);
    }

    @Override
    public final int size() {
        return this.count();
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public AbstractIndexedList(int i) {}
}
