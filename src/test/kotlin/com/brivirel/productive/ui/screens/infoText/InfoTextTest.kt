package com.brivirel.productive.ui.screens.infoText

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.brivirel.productive.R
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.databinding.FragmentChallengeBinding
import com.brivirel.productive.databinding.FragmentInfoTextBinding
import com.brivirel.productive.today.shown
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.touch
import com.brivirel.productive.ui.screens.challenges.openChallenge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From MainActivity: a challenge's info button (on its detail, opened from the drawer's list) shows its name and
 * its text from the database; the close button closes it. */
@RunWith(RobolectricTestRunner::class)
class InfoTextTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun challengeInfoText() {
        val (activity, nav) = openChallenge(21, joined = false)
        val challenge = FragmentChallengeBinding.bind(shown(activity))
        waitUntil { challenge.addNoteButton.isShown && challenge.addNoteButton.width > 0 }
        // A challenge not started has no toolbar menu.
        assertEquals(0, activity.binding.toolbar.menu.size())
        touch(challenge.addNoteButton)
        waitUntil { nav.currentDestination?.id == R.id.infoTextFragment }
        val fragment = shownDialog(activity) as InfoTextFragment
        val title = { fragment.requireDialog().findViewById<TextView>(R.id.id_7f0a015b)!!.text.toString() }
        waitUntil { title().isNotEmpty() }

        assertEquals(activity.getString(R.string.challenge), title())
        // Preset 1's text in the bundled database (infoText 14, contentId 1, type 1).
        assertEquals(activity.getString(R.string.string_7f1401c8),
            fragment.requireDialog().findViewById<TextView>(R.id.id_7f0a0406)!!.text.toString())

        // Its close button: the exit transition, then the dialog goes (the test draws the frames Robolectric does not).
        val layout = FragmentInfoTextBinding.bind(fragment.requireView())
        touch(layout.iconView)
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil { layout.contentLayout.draw(frame); nav.currentDestination?.id == R.id.challengeDayFragment }
        assertEquals(R.id.challengeDayFragment, nav.currentDestination?.id)
        assertEquals(false, fragment.isAdded)
    }
}
