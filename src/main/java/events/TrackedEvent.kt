package events

/**
 * An analytics event that the screens hand to CompositeHabitWriter's tracker; it goes to the event
 * pipeline under [name], the event class's own name. The Int that the callers pass is the
 * decompiled default-arguments mask: the events carry no other data.
 */
open class TrackedEvent {
    open val name: String get() = javaClass.simpleName
}
