/*
 * Turns one habit record view into the detail screen's RecordItem by choosing among four cases: a
 * finite date goal, a finite count goal, a units goal, or no goal. The mapping runs inside the
 * view model's scope, so it uses that view model's formatters and completion counts. Finite count
 * progress is read from the habit's latest version rather than from the record. The fixed index is
 * passed to the unit formatter for every item.
 */
package app.viewmodel

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import com.brivirel.productive.R
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.view.HabitRecordView
import com.brivirel.productive.text.style.TextColorSpan
import common.None
import common.Some
import common.contextOf
import optional.toOptional
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class HabitRecordStateMapper(
    val viewModel: HabitDetailsViewModel,
    val habit: CompositeHabit,
    val index: Int
) : Function1<HabitRecordView, HabitDetailsViewModel.RecordItem> {
    override fun invoke(rv: HabitRecordView): HabitDetailsViewModel.RecordItem {
        return with(viewModel) {
            when {
                // A finite goal is checked first, so a record that has both a finite goal and a
                // units goal always takes this branch.
                rv.withFiniteGoal -> {
                    when (rv.finiteType) {
                        FiniteGoalType.DATE -> {
                            val today = LocalDate.now()
                            // For DATE goals, finiteGoal holds an epoch day: 0 is 1970-01-01, so 3
                            // would be 1970-01-04.
                            val finishDate = LocalDate.ofEpochDay(rv.finiteGoal)

                            val text = when {
                                // Example: today is epoch day 100 and the finish date is epoch day
                                // 103, so daysToFinish is 3. That value picks the plural form and
                                // fills it, and the medium-format date follows in parentheses.
                                today < finishDate -> {
                                    val daysToFinish =
                                        ChronoUnit.DAYS.between(today, finishDate)
                                    val daysToFinishString =
                                        contextOf.resources.getQuantityString(
                                            R.plurals.date_in_N_days,
                                            daysToFinish.toInt(),
                                            daysToFinish
                                        )
                                    val finishDateStr = dateFormatter.formatMedium(finishDate)

                                    SpannableString("$daysToFinishString ($finishDateStr)")
                                }
                                finishDate == today -> {
                                    SpannableString(contextOf.getString(R.string.date_today))
                                }
                                else -> {
                                    // Any finish date that has already passed lands here.
                                    SpannableString(contextOf.getString(R.string.date_done))
                                }
                            }
                            // Both spans cover the whole text. INCLUSIVE_INCLUSIVE lets them
                            // stretch over text inserted at either end.
                            text.setSpan(
                                TextAppearanceSpan(contextOf, R.style.Text_Caption1),
                                0,
                                text.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            text.setSpan(
                                TextColorSpan(Color.WHITE).apply {
                                    alpha = 0.7f
                                },
                                0,
                                text.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            // Date items carry 0 for both the target and the progress.
                            HabitDetailsViewModel.RecordItem(true, text, 0, 0)
                        }
                        else -> {
                            // Every finite type other than DATE is treated as a count target
                            // stored in finiteGoal.
                            val secondVal = rv.finiteGoal.toInt()
                            // Completions are counted by units or by goal. They are then capped at
                            // the target, so 12 completions against a goal of 10 give 10.
                            val completed = if (rv.withUnitsGoal) {
                                habit.latestVersion.map { completionsByUnits(it) }
                            } else {
                                habit.latestVersion.map { completionsByGoal(it) }
                            }.map {
                                it.coerceAtMost(secondVal)
                            }
                            // With no latest version, the progress falls back to 0.
                            val firstVal = when (completed) {
                                is None -> 0
                                is Some -> completed.value
                            }
                            val firstValueStr = unitFormatter.formatValueWithUnit(
                                valueOfUnits = firstVal,
                                targetOfUnits = rv.finiteGoal.toInt(),
                                unit = rv.unitOfMeasurement.toOptional(),
                                index = index
                            )
                            HabitDetailsViewModel.RecordItem(true, firstValueStr, rv.finiteGoal.toInt(), firstVal)
                        }
                    }
                }
                // A units goal without a finite goal: the target and the progress come straight
                // from the record.
                rv.withUnitsGoal -> {
                    val currentValueStr = unitFormatter.formatValueWithUnit(
                        valueOfUnits = rv.unitsProgress,
                        targetOfUnits = rv.unitsGoal,
                        unit = rv.unitOfMeasurement.toOptional(),
                        index = index
                    )
                    HabitDetailsViewModel.RecordItem(true, currentValueStr, rv.unitsGoal, rv.unitsProgress)
                }
                else -> {
                    // Neither kind of goal: the item gets a false flag, empty text and zeros.
                    HabitDetailsViewModel.RecordItem(false, "", 0, 0)
                }
            }
        }
    }
}
