/*
 * Routes one Function1 call to one of several handlers chosen by kind, casting target and the
 * argument to the types that kind expects. Most kinds pass both values to a static helper on a
 * fragment. Kind 2 instead treats target as a list, kind 7 reads through the category view model's
 * repository, and kind 9 starts work with a new-habit view model's coroutine context. Kinds
 * without a branch return null.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.data.query

import app.db.schema.TypeConverters

import android.app.Application
import android.graphics.drawable.Drawable
import app.analytics.AnalyticsModule
import app.calendar.ColoredDrawableProvider
import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import app.di.BillingModule
import app.di.ChallengeModule
import app.di.CoreModule
import app.di.DataModules
import app.di.HabitModule
import app.di.NavigationModule
import app.di.NotificationModule
import app.di.OnboardingModule
import app.di.PreferencesModule
import app.di.ReminderModule
import app.di2.SettingsModule
import app.di.StatsModule
import app.di.StorageModule
import app.di2.FactoryModule
import app.flow.ParserUtils
import app.habit.schedule.HabitEditor
import app.resources2.getDrawableId
import app.resources2.getStringRes
import app.screens.ScreensModule
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import app.startup.KoinDeclarationFunction
import app.widget.WidgetModule
import com.brivirel.productive.DefaultApp
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.CategoryEntity
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenge.RecordHeaderItem
import com.brivirel.productive.ui.screens.challengeAward.ChallengeFantasticAwardFragment
import com.brivirel.productive.ui.screens.create_habit.CategoryItem
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import app.viewmodel.NewHabitViewModel
import app.viewmodel.RemindersCrownCoroutine
import app.viewmodel.CategoryViewModel
import java.util.ArrayList
import java.util.List as JavaList
import org.threeten.bp.LocalDateTime
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module

/**
 * Split from MultiTaskFunction: the branches of this R8-merged lambda group that belong to other parts
 * (challenge/award/units-goal/onboarding/records fragments, category items, the new-habit
 * view model, DefaultApp's Koin module list). Lines kept as they were; left out of the build until their
 * parts come in.
 */
class MultiTaskFunctionOtherParts(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * A target or argument of the wrong type throws ClassCastException at the cast inside the
     * chosen branch, before any helper runs.
     */
    override fun invoke(p0: Any?): Any? {
        // The when is a statement with no else, so an unmatched kind is not an error and control
        // falls through to the final return.
        when (this.kind) {
            // Kind 2 looks up the header item in the list held as target and returns what
            // indexOfItem reports for it.
            2 -> {
                return ChallengeFragment.indexOfItem(
                    this.target as JavaList<*>,
                    p0 as RecordHeaderItem
                )
            }

            // Kinds 3 to 6 pass the fragment held as target to a static helper together with the
            // cast argument, so the helper works on that exact fragment instance.
            3 -> {
                return ChallengeFantasticAwardFragment.onPayloadReceived(
                    this.target as ChallengeFantasticAwardFragment,
                    p0 as ChallengePayload
                )
            }

            4 -> {
                return HabitUnitsGoalFragment.onHabitLoaded(
                    this.target as HabitUnitsGoalFragment,
                    p0 as HabitEditor.UnitsGoal
                )
            }

            5 -> {
                return OnboardingCreateFragment.handleFocusState(
                    this.target as OnboardingCreateFragment,
                    p0 as Af.w_2
                )
            }

            6 -> {
                return RecordsFragment.onboardingStep1Rects(
                    this.target as RecordsFragment,
                    p0 as Af.q_2
                )
            }

            7 -> {
                // Returns the DAO result wrapped by ParserUtils.optionalOf rather than the raw
                // value.
                val id = p0 as ValidId
                // A null or non-ValidId argument fails at the cast above, before the repository is
                // read. The repository is fetched from the view model on every call.
                val categoryRepository = (this.target as CategoryViewModel).categoryRepository
                return ParserUtils.optionalOf(categoryRepository.dao.findById(id))
            }

            // Kind 8 (CreateHabitViewModel's category item) is back in MultiTaskFunction.

            9 -> {
                // The same view model supplies the coroutine context and is bound into
                // RemindersCrownCoroutine, so both refer to one instance.
                val viewModel = this.target as NewHabitViewModel
                // Passes the view model's coroutine context and 5000L along with a
                // RemindersCrownCoroutine bound to this view model.
                return Bf.o_2.F(viewModel.coroutineContext, 5000L, RemindersCrownCoroutine(viewModel, null))
            }
        }
        // Reached for kinds 0, 1 and 8, for negatives and for anything above 9. In those cases the
        // caller gets null rather than an exception.
        return null
    }
}
