package app.picker

import androidx.lifecycle.asLiveData
import app.viewmodel.MainViewModel
import app.viewmodel.StreakDataFlow
import com.brivirel.productive.data.model.DailyStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import timber.log.Timber

// Runs one of several callback bodies, chosen by kind, against the captured receiver
// (ActionDispatchFunctionOtherParts keeps the branches of other parts).
class ActionDispatchFunction(val receiver: Any?, val kind: Int) : Function1<Any?, Any?>
{
    override fun invoke(value: Any?): Any? {
        var t: Any?

        when (kind) {
            7 -> {
                (value as Int).javaClass
                Timber.d("LOCAL DATE %s", LocalDate.now().toString())
                var it = receiver as MainViewModel
                // The daily stats up to the end of today's date.
                var result = LocalDate.now().atTime(LocalTime.MAX)
                var result0 = StreakDataFlow(it.habitRecords.statsDao.observeDailyGlobalStats(result) as Flow<List<DailyStats>>, it).distinctUntilChanged()
                var result1 = it.coroutineContext
                var result2 = result0.asLiveData(result1, 5000L)

                t = result2
            }

            5 -> {
                // Here value is ignored and the captured function's result is returned.
                var it = receiver as Function0<*>

                t = it.invoke()
            }
            else -> throw IllegalArgumentException("kind $kind: in ActionDispatchFunctionOtherParts.kt")
        }

        return t
    }
}
