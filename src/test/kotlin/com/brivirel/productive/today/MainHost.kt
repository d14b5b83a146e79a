package com.brivirel.productive.today

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.data.habit.ChangeResult
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.HabitVersionScheduler
import app.proposal.ProposalsController
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/** MainActivity on the app's graph, as the app starts it (through [main], which a test may keep to drive its lifecycle). */
internal fun startMain(main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): Pair<MainActivity, NavController> {
    val activity = main.setup().get()
    val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    return activity to nav
}

/** The screen shown. */
internal fun shownFragment(activity: MainActivity) = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
    .childFragmentManager.primaryNavigationFragment!!

/** Today's page in the shown Today screen's pager. */
internal fun todaysPage(activity: MainActivity) = shownFragment(activity).childFragmentManager.fragments
    .filterIsInstance<RecordsPageFragment>().firstOrNull { it.requireArguments().getSerializable("date") == LocalDate.now() }

/** The dialog shown over the screen. */
internal fun shownDialog(activity: MainActivity) =
    (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.last() as DialogFragment)

/** The view of the screen shown. */
internal fun shown(activity: MainActivity) = shownFragment(activity).requireView()

internal fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

/** Idles the main looper until [done] holds; fails when it does not within [millis] (twenty seconds leaves a loaded CI machine time). */
internal fun waitUntil(millis: Long = 20_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(5)
    } while (System.currentTimeMillis() < deadline)
    throw AssertionError("not done within $millis ms: ${done.javaClass.name}")
}

/**
 * Waits out a minute's last quarter, so that a reminder due this minute is still due when its publisher runs
 * (on a loaded machine too).
 */
internal fun waitOutTheMinutesLastQuarter() = LocalTime.now().second.let { if (it > 45) Thread.sleep((61 - it) * 1000L) }

/** Moves a finger through the window from the middle of [view] by [dx], [dy] pixels (both 0: a tap), then idles. */
internal fun touch(view: View, dx: Float = 0f, dy: Float = 0f) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    for (step in 1..10) view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    idle()
}

/**
 * The soft keyboard's action key pressed in [field], focused with its keyboard up: the editor action the field asks for,
 * or, where it asks for none (a multi-line field), a line break typed, as keyboards do.
 */
internal fun pressKeyboardAction(field: EditText) {
    field.requestFocus()
    field.context.getSystemService(InputMethodManager::class.java)!!.showSoftInput(field, 0)
    val info = EditorInfo()
    val connection = field.onCreateInputConnection(info)!!
    if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) connection.commitText("\n", 1)
    else connection.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs [block] with every IO thread held busy, so that work it launches on IO starts only after it (as on a loaded device). */
internal fun withIoThreadsBusy(block: () -> Unit) {
    val busy = CountDownLatch(1)
    repeat(maxOf(64, Runtime.getRuntime().availableProcessors())) { CoroutineScope(Dispatchers.IO).launch { busy.await() } }
    try { block() } finally { busy.countDown() }
}

/** Whether the soft keyboard shows. */
internal fun keyboardShown(view: View) = shadowOf(view.context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible

/**
 * The proposals controller picks [proposal] while Today shows, and Today's proposals view model takes it to its
 * action; gives the controller's locks once [nav] shows [destination].
 */
internal fun pickOnToday(nav: NavController, proposal: Proposal, destination: Int): Set<String> {
    val controller = GlobalContext.get().get<ProposalsController>()
    controller.selected.value = proposal
    waitUntil { nav.currentDestination?.id == destination }
    return controller.lock.locks
}

/** The semantics nodes of every Compose root in [view], unmerged unless [merging]. */
internal fun semanticsNodes(view: View, merging: Boolean = false): List<SemanticsNode> = (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = merging)
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { semanticsNodes(group.getChildAt(it), merging) } }.orEmpty()

/** The texts of this Compose node, joined. */
internal fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString()

/** A finger's tap (down, then up) on the Compose [node] through the window of [root]; Compose buttons are not views for [touch]. */
internal fun tapNode(root: View, node: SemanticsNode) {
    val at = node.boundsInWindow.center
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
}

/** The ids of the shown views in [row] that stand over one another (their parts a scrolled list clips off left aside). */
internal fun overlapping(row: View): List<Pair<Int, Int>> {
    val views = mutableListOf<View>()
    fun collect(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        else if (view.getGlobalVisibleRect(Rect())) views += view
    }
    collect(row)
    val bounds = views.map { view -> Rect().also { view.getGlobalVisibleRect(it) } }
    return views.indices.flatMap { i -> (i + 1 until views.size).filter { Rect.intersects(bounds[i], bounds[it]) }.map { views[i].id to views[it].id } }
}

/** Runs [block] off the main thread, where the graph's database refuses queries. */
internal fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

/** A calendar day's cell. */
internal fun dayCell(calendar: MaterialCalendarView, day: LocalDate): View = calendar.getChildAt(calendar.visibleDays().indexOf(CalendarDay.from(day)))

/** A calendar day cell's mark: the colour of its text appearance (null on an unmarked day). */
internal fun dayMark(calendar: MaterialCalendarView, day: LocalDate): Int? =
    ((dayCell(calendar, day) as TextView).text as? Spanned)
        ?.let { it.getSpans(0, it.length, TextAppearanceSpan::class.java).lastOrNull()?.textColor?.defaultColor }

/** The graph's database. */
internal fun database() = GlobalContext.get().get<DefaultDatabase>()

/** The first column of [sql]'s first row in the graph's database, read off the main thread. */
internal fun count(sql: String) = offMain { database().openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getLong(0) } }

/** A daily habit (or one of [repeat] and [repeatMask]) at [timeOfDay] (a count habit when [goal] > 0) started [daysAgo] days ago, saved with its records through the graph's data layer. */
internal fun seedHabit(id: Long, name: String, daysAgo: Long = 0, timeOfDay: TimeOfDay = TimeOfDay.MORNING, goal: Int = 0, repeat: Repeat = Repeat.DAILY,
                       repeatMask: BitMask = Repeat.Daily.EVERY.toBitMask()) = offMain {
    val db = database()
    val created = LocalDateTime.now().minusDays(daysAgo)
    val habit = HabitEntity(ValidId(id), name = NonEmptyString(name), icon = DrawableResId("ic_book"),
        color = Color(1), createdAt = created, updatedAt = created, deleted = false, alwaysFree = false)
    db.habitChangeHandler().insertHabit(habit)
    val versions = GlobalContext.get().get<HabitVersionScheduler>().updateVersions(habit, repeat, repeatMask,
        timeOfDay.toBitMask(), LocalDate.now(), goal > 0, UnitOfMeasurement.values()[0], goal, false, FiniteGoalType.COUNT, 0, false,
        ChangeResult(emptyList()), false)
    db.habitChangeHandler().insertVersions(versions.items.map { it.copy(start = created.toLocalDate().atStartOfDay()) })
    GlobalContext.get().get<HabitStatsUpdater>().updateHabitStats()
}
