/*
 * Provides one Function1 whose kind picks one of eleven callbacks, each casting owner and p1 to
 * the types its branch expects. Kind 0 decides whether an enabled reminder has matching records
 * today: it queries today's stats and evaluates them with StatsFunction kind 0. Kind 2 fills a
 * SettingsProto builder from a file's text, and kind 4 applies analytics consent to Firebase. Most
 * other kinds forward to static helpers on UI fragments. Any kind that is not 0 to 9, including
 * negative values, falls to the RecordsFragment branch rather than throwing.
 */
package app.reminders

import Gh.h_2
import app.legal3.AnalyticsTrackersSetup
import app.productive.concierge.SettingsProto
import app.time.DateTimeUtils
import app.util.OptionUtils
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.challengeAward.ChallengeDayAwardFragmentArgs
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

// Single callback class whose behaviour is selected by [kind].
class ReminderFunction(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val reminder = p1 as GeneralReminderEntity
            var hasRecords = false
            // A disabled reminder skips the query and returns false.
            if (reminder.enabled) {
                val scheduler = owner as ReminderScheduler
                val today: LocalDate = LocalDate.now()
                val repository = scheduler.repository
                // Both bounds come from the same LocalDate.now() value, so the range stays within
                // one calendar day even if the call runs across midnight.
                val dayStart: LocalDateTime = DateTimeUtils.startOfDay(today)
                val dayEnd: LocalDateTime = DateTimeUtils.endOfDay(today)
                // Today's stats, checked against the reminder's type
                val stats = OptionUtils.toOption(repository.dao.getReminderStats(dayStart, dayEnd)).b(StatsFunction(reminder, 0))
                // A w3.m_2 result gives false. A w3.p_2 result has its field a cast to Boolean,
                // which is the value StatsFunction kind 0 produced. Any other type throws
                // NoWhenBranchMatchedException.
                val matches = when (stats) {
                    is w3.m_2 -> false
                    is w3.p_2<*> -> stats.a as Boolean
                    else -> throw NoWhenBranchMatchedException()
                }
                if (matches) {
                    hasRecords = true
                }
            }
            hasRecords

        }
        1 -> {
            val index = p1 as Int
            val descriptor = owner as h_2
            // Joins the entry at index in f with the result of i() on the entry at the same index
            // in g, separated by a colon and a space. An index out of range for either one throws.
            val notAllowed = descriptor.f[index] + ": " + descriptor.g[index].i()
            val notAllowed_1 = notAllowed
            notAllowed_1
        }

        2 -> {
            val it = p1 as SettingsProto.Builder
            val template = (owner as File)
            // A missing file skips the text update, but the state is still cleared below.
            if (template.exists()) {
                val template_2 = template.inputStream().reader(Charsets.UTF_8).use { reader -> B3.a_2.t(reader) }
                // Contents that are empty or only whitespace leave the stored text unchanged.
                if (!template_2.isBlank()) {
                    it.u()
                    SettingsProto.setText(it.b as SettingsProto, template_2)
                }
            }
            // This clear runs on every call, after any text update, whether or not the file
            // existed.
            it.u()
            SettingsProto.clearState(it.b as SettingsProto)
            Unit

        }
        3 -> { (p1 as S2.a_2); (owner as work.progress.I_2).call() }
        4 -> {
            val authorized = p1 as Boolean
            val acceptFlag = if (authorized) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            val firebase = FirebaseAnalytics.getInstance((owner as AnalyticsTrackersSetup).application)
            // The value passed to zzq and the ANALYTICS_STORAGE consent come from the same flag,
            // so they always agree: true grants and false denies.
            firebase.a.zzq(authorized)
            val applyChanges: Unit = firebase.setConsent(
                mapOf(Pair(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, acceptFlag))
            )
            Unit

        }

        // Kinds 5 to 9 only cast and delegate, and they return whatever the helper returns.
        5 -> ChallengeFragment.openAwardDetails(owner as ChallengeFragment, p1 as ChallengeDayAwardFragmentArgs)

        6 -> HabitCustomizationFragment.onValueSelected(owner as HabitCustomizationFragment, p1 as Int?)
        7 -> {
            val date = HabitOneTimeDateFragment.saveOneTimeDate(owner as HabitOneTimeDateFragment, p1 as LocalDate)
            date
        }

        8 -> HabitUnitsGoalFragment.bindCheckedState(owner as HabitUnitsGoalFragment, p1 as Boolean?)
        // Every kind not handled above, including negative values, reaches the else branch. That
        // branch expects a RecordsFragment owner and a Pair argument.
        9 -> OnboardingCreateFragment.showHeaderText(owner as OnboardingCreateFragment, p1 as String)
        else -> RecordsFragment.applyCalendarItems(owner as RecordsFragment, p1 as Pair<*, *>)
    }
}
