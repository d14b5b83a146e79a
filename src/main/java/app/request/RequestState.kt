package app.request

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data for request results (picker callbacks): a value set once is delivered once. A
 * [RequestTagHolder] observer takes only the events tagged for it; a plain observer takes every
 * event. Only the delivery that flips pending from true to false goes through.
 */
class RequestState<T : RequestEvent> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { event ->
            val tag = (observer as? RequestTagHolder<*>)?.tag
            if ((tag == null || event.requestTag == tag) && pending.compareAndSet(true, false)) {
                observer.onChanged(event)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
