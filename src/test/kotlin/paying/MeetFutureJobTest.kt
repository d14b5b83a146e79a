package paying

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.airbnb.lottie.LottieAnimationView
import com.brivirel.productive.R
import com.brivirel.productive.create.show
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.meetFuture.MeetFutureFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium roadmap (its view model from the app's graph) walks its steps, a tap at each pause, and its end button opens the paywall. */
@RunWith(RobolectricTestRunner::class)
class MeetFutureJobTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theRoadmapShowsEveryPopupAndItsEndOpensThePaywall() {
        val fragment = show(MeetFutureFragment(), null)
        val layout = fragment.requireView() as MotionLayout
        val button = layout.findViewById<Button>(R.id.actionButton)!!
        val captions = mutableListOf<CharSequence>()
        val go = fragment.getString(R.string.productive_meet_cta_go)
        // The sandbox draws no frames by itself: MotionLayout moves on, by the real clock, when drawn; Lottie by the looper's clock.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            layout.draw(frame)
            // The sandbox leaves the window's views unshown, so Lottie waits to be shown before it plays; a device shows them here.
            for (id in listOf(R.id.secondAnimationView, R.id.animationView)) layout.findViewById<LottieAnimationView>(id)!!
                .takeIf { it.drawable?.isVisible == false }?.onVisibilityAggregated(true)
            val caption = layout.findViewById<TextView>(R.id.captionText)!!.text
            if (caption.isNotEmpty() && caption != captions.lastOrNull()) captions += caption
            if (button.text != go && button.hasOnClickListeners()) button.performClick() // the user taps on at each pause
            layout.currentState == R.id.onboardEnd && button.text == go
        }

        assertEquals("stopped at ${layout.currentState}", listOf("Week 1", "Week 3", "Month 2", "Month 3"), captions.map { it.toString() })
        assertEquals(fragment.getString(R.string.productive_meet_text13_3), layout.findViewById<TextView>(R.id.footerText)!!.text.toString())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(WebUiPaywallActivity::class.java.name, started.component?.className)
        assertEquals("Roadmap_End", started.getStringExtra("source"))
    }
}
