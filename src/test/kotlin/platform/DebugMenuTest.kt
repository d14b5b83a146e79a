/*
 * Starts the main activity, puts four pointers down on its decor view with made-up touch events
 * and never lifts them, then moves the main looper's clock on three seconds and expects the menu
 * activity among the started intents. The test builds that activity from the recorded intent and
 * reads its Compose semantics tree as text. It then switches the overlay host's enabledState to
 * add the developer items, and clicks the ids entry through its semantics action before reading
 * the clipboard. The gesture must be held before the clock moves on.
 */
package platform

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import brimedex.Analytics
import brimedex.OverlayHost
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.today.startMain
import com.dormevan.brimedex.ui.BrimeDexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.brivirel.productive.today.semanticsNodes
import com.brivirel.productive.today.text

/**
 * Four fingers held on the app's screen for three seconds open the debug menu (the launcher's
 * overlay, which the graph's menu lays on every activity); it lists the public items, and on a
 * developer's device the developer ones too, whose ids entry copies the ids to the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    /**
     * Koin's global context is stopped after each test, so the next test's app can start its own
     * graph.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun heldFingersOpenTheMenuAndItsIdsEntryCopiesTheIds() {
        val (main, _) = startMain()
        // Both labels are read from the app's resources, so the checks follow whatever text the
        // menu shows for them.
        val ids = main.getString(2132017602)
        val developerIds = main.getString(2132017501)
        holdFingers(main, 4)
        // Runs the main looper's tasks that fall due within three seconds while all four fingers
        // are still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Robolectric records the started intent without launching it; nextStartedActivity takes
        // it off that record, and the menu is built from it below.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(BrimeDexActivity::class.java.name, opened.component!!.className)

        val menu = Robolectric.buildActivity(BrimeDexActivity::class.java, opened).setup().get()
        // texts joins every node's text, so each check is a substring test over the whole screen.
        waitUntil { ids in texts(menu) }
        assertTrue(ids in texts(menu))
        assertFalse("Experiments (local)" in texts(menu))

        // A developer's device ("spooner") sees the developer items too.
        (GlobalContext.get().get<Analytics>() as OverlayHost).enabledState.value = true
        waitUntil { developerIds in texts(menu) }
        assertTrue("Experiments (local)" in texts(menu))
        assertTrue("Security" in texts(menu)) // the security provider's update, which the app's start runs
        // Runs the entry's click action directly instead of touching it; the !! fails the test if
        // the node has no action.
        nodes(menu).first { developerIds in it.text() }.config[SemanticsActions.OnClick].action!!.invoke()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitUntil { clipboard.primaryClip != null }
        // The copied text only needs to contain persistent_id somewhere.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("persistent_id"))
    }

    /**
     * Dispatches count events, one for each added finger, each carrying all fingers down so far.
     * For count 4 that is ACTION_DOWN with one pointer, then ACTION_POINTER_DOWN with 2, 3 and 4
     * pointers. No up event follows, so the fingers stay held while the test moves the clock on.
     */
    private fun holdFingers(activity: Activity, count: Int) {
        val time = SystemClock.uptimeMillis()
        val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it } }
        // Fingers sit 50 px apart on one row: x = 100, 150, 200, 250 for four.
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = 100f + 50 * it; y = 300f } }
        for (down in 1..count) {
            // The new pointer's index goes into the action's index bits: for down = 3 that is
            // ACTION_POINTER_DOWN (5) or (2 shl 8), which is 0x205.
            val action = if (down == 1) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_POINTER_DOWN or ((down - 1) shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
            // All events share one down and event time, and pointerCount = down uses only the
            // first down entries of both arrays.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, down, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
    }

    /**
     * Only merged nodes that carry a click action, so an entry's text and its click are found in
     * one node.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        semanticsNodes(activity.window.decorView, merging = true).filter { SemanticsActions.OnClick in it.config }

    private fun texts(activity: Activity): String = semanticsNodes(activity.window.decorView).joinToString("\n") { it.text() }
}
