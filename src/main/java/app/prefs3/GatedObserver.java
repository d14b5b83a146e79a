/*
 * Wraps an observer so that a SingleEventLiveData value is handed on only while that source has a
 * pending flag set.
 */
package app.prefs3;

import androidx.lifecycle.Observer;

public final class GatedObserver implements Observer {
    public final SingleEventLiveData source;
    public final Observer delegate;

    public GatedObserver(final SingleEventLiveData source, final Observer delegate) {
        this.source = source;
        this.delegate = delegate;
    }

    // delivers only a pending value; while active it goes to every registered observer
    @Override 
    public final void onChanged(final Object value) {
        final SingleEventLiveData source = this.source;
        // compareAndSet clears the flag atomically, so after one setting only the first of several
        // calls delivers; while the flag is false nothing is delivered.
        if (source.getPending().compareAndSet(true, false)) {
            if (source.getActive().get()) {
                for (final Object next : source.getObservers()) {
                    ((Observer)next).onChanged(value);
                }
            }
            else {
                // When the source is not active, only the wrapped observer gets the value.
                this.delegate.onChanged(value);
            }
        }
    }
}
