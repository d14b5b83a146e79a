package com.brivirel.productive.today

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.challenge.PopupGate
import app.habit.schedule.DailyStatsCounter
import app.viewmodel.HabitFormViewModel
import app.viewmodel.PopupControllerViewModel
import com.brivirel.productive.R
import com.brivirel.productive.create.proposalsController
import com.brivirel.productive.create.show
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.congrats_popup.CongratsPopup2Fragment
import org.junit.After
import org.junit.Assert.assertEquals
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
import popups.PopupResources
import testing.DataLayer

/** J14: the streak pop-up shows the streak and closes on a touch, telling the pop-up controller. */
@RunWith(RobolectricTestRunner::class)
class CongratsPopupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun streakPopupShowsTheStreakAndClosesOnATouch() {
        val data = DataLayer(db)
        // The registrations SwitchInvoker makes: the pop-up's visibility view model is HabitFormViewModel.
        loadKoinModules(module {
            viewModel(named("popup2VisibilityViewModel")) { HabitFormViewModel(get()) }
            viewModel(named("popupControllerViewModel")) {
                PopupControllerViewModel(app, data.counter, PopupResources(arrayOf(1), arrayOf(1)), PopupGate(db.popupDao()), DailyStatsCounter(), proposalsController(app))
            }
        })
        val popup = show(CongratsPopup2Fragment(), bundleOf("date" to LocalDate.now(), "streak" to 5, "animate" to false))
        val view = popup.requireView()
        assertEquals(app.resources.getQuantityString(R.plurals.streak_days, 5, 5), view.findViewById<TextView>(R.id.tvSubtitle)!!.text.toString())

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, popup.isAdded)
    }
}
