package app.session2

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Records the session state changes of SessionTracker (101 started, 200 may_stop, 201 merged,
 * 202 stopped) with their dates and replays the latest state to observers.
 */
class SessionEventLogger(@JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    private val states: BehaviorProcessor<Int> = BehaviorProcessor.create()
    val events: MutableList<Pair<Date, Int>> = java.util.Collections.synchronizedList(ArrayList())

    fun save(date: Date, state: Int) {
        events.add(date to state)
        states.onNext(state)
    }

    fun observe(): Flowable<Int> = states.onBackpressureLatest()
}
