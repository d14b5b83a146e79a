package com.brivirel.productive.ui.screens.onboarding

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.navigation.NavController
import com.brivirel.productive.databinding.FragmentOnboardingCreateBinding
import com.brivirel.productive.today.shownDialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import app.data.query.HabitDao
import com.brivirel.productive.R
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.strings2.HolderBase
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.keyboardShown
import com.brivirel.productive.today.pressKeyboardAction

/**
 * In MainActivity and DefaultApp's graph: the first habit picked (water) is set up on its screen, under its name,
 * whose steps run to the goal; submitted, it asks for the notification permission, and once asked,
 * the habit is saved in the graph's database with its count goal and the building screen follows; then
 * Today lists the habit. A goal above the preset's first brings the suggestion of the smaller one.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingCreateTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Water picked, its goal typed in ([goal], else the preset's) and submitted; with notifications off ([allowed]
     * false) the notification permission is asked first.
     */
    private fun submitWater(goal: String? = null, allowed: Boolean = false): Pair<MainActivity, NavController> {
        val (activity, nav) = startApp()
        shadowOf(activity.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(allowed)
        nav.navigate(R.id.onboardingChooseFragment)
        // The choice's options become tappable at its second step.
        frames(activity) { shown(activity).findViewById<View>(R.id.id_7f0a02ac)?.hasOnClickListeners() == true }
        shown(activity).findViewById<View>(R.id.id_7f0a02ac)!!.performClick()
        // The submit button takes its lambda once the steps reach step 3.
        val submit = { shown(activity).findViewById<View>(R.id.id_7f0a029f) }
        frames(activity) { nav.currentDestination?.id == R.id.onboarding_create && submit()?.hasOnClickListeners() == true }
        assertEquals(R.id.onboarding_create_step_3, shown(activity).findViewById<MotionLayout>(R.id.id_7f0a02a3)!!.currentState)
        // Its header is the name the picked option shows.
        assertEquals(activity.getString(R.string.onboarding_choose_water), FragmentOnboardingCreateBinding.bind(shown(activity)).subtitleText.text.toString())
        goal?.let {
            val field = FragmentOnboardingCreateBinding.bind(shown(activity)).nameInput
            field.setText(it)
            // The keyboard's action key is the goal's Done, which closes the keyboard.
            pressKeyboardAction(field)
            assertEquals(it to false, field.text.toString() to keyboardShown(field))
        }

        assertTrue((submit() as TextView).text.isNotBlank())
        touch(submit()!!)
        if (allowed) return activity to nav
        frames(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity to nav
    }

    /** The habit saved (Room refuses queries on the main thread, which the test runs on). */
    private fun savedHabit() = Executors.newSingleThreadExecutor().submit<CompositeHabit> { GlobalContext.get().get<HabitDao>().getCompositeHabits().single() }.get()

    @Test
    fun firstHabitIsSetUpAndSaved() {
        val (activity, nav) = submitWater()
        frames(activity) { nav.currentDestination?.id == R.id.onboardingBuildingFragment }
        assertEquals(R.id.onboardingBuildingFragment, nav.currentDestination?.id)
        val habit = savedHabit()
        // The water preset's count goal (its unit from the seeded preset units) holds the goal set up.
        assertEquals(listOf(ValidId(5), true, 5, UnitOfMeasurement.GLASS),
            habit.versions.single().let { listOf(habit.habit.presetId, it.withGoal, it.goal, it.unitOfMeasurement) })

        // After the building screen (and its offer, the LTO spot's), Today lists the habit.
        playBuilding(activity)
        assertEquals("LTO_After_Building", closeOffer(activity).getStringExtra("source"))
        frames(activity) { nav.currentDestination?.id == R.id.daysFragment && todaysRows(activity).any { it is RecordItem } }
        val rows = todaysRows(activity)
        assertEquals(habit.habit.name.v, rows.filterIsInstance<RecordItem>().single().habitName)
    }

    /**
     * A goal above the preset's: the suggestion offers the smaller one; declined, the habit is saved with the goal typed
     * in. Notifications are allowed, so the submit goes on without asking.
     */
    @Test
    fun aHigherGoalIsOfferedTheSmallerOneAndKeptWhenDeclined() {
        val (activity, nav) = submitWater("8", allowed = true)
        frames(activity) { nav.currentDestination?.id == R.id.suggestionFragment }
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
        val offer = shownDialog(activity).requireView()
        offer.findViewById<View>(R.id.primaryButton)!!.performClick()
        // Its exit runs before it hands on the answer; the dialog's own window is drawn here.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        frames(activity) { offer.draw(frame); nav.currentDestination?.id == R.id.onboardingBuildingFragment }
        assertEquals(8, savedHabit().versions.single().goal)
    }

    /** Today's page shown: its list and its swipe tutorial's view model (activity-scoped, shared by the pages). */
    private fun todaysPage(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty()
        .filterIsInstance<RecordsBaseFragment<*>>().firstOrNull { it.view?.isLaidOut == true }

    private fun todaysRows(activity: MainActivity) = todaysPage(activity)?.view?.let { page ->
        generateSequence(listOf(page)) { views -> views.flatMap { v -> (v as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().firstOrNull() }?.let { (it.adapter as HolderBase).currentItems }.orEmpty()
}
