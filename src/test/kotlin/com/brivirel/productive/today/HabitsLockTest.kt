package com.brivirel.productive.today

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.HabitDataSource
import app.data.habit.ChangeResult
import app.di3.ApplicationProvider as ActiveSubsPreferences
import app.paywall.PaywallLauncher
import app.proposal.FieldSignature
import app.proposal.ProposalsController
import app.proposal.ResourceProvider
import app.schedule.ui.OnboardingStore
import app.util.limits.ProposalLimitChecker
import app.util.limits.ProposalLimitTracker
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import proposal.ranking.RankedProposal
import app.paywall2.PaywallRepository
import app.session.SessionTracker
import app.viewmodel.HabitsLockViewModel
import com.brivirel.productive.create.show
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockFragment
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockViewHolder
import kotlinx.coroutines.MainScope
import oracle2.SettingsSource
import org.junit.After
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import stores.HabitStore
import stores.PresetStore
import testing.DataLayer
import testing.NoTracker

/** J20: past the free plan's habit count the lock dialog lists the habits; its unlock opens the paywall and the plan stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class HabitsLockTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()
    private val data = DataLayer(db)

    @Before
    fun setUp() {
        val preferences = PreferenceStore(app)
        val limits = object : ProposalLimitTracker {
            override fun recordProposal(key: String, limit: ProposalLimit, canRecord: Boolean) = Unit
            override fun canPropose(key: String, limit: ProposalLimit) = false
            override fun reset() = Unit
        }
        val proposals = ProposalsController(sortedSetOf(RankedProposal.comparator), ProposalLimitChecker(emptyMap()), limits,
            OnboardingStore(app, SessionTracker()), ResourceProvider(app),
            ProposalLimitsMigrator(app.getSharedPreferences("lock-test", 0), limits, limits, limits), FieldSignature(), ActiveSubsPreferences(app))
        // The registration SwitchInvoker makes (FactoryDefinitions5 kind 5) and the paywall launcher; they don't compile yet.
        loadKoinModules(module {
            viewModel(named("habitsLockViewModel")) {
                HabitsLockViewModel(app, proposals, HabitDataSource(db.habitDao()), SegmentConfigHolder(preferences, MainScope()),
                    data.updater, preferences, CompositeHabitWriter(HabitStore(), PresetStore(NoTracker), NoTracker))
            }
            // No settings loaded: the launcher opens its default web paywall.
            val noSettings = Proxy.newProxyInstance(SettingsSource::class.java.classLoader, arrayOf(SettingsSource::class.java)) { _, _, _ -> null } as SettingsSource
            single { PaywallLauncher(PaywallRepository(noSettings)) }
        })
        // One habit more than the free plan's four.
        for (id in 1L..5L) {
            val now = LocalDateTime.now().minusDays(3)
            val habit = HabitEntity(ValidId(id), name = NonEmptyString("Habit $id"), icon = DrawableResId("ic_book"),
                color = Color(1), createdAt = now, updatedAt = now, deleted = false, alwaysFree = false)
            db.habitChangeHandler().insertHabit(habit)
            val versions = data.versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(), TimeOfDay.MORNING.toBitMask(),
                LocalDate.now(), false, UnitOfMeasurement.values()[0], 0, false, FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false)
            db.habitChangeHandler().insertVersions(versions.items)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun theLockDialogListsTheHabitsAndItsUnlockOpensThePaywall() {
        val dialog = show(HabitsLockFragment(), null)
        val list = dialog.dialog!!.findViewById<RecyclerView>(2131362604)!!
        val deadline = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) < 5 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(5, list.adapter!!.itemCount)

        // Keep four (the limit): the unlock button takes its state from the picks reaching it.
        val adapter = list.adapter as HabitsLockViewHolder
        adapter.currentItems.take(4).forEach { adapter.callback!!.invoke(it, true) }
        val button = dialog.dialog!!.findViewById<android.view.View>(2131362446)!!
        while (!button.isEnabled && System.currentTimeMillis() < deadline + 5000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The unlock button (FragmentHabitsLockBinding.unlockButton, id 2131362446).
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(SessionTracker.getInstance().topActivity).nextStartedActivity
        assertEquals(WebUiPaywallActivity::class.java.name, started.component?.className)
        assertEquals("Habits Lock", started.getStringExtra("source"))
        assertFalse(PreferenceStore(app).readFlag())
    }
}
