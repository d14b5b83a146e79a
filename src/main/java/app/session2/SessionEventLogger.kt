package app.session2

import android.content.SharedPreferences
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Records the session state changes of SessionTracker (101 started, 200 may_stop, 201 merged,
 * 202 stopped) with their dates and replays the latest state to observers. The sessions started
 * (101 saved) are counted in [stats], across processes.
 */
class SessionEventLogger @JvmOverloads constructor(
    private val stats: SharedPreferences,
    @JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val states: BehaviorProcessor<Int> = BehaviorProcessor.create()
    val events: MutableList<Pair<Date, Int>> = java.util.Collections.synchronizedList(ArrayList())

    fun save(date: Date, state: Int) {
        events.add(date to state)
        // Counted before the state is passed on, so an observer of a start finds it counted.
        if (state == 101) stats.edit().putInt("session_count", sessionCount() + 1).apply()
        states.onNext(state)
    }

    fun observe(): Flowable<Int> = states.onBackpressureLatest()

    /** The sessions started so far, this one included; 0 before the first. */
    fun sessionCount(): Int = stats.getInt("session_count", 0)
}
