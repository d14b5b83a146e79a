/*
 * Checks under Robolectric that the app's Koin graph builds every screen view model and every
 * other definition as an instance of its declared type. A Before hook adds an OracleApi backed by
 * plain SharedPreferences. An After hook stops Koin so that the next test's application start
 * builds a fresh graph. The first test resolves each screen qualifier with the parameters its
 * screen passes. The second walks the instance registry, skipping qualifiers that need parameters,
 * and then resolves the types and qualifiers that workers and screens inject. Failures are
 * collected as text, so one assertion lists them all.
 */
package app.di

import android.app.Application
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.habits.dates.DateLabelFormatter
import app.legal3.AnalyticsTrackersSetup
import app.oracle.OracleEndpointProvider
import app.paywall.PaywallLauncher
import app.permission.NotificationsStatus
import app.premium.WebLoginPremiumSource
import app.schedule.ui.TimeOfDaySettings
import com.brivirel.productive.platforms.ProductComponent
import com.brivirel.productive.platforms.sos.util.SkuParser
import device.DeviceInfo
import legal.LegalModule
import oracle2.SettingsSource
import ui.button.tint.ButtonTintHelper
import app.auth.OracleAuthenticationDataStoreImpl
import app.auth.OracleAuthenticator
import app.challenge2.SubsHook
import app.data.ReminderDataSource
import app.data.challenge.HabitReminderHolder
import app.data.challenge.RecordHolder
import app.data.query.ChallengeDao
import app.data.query.HabitRecordDao
import app.data.query.HabitRecordDao2
import app.functions.ContextHolder
import app.functions.TimeOfDayProvider
import app.habit.schedule.HabitStatsUpdater
import app.habits.dates.ApiClient
import app.productive.mapping.NextReminderKt
import app.reminders.AlarmScheduler
import app.startup.ContextConfig
import com.brivirel.productive.reminders.habit.HabitRemindersPublisherWorker
import kotlinx.coroutines.flow.MutableStateFlow
import reminder.notification.ReminderNotifier
import repository.ReminderDetailRepository
import app.di2.ActionLogger
import app.viewmodel.*
import com.dormevan.oracle.OracleApi
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerType
import com.brivirel.productive.ui.screens.settings.SettingsViewModel
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.created.FirstHabitRateReview
import com.brivirel.productive.util.proposal.proposals.session.BrokenStreakSuggestion
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import com.brivirel.productive.viewmodel.MeetFutureViewModel
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/**
 * The graph that DefaultApp starts: every view model that a compiled screen asks for (its qualifier, the type it declares
 * and the parameters it passes) and every other definition resolve.
 */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    /** The Oracle client as the graph builds it, on plain preferences: Robolectric has no AndroidKeyStore (a host limit). */
    @Before
    fun oracleClient() = loadKoinModules(module {
        // A single, so every lookup of OracleApi in a test gets the same authenticator, built on
        // the first get.
        single<OracleApi> {
            // Mode 0 is Context.MODE_PRIVATE; the store keeps its data in preferences under the
            // authentication data store's own file name.
            val prefs = get<Application>().getSharedPreferences(OracleAuthenticationDataStoreImpl.PREFS_NAME, 0)
            // The get() calls take the other constructor arguments from the graph, so this
            // definition resolves only if they do; the last argument is passed as null.
            OracleAuthenticator(get(), get(), OracleAuthenticationDataStoreImpl(prefs), get(), ActionLogger(this), null)
        }
    })

    /**
     * Stopping Koin lets the next test's application start a new graph; otherwise a second
     * startKoin fails because Koin is already started.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Shared payload: deleteHabitViewModel and detailsCalendarViewModel take its habitId, and
     * habitDetailsViewModel takes the whole payload.
     */
    private val habit = DetailsPayload(ValidId(1), false, Color(1), InvalidId())

    /** The view models the compiled screens ask: qualifier, declared type and the parameters the screen passes. */
    private val screenViewModels: List<Triple<String, KClass<*>, Array<Any?>>> = listOf(
        Triple("categoryViewModel", CategoryViewModel::class, arrayOf(ValidId(1))),
        Triple("infoTextViewModel", InfoTextViewModel::class, arrayOf(ValidId(1), InfoTextType.HABIT)),
        Triple("habitsRemindersViewModel", HabitsRemindersViewModel2::class, arrayOf()),
        Triple("challengesRemindersViewModel", ChallengesRemindersViewModel::class, arrayOf()),
        Triple("challengeViewModel", ChallengeViewModel::class,
            arrayOf(ChallengePayload(NonNullId(1), ValidId(1), ChallengeSection.ACTIVE, 0))),
        Triple("proposalsViewModel", ProposalsViewModel::class, arrayOf({ _: Proposal -> true })),
        Triple("recordsStatViewModel", DateTitleViewModel::class, arrayOf(LocalDate.now())),
        Triple("recordsPageViewModel", RecordsPageViewModel::class, arrayOf(LocalDate.now())),
        Triple("meetFutureViewModel", MeetFutureViewModel::class, arrayOf()),
        Triple("splashViewModel", SplashViewModel::class, arrayOf(null)),
        Triple("resetLifelogViewModel", EventViewModel2::class, arrayOf()),
        Triple("statisticsViewModel", StatsViewModel2::class, arrayOf()),
        Triple("statisticsCalendarViewModel", CalendarViewModel::class, arrayOf(InvalidId())),
        Triple("detailsCalendarStateViewModel", CalendarStateViewModel::class, arrayOf(InvalidId(), false)),
        Triple("challengeInviteViewModel", ChallengeInviteViewModel::class, arrayOf(ValidId(1), null)),
        Triple("createHabitViewModel", CreateHabitViewModel::class, arrayOf()),
        Triple("suggestionViewModel", SuggestionViewModel::class,
            arrayOf(BrokenStreakSuggestion("Streak broken", "Look back", "Go on", "Statistics"))),
        Triple("whatsNewViewModel", WhatsNewViewModel::class, arrayOf(WhatsNew(arrayListOf()))),
        Triple("habitsLockViewModel", HabitsLockViewModel::class, arrayOf()),
        Triple("cancelSurveyViewModel", CancelSurveyViewModel::class, arrayOf()),
        Triple("proposalCancelViewModel", ActionStateViewModel::class, arrayOf()),
        Triple("loginViewModel", LoginViewModel::class, arrayOf("")),
        Triple("loginResultViewModel", LoginResultViewModel::class, arrayOf(0)),
        Triple("loginCallbackViewModel", LoginCallbackViewModel::class, arrayOf()),
        Triple("viewModel", RecordsViewModel::class, arrayOf(RecordsForceOpen.NOTHING)),
        Triple("recordsPagerViewModel", RecordsPagerViewModel::class, arrayOf()),
        Triple("recordsCalendarViewModel", CalendarViewModel::class, arrayOf()),
        Triple("mainCalendarStateViewModel", CalendarStateViewModel::class, arrayOf()),
        Triple("onboardingSwipeViewModel", WindowSizeViewModel::class, arrayOf()),
        Triple("popupControllerViewModel", PopupControllerViewModel::class, arrayOf()),
        Triple("cleanStateViewModel", RepositoryViewModel::class, arrayOf()),
        Triple("cleanStateCallbackViewModel", EventViewModel::class, arrayOf()),
        Triple("popup1VisibilityViewModel", HabitFormViewModel::class, arrayOf()),
        Triple("popup2VisibilityViewModel", HabitFormViewModel::class, arrayOf()),
        Triple("challengesTutorialViewModel", ChallengesTutorialViewModel::class, arrayOf()),
        Triple("mainViewModel", MainViewModel::class, arrayOf()),
        Triple("rateReviewViewModel", ProposalDetailsViewModel::class, arrayOf(FirstHabitRateReview())),
        Triple("onboardingBuildingViewModel", OnboardingBuildingViewModel::class, arrayOf()),
        Triple("onboardingQuestionsViewModel", NavigationViewModel::class, arrayOf()),
        Triple("onboardingStartViewModel", HabitsRemindersViewModel::class, arrayOf()),
        Triple("onboardingCreateViewModel", OnboardingCreateViewModel::class, arrayOf(ValidId(1), 1)),
        Triple("onboardingSkipViewModel", OnboardingSkipViewModel::class, arrayOf()),
        Triple("newHabitViewModel", NewHabitViewModel::class, arrayOf()),
        Triple("confirmSaveCallbackViewModel", PendingHabitViewModel::class, arrayOf()),
        Triple("datePickerCallbackViewModel", DateViewModel2::class, arrayOf()),
        Triple("confirmDateChangeViewModel", DateViewModel::class, arrayOf()),
        Triple("habitRemindersViewModel", ReminderSetupViewModel::class, arrayOf()),
        Triple("timePickerCallbackViewModel", TimePickerViewModel::class, arrayOf()),
        Triple("habitGoalViewModel", HabitUnitsGoalViewModel2::class, arrayOf()),
        Triple("habitCustomizationViewModel", StatsViewModel::class, arrayOf()),
        Triple("resourcePickerCallbackViewModel", CounterViewModel::class, arrayOf()),
        Triple("habitFiniteGoalViewModel", HabitFiniteGoalViewModel::class, arrayOf()),
        Triple("resourcePickerViewModel", ResourcePickerViewModel::class, arrayOf(ResourcePickerType.ICON, 0, 0)),
        Triple("habitTimeOfDayViewModel", SortOptionsViewModel::class, arrayOf()),
        Triple("challengeAwardViewModel", ChallengeCompletionAwardViewModel::class, arrayOf(ValidId(1), 1)),
        Triple("challengeFantasticAwardViewModel", ChallengeFantasticAwardViewModel::class, arrayOf(ValidId(1))),
        Triple("challengeDayAwardViewModel", DaysViewModel::class, arrayOf(1, false)),
        Triple("challengesViewModel", ChallengesViewModel::class, arrayOf()),
        Triple("challengePromiseViewModel", ChallengePromiseViewModel::class, arrayOf(ValidId(1), false, null)),
        Triple("regularHabitsViewModel", RegularHabitsViewModel::class, arrayOf()),
        Triple("oneTimeHabitsViewModel", OneTimeHabitsViewModel::class, arrayOf()),
        Triple("deleteHabitViewModel", HabitViewModel::class, arrayOf(habit.habitId)),
        Triple("habitDetailsViewModel", HabitDetailsViewModel::class, arrayOf(habit)),
        Triple("clearHistoryViewModel", LoadingViewModel::class, arrayOf()),
        Triple("detailsCalendarViewModel", CalendarViewModel::class, arrayOf(habit.habitId, false)),
        Triple("forgotPasswordViewModel", ForgotPasswordViewModel::class, arrayOf()),
        Triple("RemoveAccountViewModel", SettingsViewModel::class, arrayOf()),
    )

    /**
     * Resolves each entry under its qualifier with its parameters. The same type can sit under
     * several qualifiers with different parameters, such as CalendarViewModel with none, with one
     * id, or with an id and a flag, so each qualifier's builder is checked on its own.
     */
    @Test
    fun everyScreenViewModelResolves() {
        // GlobalContext holds the graph that the test application started, with the Oracle module
        // above added.
        val koin = GlobalContext.get()
        // mapNotNull keeps only the failures: null for an instance of the declared type, otherwise
        // a line starting with the qualifier.
        val failed = screenViewModels.mapNotNull { (name, type, parameters) ->
            val built = runCatching { koin.get<Any>(type, named(name)) { parametersOf(*parameters) } }
            // A thrown error is shown as its innermost cause, reached by following the cause links
            // to the end, so a missing definition deep in a chain shows instead of the outer
            // wrapper; a wrong instance is shown as the object itself. A null result also fails,
            // because the let is skipped and null == true is false.
            if (built.getOrNull()?.let { type.isInstance(it) } == true) null else "$name: ${built.exceptionOrNull()?.let { e -> generateSequence(e) { it.cause }.last() } ?: built.getOrNull()}"
        }
        // Comparing with an empty list makes the assertion message print every failure at once.
        assertEquals(listOf<String>(), failed)
    }

    /**
     * Every definition of the graph builds an instance of the type it is registered under, without parameters, but
     * those that take the parameters their callers pass (the screens' view models above, and the fragment's or
     * context's permission and media-player helpers); and what the compiled workers and screens inject without
     * parameters resolves under the type and qualifier they ask.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionAndInjectionResolves() {
        val koin = GlobalContext.get()
        // Qualifiers to skip: the screen view models whose parameter arrays are not empty, plus
        // four helpers that need a fragment or context parameter. Entries with empty arrays stay
        // in and are built a second time here without parameters.
        val withParameters = screenViewModels.filter { it.third.isNotEmpty() }.map { it.first } + listOf("KOIN_NOTIFICATIONS_DIALOG",
            "KOIN_NOTIFICATIONS_HANDLER", "KOIN_MEDIA_PLAYER_DONE_LIFECYCLE_OBSERVER", "KOIN_MEDIA_PLAYER_STARTED_LIFECYCLE_OBSERVER")
        // Walks every registered instance factory. distinct drops repeats where one definition is
        // reachable under more than one key, such as a single bound to extra types. Definitions
        // without a qualifier are always kept, because null is not in the skip list.
        val broken = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.qualifier?.value !in withParameters }
            .mapNotNull { definition ->
                val built = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                // Each definition is resolved only by its primary type and qualifier, so a builder
                // that throws is reported even when nothing else asks for it. The failure text
                // names the type and the qualifier, then either the root cause or the class of the
                // wrong instance.
                if (built.getOrNull()?.let { definition.primaryType.isInstance(it) } == true) null
                else "${definition.primaryType} ${definition.qualifier}: ${built.exceptionOrNull()?.let { e -> generateSequence(e) { it.cause }.last() } ?: built.getOrNull()?.javaClass}"
            }
        // Every definition has to pass before the injection list is checked, because a failed
        // assertion ends the test here.
        assertEquals(listOf<String>(), broken)
        // Pairs of qualifier and type as the workers and screens ask for them; a null qualifier
        // means the unnamed definition of that type. Several publishers share ReminderNotifier, so
        // only their names tell those definitions apart. KOIN_DB_UPDATED_WATCHER is asked as
        // MutableStateFlow, so only the raw class is checked, not the flow's value type.
        val asked: List<Pair<String?, KClass<*>>> = listOf(
            null to HabitRecordDao::class, null to HabitStatsUpdater::class, null to TimeOfDayProvider::class,
            null to HabitReminderHolder::class, null to NextReminderKt::class, null to HabitRecordDao2::class,
            null to HabitRemindersPublisherWorker.ReminderMarker::class, null to ReminderDetailRepository::class,
            null to ApiClient::class, null to ChallengeDao::class, null to ReminderDataSource::class, null to RecordHolder::class,
            "KOIN_HABIT_REMINDERS_SCHEDULER" to ContextHolder::class, "KOIN_HABIT_REMINDERS_PUBLISHER" to ReminderNotifier::class,
            "reminders_subs_hook" to SubsHook::class, "KOIN_CHALLENGES_REMINDERS_SCHEDULER" to ContextConfig::class,
            "KOIN_CHALLENGES_REMINDERS_PUBLISHER" to ReminderNotifier::class, "KOIN_HABITS_REMINDERS_SCHEDULER" to AlarmScheduler::class,
            "KOIN_HABITS_REMINDERS_PUBLISHER" to ReminderNotifier::class, "KOIN_DB_UPDATED_WATCHER" to MutableStateFlow::class,
            null to CompositeHabitWriter::class, null to DeviceInfo::class, null to SettingsSource::class, null to LegalModule::class,
            null to DateLabelFormatter::class, null to TimeOfDaySettings::class, null to OracleEndpointProvider::class,
            null to PreferenceStore::class, null to ProductComponent::class, null to ButtonTintHelper::class, null to SkuParser::class,
            null to PaywallLauncher::class, null to AnalyticsTrackersSetup::class, null to WebLoginPremiumSource::class,
            "KOIN_NOTIFICATIONS_STATUS" to NotificationsStatus::class,
        )
        // name?.let turns a null qualifier into no qualifier at all, so unnamed lookups reach the
        // default definition.
        val failed = asked.mapNotNull { (name, type) ->
            val built = runCatching { koin.get<Any>(type, name?.let { named(it) }) }
            // Only the exception is formatted here, so a wrong-typed or null instance prints null
            // after the colon.
            if (built.getOrNull()?.let { type.isInstance(it) } == true) null else "$name $type: ${built.exceptionOrNull()?.let { e -> generateSequence(e) { it.cause }.last() }}"
        }
        // An empty list means that every injected type and qualifier resolved to a matching
        // instance.
        assertEquals(listOf<String>(), failed)
    }
}
