package app.request

import androidx.lifecycle.Observer

/**
 * An observer of a [RequestState] that takes only the events whose requestTag equals [tag].
 */
abstract class RequestTagHolder<T : RequestEvent>(val tag: String) : Observer<T> {

    abstract fun onMatchingEvent(event: T)

    override fun onChanged(value: T) {
        if (value.requestTag == tag) onMatchingEvent(value)
    }
}
