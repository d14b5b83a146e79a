package app.data.query

import app.db.schema.TypeConverters

import androidx.lifecycle.asLiveData
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import common.getStringHolder
import datetime.BitMaskUtils
import app.habits.dates.LegacyHelpers
import app.resources2.getStringRes
import app.viewmodel.ChallengeCompletionAwardViewModel
import app.viewmodel.HabitDetailsViewModel
import app.viewmodel.RecordsBaseViewModel
import app.strings2.SwipeItem
import app.paywall2.PaywallActivity
import app.data.challenge.HabitStatsCounter
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.data.model.view.OrderedHabitView
import com.brivirel.productive.ui.screens.challengeInvite.ChallengeInviteFragment
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import com.dormevan.legal.privacy.Tracker
import pico.init.PicoTracker
import kotlinx.coroutines.flow.Flow
import android.net.Uri
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Split from OrderedHabitLambda: the branches (1, 2, 3, 4, 6, 7, 8, 9) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class  OrderedHabitLambdaOtherParts (
    val receiver : Any,
    val selector : Int
) : Function1<Any?,Any?>{
    override fun invoke(p1: Any?): Any? {
        // Selectors 0 through 9 have their own branches. Any other value, including negatives,
        // reaches the final else.
        when(selector){
             1 -> {
                 val sortDate: LocalDateTime = p1 as LocalDateTime;
                 val today: LocalDate = LocalDate.now()
                 // Returns true when sortDate falls on a different calendar day from today, or
                 // lies more than one day in the past. Example: sortDate yesterday at 23:00 gives
                 // true, while sortDate today at 09:00, checked at 10:00, gives false. Today and
                 // now are read from the clock separately, so a call straddling midnight can see
                 // two different dates.
                 return !LegacyHelpers.isSameDay(sortDate, today) || Duration.between(sortDate, LocalDateTime.now()).compareTo(Duration.ofDays(1L)) > 0;
             }
             
             2 -> {
                 return (receiver as ChallengeInviteFragment).openUri(p1 as Uri)
             }
             
             3 -> {
                 return (receiver as HabitEditorFragment).observeScrollToSection(p1 as ShowSection)
             }
             
             4 -> {
                 return (receiver as HabitPeriodFragment).onTextChanged(p1 as String);
             }
             
             5 ->{
                 return (receiver as HabitUnitsGoalFragment).onCheckedChanged(p1 as Boolean);
             }
             
             6 -> {
                 val challenge: ChallengeView = p1 as ChallengeView
                 val viewModel = receiver as ChallengeCompletionAwardViewModel
                 // The challenge title is resolved to text first and passed as the only format
                 // argument of the string resource.
                 val formatArgs: Array<Any?> = arrayOf<Any?>(getStringRes(viewModel.getStringHolder(), challenge.title));
                 val description: String = viewModel.getStringHolder().getString(2132017268, *formatArgs);
                 return description;
             }             
             
             7 -> {
                 val habitVersion: HabitVersionEntity = p1 as HabitVersionEntity
                 val viewModel: HabitDetailsViewModel = receiver as HabitDetailsViewModel
                 val id: ValidId = habitVersion.id
                 val date: LocalDate = LocalDate.now()
                 val endOfDay: LocalDateTime = BitMaskUtils.endOfDay(date)
                 var totalProgress: Int = 0
                 val statsCounter: HabitStatsCounter = viewModel.habitStatsCounter
                 // Records for this version id are fetched up to the end of today's date. With no
                 // records, the sum stays 0.
                 val records: Iterator<HabitRecordEntity> = statsCounter.recordDao.getRecords(id, endOfDay).iterator();
                 while ( records.hasNext() ) {
                     val r: HabitRecordEntity = records.next();
                     // Int addition wraps silently if the total progress exceeds Int.MAX_VALUE.
                     totalProgress += r.progress;
                 }

                 return totalProgress;
             }             
             
             8 -> {
                 val viewModel: RecordsBaseViewModel = receiver as RecordsBaseViewModel;
                 val itemFlow: Flow<List<SwipeItem>> = viewModel.itemsFlow();
                 val consumedFlow = RecordsBaseViewModel.ItemsFlow(itemFlow);
                 // asLiveData keeps collecting for 5000 ms after the last observer goes inactive,
                 // so a short gap between observers does not cancel and restart collection.
                 val liveData = consumedFlow.asLiveData(viewModel.coroutineContext, 5000L);
                 return liveData;
             }
             
             9 -> {
                 val error: Throwable = p1 as Throwable
                 (receiver as PaywallActivity).showError(error);
                 // The result of showError is dropped; this branch always returns Unit.
                 return Unit;

             }

             else -> throw IllegalStateException("Unhandled selector: $selector")


        }
    }


}
