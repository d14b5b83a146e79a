package app.habit.schedule

import app.habits.dates.endOfDay
import app.habits.dates.endOfWeek
import app.habits.dates.startOfMonth
import app.habits.dates.startOfWeek
import app.habits.dates.LocalDateTimeRange
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.isActioned
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.WeekFields
import java.util.LinkedHashMap
import java.util.Locale
import java.util.SortedSet

internal class HabitStatusCalculator(
        private val record: HabitRecordEntity,
        private val actionedRecords: SortedSet<HabitRecordEntity>,
        private val countPriorActions: Boolean,
        private val dailyCounts: LinkedHashMap<LocalDate, Int>,
        private val today: LocalDate
) : (HabitVersionEntity) -> ExtendedStatus {

    override fun invoke(habitVersion: HabitVersionEntity): ExtendedStatus {
        val status = record.status
        val recordDate = record.dateTime.toLocalDate()
        // Dates absent from dailyCounts count as 0, which rules out STRIKE below.
        val dailyCount = dailyCounts[recordDate] ?: 0

        // counts the actioned records that fall within the repeat period of the record
        var priorActionsCount = 0

        val repeat = habitVersion.repeat
        val repeatMask = habitVersion.repeatMask

        // Without countPriorActions the count stays 0, so every weekly or monthly target below is
        // owed in full.
        if (countPriorActions) {
            val repeatFrom = RepeatMaskUtils.nextOccurrence(repeat, repeatMask, habitVersion.oneTimeDate, recordDate)
            // The period runs from the RepeatMaskUtils.nextOccurrence date to the end of one of
            // these: the record's day, its week, the decade decadeForDate picks for it, or the
            // one-time date.
            val period = when (repeat) {
                Repeat.DAILY -> LocalDateTimeRange(repeatFrom, recordDate.endOfDay())
                Repeat.WEEKLY -> LocalDateTimeRange(repeatFrom, recordDate.endOfWeek().endOfDay())
                Repeat.MONTHLY -> LocalDateTimeRange(repeatFrom, RepeatMaskUtils.decadeForDate(repeatMask, recordDate).endInclusive.endOfDay())
                Repeat.ONE_TIME -> LocalDateTimeRange(repeatFrom, habitVersion.oneTimeDate.endOfDay())
            }
            priorActionsCount = actionedRecords.count { it.status.isActioned && it.dateTime in period }
        }

        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // isPast includes today itself, while late below needs a strictly earlier date.
        val isPast = recordDate <= today
        val isFinished = isPast && if (repeat == Repeat.WEEKLY) {
            val daysLeft = RepeatMaskUtils.weeklyCount(repeatMask) - priorActionsCount
            // day index in the week, counted from the week's first day when the week doesn't start on Monday
            var dayOfWeek = recordDate.dayOfWeek.value
            if (firstDayOfWeek != DayOfWeek.MONDAY) {
                // From the locale's first day: with Sunday first, Sunday becomes 1 and Saturday 7;
                // with Saturday first, Saturday becomes 1 and Friday 7.
                dayOfWeek = (dayOfWeek - firstDayOfWeek.value + 7) % 7 + 1
            }
            // Required when more actions are owed than days remain after the record's day; e.g.
            // weeklyCount 3, 1 done, record on day 6: 2 > 1 is true.
            daysLeft > 7 - dayOfWeek
        } else if (repeat == Repeat.MONTHLY) {
            val dayOfMonth = today.dayOfMonth
            val daysLeft = RepeatMaskUtils.monthlyCount(repeatMask) - priorActionsCount
            val decade = RepeatMaskUtils.decadeForDate(repeatMask, recordDate)
            // Unlike the weekly case, this counts days from today rather than from the record
            // date, and holds only while today is inside the record's decade.
            daysLeft > decade.endInclusive.dayOfMonth - dayOfMonth && today in decade
        } else true
        val missing = when {
            // DONE and SKIPPED return here, passing dailyCount, before missing, late or new are
            // worked out.
            status == Status.DONE || status == Status.SKIPPED -> return ExtendedStatus(status, dailyCount, actioned = priorActionsCount, required = isFinished)
            !isPast -> 0
            repeat == Repeat.WEEKLY -> {
                val daysLeft = RepeatMaskUtils.weeklyCount(repeatMask) - priorActionsCount
                    var dayOfWeek = recordDate.dayOfWeek.value
                if (firstDayOfWeek != DayOfWeek.MONDAY) {
                    dayOfWeek = (dayOfWeek - firstDayOfWeek.value + 7) % 7 + 1
                }
                // The days left include the record's own day; e.g. 3 required, none done, day 6: 2
                // days left, 1 missing.
                val daysTillWeekEnd = 7 - dayOfWeek + 1
                val daysLate = daysLeft - daysTillWeekEnd
                if (daysLate > 0) daysLate else 0
            }
            repeat == Repeat.MONTHLY -> {
                val dayOfMonth = today.dayOfMonth
                val daysLeft = RepeatMaskUtils.monthlyCount(repeatMask) - priorActionsCount
                val decade = RepeatMaskUtils.decadeForDate(repeatMask, recordDate)
                val daysTillDecadeEnd = decade.endInclusive.dayOfMonth - dayOfMonth + 1
                val daysLate = daysLeft - daysTillDecadeEnd
                // E.g. a decade ending on day 20, today the 18th, 5 required, 1 done: 4 owed
                // against 3 days gives 1 missing.
                if (daysLate > 0 && today in decade) daysLate else 0
            }
            else -> 0
        }

        val late = if (recordDate < today) {
            // A past weekly record turns LATE only once its week is over, and a monthly one only
            // once today is past its decade's end; daily and one-time records do so as soon as the
            // day has passed.
            when (repeat) {
                Repeat.WEEKLY -> recordDate < today.startOfWeek()
                Repeat.MONTHLY -> {
                    val decadeEnd = RepeatMaskUtils.decadeForDate(repeatMask, recordDate).endInclusive
                    recordDate <= decadeEnd && today > decadeEnd
                }
                else -> true
            }
        } else false

        if (late) {
            return ExtendedStatus(Status.LATE, missed = missing, actioned = priorActionsCount, required = isFinished)
        }
        // NEW is only possible without countPriorActions, and never for one-time habits.
        val new = !countPriorActions && when (repeat) {
            Repeat.DAILY -> recordDate >= today
            Repeat.ONE_TIME -> false
            Repeat.WEEKLY -> recordDate >= today.startOfWeek()
            Repeat.MONTHLY -> recordDate >= today.startOfMonth()
        }
        if (new) {
            return ExtendedStatus(Status.NEW, missed = missing, actioned = priorActionsCount, required = isFinished)
        }
        return when {
            // STRIKE wins over MISSED whenever the record's date has a positive daily count.
            repeat != Repeat.ONE_TIME && dailyCount > 0 -> ExtendedStatus(Status.STRIKE, dailyCount, missing, priorActionsCount, isFinished)
            missing > 0 -> ExtendedStatus(Status.MISSED, missed = missing, actioned = priorActionsCount, required = isFinished)
            else -> ExtendedStatus(Status.TODO, missed = missing, actioned = priorActionsCount, required = isFinished)
        }
    }
}
