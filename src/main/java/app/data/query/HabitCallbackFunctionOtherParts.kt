package app.data.query

import android.graphics.Bitmap
import app.db.schema.TypeConverters
import app.habits.dates.DateRange
import app.habits.dates.LegacyHelpers
import app.viewmodel.BitmapProcessingBlock
import app.viewmodel.ImageViewModel
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.settings.DefaultPreferencesFragment
import config.ConfigRepository
import config.HabitConfig
import app.data.habit.ChangeResult
import functional.Triplet
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import paywall.PaywallFragment
import records.HabitRecordsGenerator
import org.threeten.bp.LocalDateTime
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Split from HabitCallbackFunction: the branches (2, 6, 3, 4, 1, 5, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class HabitCallbackFunctionOtherParts(val target: Any?, val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            2 -> {
                p1 as Triplet<*, *, *>
                val habit: HabitEntity = p1.first as HabitEntity
                val result: ChangeResult<*> = p1.second as ChangeResult<*>
                val sortOrders: List<*> = p1.third as List<*>
                // Records are generated from the start of day of the head version's start date
                // through the end of the following week.
                val _tmp_6: LocalDateTime = LegacyHelpers.startOfDay((result.head as HabitVersionEntity).start)
                val _this_1: HabitRecordsGenerator = target as HabitRecordsGenerator
                val _tmp_7: LocalDateTime = HabitRecordsGenerator.endOfNextWeek()
                _this_1.buildRecordsForVersions(habit, result, sortOrders, DateRange(_tmp_6, _tmp_7))
            }
            6 -> {
                p1 as Bitmap
                // runBlocking blocks the calling thread until processing finishes. The bitmap is
                // recycled right after, so the block must not keep using it once it returns.
                val _result_1 = runBlocking(EmptyCoroutineContext, BitmapProcessingBlock(target as ImageViewModel, p1, null))
                p1.recycle()
                _result_1
            }
            3 -> HabitEditorFragment.onStateChanged(target as HabitEditorFragment, p1 as Pair<*, *>)
            4 -> HabitPeriodFragment.onPeriodChanged(target as HabitPeriodFragment, p1 as Int)
            1 -> {
                p1 as HabitConfig
                (target as ConfigRepository).load(p1)
            }
            5 -> DefaultPreferencesFragment.handleLogoutEvent(target as DefaultPreferencesFragment, p1 as Boolean)
            else -> {
                // p1 must be Unit. The result is always Unit after the paywall is dismissed.
                p1 as Unit
                val _this: PaywallFragment = target as PaywallFragment
                _this.dismissPaywall()
                Unit
            }
        }
    }
}
