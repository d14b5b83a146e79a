package com.brivirel.productive.today

import android.app.Application
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.strings.PreferenceStore
import app.session.SessionTracker
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentHabitsLockBinding
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import com.brivirel.productive.platforms.sos.screens.inside_tutorial.InsideTutorialSubsActivity
import com.brivirel.productive.util.proposal.proposals.subscription.HabitsLock
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.brivirel.productive.create.editorViewModel
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.databinding.LayoutMenuSaveBinding
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.HabitViewModel
import com.brivirel.productive.data.model.ValidId
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Past the free plan's habit count, the habits-lock proposal picked while Today shows opens the lock dialog
 * (ProposalCollector's acFullScreenHabitsLocked in MainActivity's graph), which lists the habits; its unlock opens the
 * paywall and the plan stays unpaid; its keep button closes it back to Today and frees the proposal lock it took.
 */
@RunWith(RobolectricTestRunner::class)
class HabitsLockTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLockDialogListsTheHabitsAndItsUnlockOpensThePaywall() {
        val (activity, nav) = startMain()
        // One habit more than the free plan's four, and a sixth deleted (the delete dialog's view model), which counts no more.
        for (id in 1L..6L) seedHabit(id, "Habit $id")
        val koin = GlobalContext.get()
        koin.get<HabitViewModel>(named("deleteHabitViewModel")) { parametersOf(ValidId(6)) }.deleteAndKeep()
        waitUntil { count("SELECT deleted FROM habits WHERE id = 6") == 1L }
        nav.navigate(R.id.daysFragment)
        idle()
        val locks = pickOnToday(nav, HabitsLock(), R.id.habitsLockFragment)
        assertEquals(R.id.habitsLockFragment, nav.currentDestination?.id)
        assertEquals(setOf("HABITS_LOCK"), locks)
        val dialog = shownDialog(activity)
        val list = dialog.dialog!!.findViewById<RecyclerView>(2131362604)!!
        waitUntil { (list.adapter?.itemCount ?: 0) >= 5 }
        assertEquals(5, list.adapter!!.itemCount)
        // The message shows the free plan's limit in its plural (SpannedCountCollector puts it in for %1$s).
        val message = FragmentHabitsLockBinding.bind(dialog.requireView()).messageText
        waitUntil { message.text.isNotEmpty() }
        assertTrue(message.text.contains(koin.get<SegmentConfigHolder>().configFlow.value.habitsCountLimit.toString()))

        // The message, the habits, the unlock and keep buttons stand one below another, the keep button with its word.
        assertEquals(emptyList<Pair<Int, Int>>(), overlapping(dialog.requireView()))
        assertTrue(list.getChildAt(0).findViewById<android.view.View>(R.id.title)!!.width > 0)
        assertTrue(FragmentHabitsLockBinding.bind(dialog.requireView()).cancelButton.text.isNotEmpty())
        // Only its buttons close it: a back press and a tap beside it leave it open.
        val window = dialog.requireDialog()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { window.dispatchTouchEvent(MotionEvent.obtain(time, time, it, -20f, -20f, 0)) }
        idle()
        assertEquals(R.id.habitsLockFragment, nav.currentDestination?.id)

        // The unlock button (FragmentHabitsLockBinding.unlockButton, id 2131362446): under its title, the picks against
        // the limit (R.plurals.lock_banner_message formats the picked count, then the limit).
        val button = dialog.dialog!!.findViewById<android.widget.Button>(2131362446)!!
        val limit = koin.get<SegmentConfigHolder>().configFlow.value.habitsCountLimit
        waitUntil { button.text.contains("\n") }
        assertTrue(button.text.toString().substringAfter("\n").contains(limit.toString()))
        // Keep four (the limit), tapping their rows: the unlock button takes its state from the picks reaching it.
        (0 until 4).forEach { touch(list.getChildAt(it)) }
        waitUntil { button.isEnabled }

        button.performClick()
        idle()
        val started = shadowOf(SessionTracker.getInstance().topActivity).nextStartedActivity
        assertEquals(InsideTutorialSubsActivity::class.java.name, started.component?.className)
        assertEquals("Habits Lock", started.getStringExtra("source"))
        assertFalse(PreferenceStore(app).readFlag())
        // Its keep button (below a list too long for the window) closes it back to Today.
        touch(FragmentHabitsLockBinding.bind(dialog.requireView()).cancelButton)
        waitUntil { locks.isEmpty() }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
        assertEquals(emptySet<String>(), locks)
        // The one habit left unpicked is locked, the four kept are not.
        assertEquals(1L, count("SELECT COUNT(DISTINCT habitId) FROM habitVersions WHERE isLocked = 1"))
    }

    /** At the free plan's habit count, a new habit's save opens the paywall (a habit's limit) and stores nothing. */
    @Test
    fun aNewHabitPastTheLimitOpensThePaywall() {
        val (activity, nav) = startMain()
        for (id in 1L..4L) seedHabit(id, "Habit $id")
        nav.navigate(R.id.habitEditorFragment, bundleOf("payload" to EditorPayload(InvalidId(), InvalidId(), false), "position" to 0, "destinationId" to R.id.daysFragment))
        idle()
        val editor = shownFragment(activity)
        waitUntil { editorViewModel(editor).remindersLiveData.value != null }
        shown(activity).findViewById<EditText>(R.id.text_view)!!.setText("Habit 5")
        idle()
        touch(LayoutMenuSaveBinding.bind(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menuSave).actionView!!).saveButton)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InsideTutorialSubsActivity::class.java.name, started.component?.className)
        assertEquals("Habit Limit Custom", started.getStringExtra("source"))
        assertEquals(R.id.habitEditorFragment, nav.currentDestination?.id)
        assertEquals(4L, count("SELECT COUNT(*) FROM habits"))
        assertFalse(PreferenceStore(app).readFlag())
    }
}
