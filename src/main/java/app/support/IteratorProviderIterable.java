/*
 * Iterable that calls the stored provider for a new iterator on each iterator() call and wraps it
 * in a ProvidedIterator.
 */
package app.support;

import functions.Function0;
import markers.MappedMarker;

import java.util.Iterator;

public final class IteratorProviderIterable<T> implements Iterable<ThemeValues<T>>, MappedMarker {
    public final Function0<Iterator<T>> iteratorProvider;

    public IteratorProviderIterable(final Function0<? extends Iterator<? extends T>> iteratorProvider) {
        super();
        // The double cast only drops the wildcard bounds so the field can keep an exact type.
        this.iteratorProvider = (Function0<Iterator<T>>)(Function0)iteratorProvider;
    }
    
    @Override
    public final Iterator<ThemeValues<T>> iterator() {
        return new ProvidedIterator<>((Iterator<? extends T>)this.iteratorProvider.invoke());
    }
}
