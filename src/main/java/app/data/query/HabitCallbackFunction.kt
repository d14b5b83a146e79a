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
 * One Function1 that runs a different callback for each variant. target and p1 are cast per
 * branch, so a mismatched pairing throws ClassCastException when invoke runs.
 */
class HabitCallbackFunction(val target: Any?, val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                p1 as SQLiteConnection
                target as HabitDaoImpl2
                // No filter is applied, so rows with deleted set are returned too, ordered by id.
                val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM habits ORDER BY id")
                try {
                    val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfPresetId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "presetId")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfIcon: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon")
                    val _cursorIndexOfColor: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "color")
                    val _cursorIndexOfCreatedAt: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "createdAt")
                    val _cursorIndexOfUpdatedAt: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _cursorIndexOfDeleted: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleted")
                    val _cursorIndexOfAlwaysFree: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "alwaysFree")
                    val _result: MutableList<HabitEntity> = mutableListOf<HabitEntity>()
                    while (_stmt.step()) {
                        val _item: HabitEntity
                        val _tmpId: ValidId
                        val _tmp: Long = _stmt.getLong(_cursorIndexOfId)
                        _tmpId = ValidId(_tmp)
                        val _tmpPresetId: NonNullId
                        val _tmp_1: Long
                        _tmp_1 = _stmt.getLong(_cursorIndexOfPresetId)
                        _tmpPresetId = NonNullId.of(_tmp_1)
                        val _tmpName: NonEmptyString
                        val _value: String?
                        _value = if (_stmt.isNull(_cursorIndexOfName)) null else _stmt.getText(_cursorIndexOfName)
                        _tmpName = TypeConverters.stringToNonEmptyString(_value)
                        val _tmpIcon: DrawableResId?
                        val _value_1: String?
                        _value_1 = if (_stmt.isNull(_cursorIndexOfIcon)) null else _stmt.getText(_cursorIndexOfIcon)
                        _tmpIcon = TypeConverters.stringToDrawableResId(_value_1)
                        val _tmpColor: Int
                        _tmpColor = _stmt.getLong(_cursorIndexOfColor).toInt()
                        val _tmpCreatedAt: LocalDateTime
                        val _tmp_2: Long
                        _tmp_2 = _stmt.getLong(_cursorIndexOfCreatedAt)
                        // Timestamps are stored as epoch seconds.
                        _tmpCreatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_2)
                        val _tmpUpdatedAt: LocalDateTime
                        val _tmp_3: Long
                        _tmp_3 = _stmt.getLong(_cursorIndexOfUpdatedAt)
                        _tmpUpdatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_3)
                        val _tmpDeleted: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfDeleted).toInt()
                        // Any nonzero stored value reads as true.
                        _tmpDeleted = _tmp_4 != 0
                        val _tmpAlwaysFree: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_cursorIndexOfAlwaysFree).toInt()
                        _tmpAlwaysFree = _tmp_5 != 0
                        _item = HabitEntity(_tmpId, _tmpPresetId, _tmpName, _tmpIcon, Color(_tmpColor), _tmpCreatedAt, _tmpUpdatedAt, _tmpDeleted, _tmpAlwaysFree)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                p1 as Status
                // This checks reference identity, not equals, so it is true only when both are the
                // same instance.
                p1 === target as Status
            }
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
