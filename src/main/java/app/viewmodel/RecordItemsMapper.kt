/*
 * Turns each emitted list of challenge records into list items for the upstream collector: one
 * regular item per record, plus an optional trailing hidden item. Daily counts for the challenge
 * preset are fetched once per emission and keyed by date. Each record can then check whether its
 * own day, or the day of its neighbour, was done. Colours and the today marker depend on where a
 * record's date falls relative to today.
 */
package app.viewmodel

import arrow.core.getOption
import arrow.core.toOption
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.view.ChallengeRecordView
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challenge.RecordHiddenItem
import com.brivirel.productive.ui.screens.challenge.RecordRegularItem
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate

/**
 * Maps challenge records to list items and appends a hidden day item when the end date lies before the start date.
 */
class RecordItemsMapper<T>(
    val upstream: FlowCollector<Any?>,
    val viewModel: ChallengeViewModel,
    val challenge: ChallengeView,
    val showToday: Boolean,
    val today: LocalDate?,
    val startDate: LocalDate,
    val endDate: LocalDate,
) : FlowCollector<List<ChallengeRecordView>> {

    override suspend fun emit(value: List<ChallengeRecordView>) {
        val records = value
        with(viewModel) {
            val presetId = challenge.presetId
            val challengeId = challenge.challengeId
            // This is fetched on every emission, and associateBy keeps the last count when a date
            // repeats.
            val countView = presetsInteractor.getDailyCounts(presetId, challengeId)
                .associateBy { it.date }
            // This throws if today was not given, so callers must pass a non-null date.
            val today = this@RecordItemsMapper.today!!
            val isEditable = showToday
            return upstream.emit(records.mapIndexed { index, record ->
                val previousDate = records.getOrNull(index - 1).toOption().map { it.date }
                val nextDate = records.getOrNull(index + 1).toOption().map { it.date }
                // Only an editable record dated today gets a marker, sized one pixel below the
                // dimension resource; for example, a 12 px dimension gives 11f.
                val showTodayMarker = if (isEditable && record.date == today) {
                    app.resources.getDimensionPixelSize(R.dimen.today_marker_size) - 1f
                } else {
                    0f
                }
                // This is true only when the previous record's date has a count marked done; the
                // first record has no previous date, so it gets false.
                val dayDoneLast =
                    previousDate.flatMap { countView.getOption(it) }.fold({ false }, { it.isDone })
                // Records up to today are gold when the previous day was done, and later records
                // are always blue.
                val dayHabitColorId = if (record.date <= today) {
                    if (dayDoneLast) {
                        R.color.gold
                    } else {
                        R.color.blue
                    }
                } else {
                    R.color.blue
                }
                // A record before today gives gold and one after today gives blue. Today's record
                // is gold only when its own count is done and the following record carries the
                // same date.
                val nextDayDoneColorId = if (record.date >= today) {
                    if (record.date == today) {
                        val dayDone = countView.getOption(record.date).fold({ false }, { it.isDone })
                        val nextDayDone = nextDate.fold({ false }, { record.date == it })
                        if (dayDone && nextDayDone) {
                            R.color.gold
                        } else {
                            R.color.blue
                        }
                    } else {
                        R.color.blue
                    }
                } else {
                    R.color.gold
                }
                RecordRegularItem(
                    id = record.recordId.toString(),
                    day = buildDayItem(record.date, dayHabitColorId, isEditable, today),
                    challenge = record.templateId.v,
                    name = app.resolveText(record.name),
                    description = app.resolveText(record.description),
                    icon = app.resolveIcon(record.icon),
                    challengeColor = record.color.v,
                    showTodayMarker = showTodayMarker,
                    isEditable = isEditable &&
                            record.date == today,
                    showInitState = record.status == Status.DONE,
                    dayHabitColor = app.getColor(dayHabitColorId),
                    nextDayDoneColor = app.getColor(nextDayDoneColorId),
                )
            }.toMutableList().apply {
                // A hidden item for the day returned by hiddenDayDate is appended only when the
                // end date precedes the start date. Otherwise the list holds only regular items.
                if (endDate < startDate) {
                    add(
                        RecordHiddenItem(
                            id = "hidden",
                            day = buildDayItem(
                                hiddenDayDate(endDate),
                                R.color.blue,
                                isEditable,
                                today
                            ),
                        )
                    )
                }
            }.toList())
        }
    }
}
