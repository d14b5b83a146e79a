package com.brivirel.productive.viewmodel

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.config.strings.PreferenceStore
import app.paywall.PaywallLauncher
import com.brivirel.productive.R
import java.util.LinkedList
import java.util.Queue

/**
 * The premium roadmap ("meet the future", MeetFutureFragment): the popups and texts its animation
 * shows, taken one at a time, and the paywall its premium and end buttons open. Written from the
 * fragment, its only caller.
 */
class MeetFutureViewModel(
    application: Application,
    private val paywallLauncher: PaywallLauncher,
    private val preferenceStore: PreferenceStore
) : AndroidViewModel(application) {

    /**
     * One roadmap popup: where it stands ([slot]: odd and even slots sit at two heights), what it
     * shows, and the animation frame at which it appears.
     */
    class Popup(
        private val slot: Int,
        @DrawableRes private val icon: Int,
        private val caption: CharSequence,
        private val body: CharSequence,
        private val stopFrame: Int
    ) {
        fun slot() = slot
        fun icon() = icon
        fun caption() = caption
        fun body() = body
        fun stopFrame() = stopFrame
    }

    private val popups: Queue<Popup> = LinkedList(
        listOf(
            Popup(1, R.drawable.ic_check, application.getText(R.string.productive_meet_popup1_caption), application.getText(R.string.productive_meet_popup1_body), 90),
            Popup(2, R.drawable.ic_alarm_clock, application.getText(R.string.productive_meet_popup2_caption), application.getText(R.string.productive_meet_popup2_body), 150),
            Popup(3, R.drawable.ic_confetti, application.getText(R.string.productive_meet_popup3_caption), application.getText(R.string.productive_meet_popup3_body), 210),
            Popup(4, R.drawable.ic_book, application.getText(R.string.productive_meet_popup4_caption), application.getText(R.string.productive_meet_popup4_body), 270)
        )
    )
    private val texts: Queue<CharSequence> = LinkedList(
        listOf(R.string.productive_meet_text13_1, R.string.productive_meet_text13_2, R.string.productive_meet_text13_3)
            .map { application.getText(it) }
    )

    /** The popups not shown yet, in their order; the fragment takes one per step. */
    fun popupQueue(): Queue<Popup> = popups

    /** The texts not shown yet; the last one is shown largest. */
    fun textQueue(): Queue<CharSequence> = texts

    /** The premium button and the end button open the paywall, [source] naming the button. */
    fun trackClick(source: String) {
        paywallLauncher.openPaywall(source)
    }

    /** The roadmap closes once the user is premium (a purchase from its paywall). */
    fun dismissEvent(): LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(preferenceStore.observeValue()) { if (it) value = it }
    }
}
