/*
 * Builds an Am4 config in code and installs it in Am4Core before any push. The config holds one
 * campaign, targeted by a spot rule, whose alert's positive button opens a URL. The test then
 * sends push-click broadcasts to Am4PushClickReceiver and reads, in turn, the activities
 * Robolectric records as started. A spot the campaign does not target starts only MainActivity.
 * The targeted spot also starts InAppActionActivity, which the test builds by hand to reach its
 * AlertDialog, press Join and check the view intent and that the screen finishes.
 */
package platform

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.brivirel.am4.Am4Core
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.Button
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.core.model.Targeting
import com.brivirel.am4.core.model.Value
import com.brivirel.am4.core.model.rule.AnyRule
import com.brivirel.am4.core.model.rule.Comparation
import com.brivirel.am4.core.model.rule.Relation
import com.brivirel.am4.core.model.rule.RuleType
import com.brivirel.am4.core.model.rule.SpotRule
import com.brivirel.am4.push.Am4PushClickReceiver
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.touch
import com.brivirel.productive.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The default application runs, so Am4Core and the receiver work as in the app.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCampaignWhoseSpotRuleMatchesShowsItsAlertAndItsButtonOpensItsLink() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The one AnyRule is the condition of the variant, the group and both actions, so the
        // targeting's spot rule is the only condition the two pushes differ on.
        val always = AnyRule(RuleType.ANY)
        // The Join button's only action, carrying the URL that the final checks expect in the view
        // intent.
        val join = OpenUrlAction("open", ActionType.OPEN_URL, always, "https://example.com/challenge")
        // Title, message and two buttons, each a list of Values; the CANCEL-styled Later button
        // has no actions.
        val alert = AlertAction(
            "alert", ActionType.ALERT, always, AlertAction.PreferredStyle.ALERT,
            listOf(Value(null, "A new challenge")), listOf(Value(null, "Seven days of morning walks")),
            listOf(
                Button(listOf(Value(null, "Later")), Button.ButtonStyle.CANCEL, emptyList()),
                Button(listOf(Value(null, "Join")), Button.ButtonStyle.DEFAULT, listOf(join)),
            ),
        )
        // Compares GREATER_OR_EQUAL against 1 for the spot challenge_push with Relation.SESSION;
        // one broadcast of that spot is enough to satisfy it, while habits_push leaves it
        // unmatched.
        val reachedOnce = SpotRule(RuleType.SPOT, Comparation.GREATER_OR_EQUAL, true, listOf("challenge_push"), 1, Relation.SESSION)
        val campaign = Campaign("challenge", "Challenge", emptyList(), listOf(Targeting(reachedOnce)), listOf(ActionGroup("group", always, listOf(alert))))
        // Installed before the first broadcast, so both pushes are judged against this config.
        Am4Core.instance.updateConfig(Config("config", emptyList(), null, listOf(GroupVariant("variant", always, listOf(campaign)))))

        // A push of a spot that the campaign does not target opens only the app, with the push's extras.
        app.sendBroadcast(Intent(app, Am4PushClickReceiver::class.java).putExtra("spot", "habits_push"))
        // Lets the receiver's pending work finish before the started activities are read.
        idle()
        val launched = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name to "habits_push", launched.component?.className to launched.getStringExtra("spot"))
        // Nothing else was recorded, so the untargeted push started MainActivity alone and no
        // alert.
        assertNull(shadowOf(app).nextStartedActivity)

        // The campaign's spot opens the app, then the campaign's alert over it (the last started comes first).
        app.sendBroadcast(Intent(app, Am4PushClickReceiver::class.java).putExtra("spot", "challenge_push"))
        idle()
        // The alert's screen is read first and MainActivity after it, in that order.
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(InAppActionActivity::class.java.name, shown.component?.className)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // A recorded intent is not launched, so the activity is built with it to receive its
        // extras; the controller is kept to end its lifecycle at the end.
        val screen = Robolectric.buildActivity(InAppActionActivity::class.java, shown).setup()
        idle()
        // The alert is the latest dialog shown; the cast fails the test if it is not an AppCompat
        // AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A missing view yields the text "null", so the assertion fails with a readable value.
        assertEquals("A new challenge", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertEquals("Seven days of morning walks", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // The CANCEL-styled button maps to the negative button, and the DEFAULT-styled Join to the
        // positive one pressed below.
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())

        // Its Join button opens the campaign's link and closes the message.
        touch(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // Pressing Join records one more started intent: a view of the campaign's URL.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/challenge", opened.dataString)
        // The press also finishes the message's screen.
        assertTrue(screen.get().isFinishing)
        // Ends the screen's lifecycle, so no activity is left open for the next test.
        screen.pause().stop().destroy()
    }
}
