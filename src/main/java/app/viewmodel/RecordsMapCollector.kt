/*
 * Converts each emitted list of (flag, habit record) pairs into display rows and forwards them
 * downstream. It first builds an ordered time-of-day list with ANY_TIME inserted into it. The view
 * model's buildTimeSection uses that list and each pair's flag to pick the row's header. Each row
 * then takes its style, icon, composed status text, unit and count texts and progress values from
 * the record and from the view model's formatters.
 */
package app.viewmodel

import android.content.Context
import app.bitmask.contains
import app.habits.dates.startOfDay
import app.resources2.getDrawableId
import com.brivirel.productive.DefaultApp
import arrow.core.None
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.isActionable
import com.brivirel.productive.data.model.view.HabitRecordView
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.ui.screens.records.RecordStyle
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDateTime

class RecordsMapCollector<T>(private val downstream: FlowCollector<List<RecordItem>>, private val viewModel: RecordsBaseViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T): Unit {
        // The cast is unchecked, so upstream must emit a list of pairs whose first element is the
        // section flag passed to buildTimeSection.
        val pairs: List<Pair<Boolean, HabitRecordView>> = value as List<Pair<Boolean, HabitRecordView>>
        val rawList: List<TimeOfDay> = TimeOfDay.values().filter({ timeOfDay: TimeOfDay -> timeOfDay != TimeOfDay.ANY_TIME })
        val timesOfDay: MutableList<TimeOfDay> = rawList.toMutableList()
        // Every time of day is shown; the first is the one "any time" follows.
        val firstVisible: TimeOfDay? = timesOfDay.firstOrNull()
        // "Any time" goes right after the first visible time of day
        val index: Int = if (firstVisible == null) 0 else timesOfDay.indexOf(firstVisible)
        // indexOf on the list's own first element returns 0, so ANY_TIME always lands at position
        // 1: a filtered list X, Y, Z becomes X, ANY_TIME, Y, Z.
        timesOfDay.add(index + 1, TimeOfDay.ANY_TIME)
        // Each pair maps to exactly one row, and rows keep the input order.
        val it: List<RecordItem> = pairs.map({ pair: Pair<Boolean, HabitRecordView> ->
            val record: HabitRecordView = pair.second
            // Unit details appear only when a units goal exists and exceeds 1; a goal of exactly 1
            // shows no unit or count text.
            val showUnits = record.withUnitsGoal && record.unitsGoal > 1
            // Without a units goal maxProgress is 1, while progress always carries the raw
            // unitsProgress.
            RecordItem(
                id = record.id.toString(),
                headerOption = viewModel.buildTimeSection(record.timeOfDay, timesOfDay, pair.first),
                style = RecordStyle(viewModel.app as DefaultApp, record.status, record.color.v),
                status = record.status,
                sortOrder = record.sortOrder,
                habitName = record.name.v,
                iconResId = viewModel.app.getDrawableId(record.icon),
                statusText = record.run {
                    // Inside record.run, the names status, streak, missed, repeat, repeatMask and
                    // actioned all read the record's own fields.
                    val c: Context = viewModel.app
                    val statusLabel: String = when (status) {
                        Status.NEW -> c.getString(
                            2132018275
                        )
                        // A streak of exactly 1 uses a fixed string; any other streak goes through
                        // the string that formats the streak count.
                        Status.STRIKE -> if (streak == 1) c.getString(2132018273) else c.getString(2132018279, streak)
                        // DONE shows the streak count only once the streak passes 1.
                        Status.DONE -> if (streak > 1) c.getString(2132018279, streak) else c.getString(2132018272)
                        Status.LATE -> c.getString(2132018276)
                        Status.SKIPPED -> c.getString(2132018278)
                        Status.TODO -> c.getString(2132018280)
                        Status.MISSED -> c.getString(2132018274, missed)
                        Status.PAUSE -> c.getString(2132018277)
                    }
                    // DONE and SKIPPED rows never get repeat text; for the other statuses it
                    // depends on the repeat kind and its mask bits.
                    val repeatString: String? = if (status === Status.DONE || status === Status.SKIPPED) null else
                        when (repeat) {
                            // Mask bits are tested in the order written, and the first match wins.
                            Repeat.MONTHLY -> when {
                                contains(repeatMask, Repeat.Monthly.ONCE) -> c.getString(
                                    2132017506
                                )
                                // The quantity is the target count minus actioned: with TWICE and
                                // actioned 1, the plural string receives 1.
                                contains(repeatMask, Repeat.Monthly.TWICE) -> c.resources.getQuantityString(2131886105, 2 - actioned, 2 - actioned)
                                contains(repeatMask, Repeat.Monthly.THRICE) -> c.resources.getQuantityString(2131886105, 3 - actioned, 3 - actioned)
                                else -> null
                            }
                            // Weekly masks follow the same pattern for targets from one to six per
                            // week, each reduced by actioned.
                            Repeat.WEEKLY -> when {
                                contains(repeatMask, Repeat.Weekly.ONE) -> c.getString(
                                    2132017507
                                )
                                contains(repeatMask, Repeat.Weekly.TWO) -> c.resources.getQuantityString(2131886106, 2 - actioned, 2 - actioned)
                                contains(repeatMask, Repeat.Weekly.THREE) -> c.resources.getQuantityString(2131886106, 3 - actioned, 3 - actioned)
                                contains(repeatMask, Repeat.Weekly.FOUR) -> c.resources.getQuantityString(2131886106, 4 - actioned, 4 - actioned)
                                contains(repeatMask, Repeat.Weekly.FIVE) -> c.resources.getQuantityString(2131886106, 5 - actioned, 5 - actioned)
                                contains(repeatMask, Repeat.Weekly.SIX) -> c.resources.getQuantityString(2131886106, 6 - actioned, 6 - actioned)
                                else -> null
                            }
                            else -> null
                        }
                    // When repeat text exists, MISSED puts it before the label with ". ", LATE and
                    // NEW put it after the label with ". ", and every other status joins the two
                    // with a single space.
                    if (repeatString == null)
                        statusLabel
                    else
                        if (status === Status.MISSED) {
                            repeatString + ". " + statusLabel
                        }
                        else if (status === Status.LATE || status === Status.NEW) {
                            statusLabel + ". " + repeatString
                        }
                        else {
                            statusLabel + " " + repeatString
                        }
                },
                date = viewModel.date,
                // One-time tasks are flagged: they follow the section's regular habits.
                flagged = record.repeat === Repeat.ONE_TIME,
                locked = false,
                actionable = record.status.isActionable &&
                    // A record counts as actual only if its time is after midnight today minus
                    // three months.
                    record.dateTime.isAfter(LocalDateTime.now().startOfDay().minusMonths(3L)),
                showDetails = showUnits,
                unitText = if (showUnits) viewModel.unitFormatter.formatQuantity(record.unitsProgress, record.unitOfMeasurement, false) else "",
                countText = if (showUnits) viewModel.progressFormatter.formatValueWithUnit(record.unitsProgress, record.unitsGoal, None, record.color.v) else null,
                maxProgress = if (record.withUnitsGoal) record.unitsGoal else 1,
                progress = record.unitsProgress,
                // The last step added (-1 after any other change): the row's "-N" takes it back.
                remaining = record.lastChange
            )
        })
        // The whole mapped list is emitted once for each upstream value.
        downstream.emit(it)
    }
}
