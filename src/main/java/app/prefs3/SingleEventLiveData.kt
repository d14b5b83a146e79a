package app.prefs3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [MutableLiveData] that registers only its first observer, wrapped in a [GatedObserver];
 * every observer is kept in [observers].
 */
class SingleEventLiveData<T>(initiallyActive: Boolean): MutableLiveData<T>() {
    /**
     * While false, removed observers stay in observers.
     */
    val active = AtomicBoolean(initiallyActive)
    /**
     * Set to true whenever a value is set.
     */
    val pending = AtomicBoolean(false)
    /**
     * Holds every observer passed to observe, whether or not it was registered.
     */
    val observers: MutableSet<Observer<in T>> = mutableSetOf()

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        observers += observer
        // Only the first observer is passed on to the live data.
        if (hasObservers()) {
            return
        } else {
            super.observe(owner, GatedObserver(callableLiveData = this, observer = observer))
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (active.get()) observers -= observer
        super.removeObserver(observer)
        // observe registered the observer inside a GatedObserver, which equals a new one around it.
        super.removeObserver(GatedObserver(callableLiveData = this, observer = observer))
    }

    override fun removeObservers(owner: LifecycleOwner) = throw NullPointerException()

    /**
     * Marks a value as pending before setting it.
     *
     * @param value The new value
     */
    public override fun setValue(value: T) {
        // Set before super.setValue so the gate sees it during synchronous dispatch.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Passes a value on to [observer] only while it is pending.
     */
    data class GatedObserver<T>(
        private val callableLiveData: SingleEventLiveData<T>,
        private val observer: Observer<in T>
    ): Observer<T> {
        override fun onChanged(value: T) {
            if (callableLiveData.pending.get()) {
                // The wrapped observer leaves observers before it receives the value.
                callableLiveData.observers -= observer
                observer.onChanged(value)
                // Clearing the flag afterwards passes each set value on at most once.
                callableLiveData.pending.compareAndSet(true, false)
            }
        }
    }
}
