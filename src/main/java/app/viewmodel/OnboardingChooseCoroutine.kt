/*
 * Chooses where the onboarding start screen leads and whether a paywall comes first. choose reads
 * the identity once and the shortOnboarding flag to pick either the home screen or the questions
 * screen, which it fills with four string resources. It then either navigates at once and signals
 * resultState, or opens the paywall and navigates when the stored shown flag turns true.
 * BooleanPrefFlow does that filtering by wrapping each collector of its source.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.asFlow
import com.dormevan.oracle.models.IdentityToken
import kotlinx.coroutines.Dispatchers
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.prefs3.BooleanPreference
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.onboarding.ActionOnboardingStartToOnboardingQuestions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object OnboardingChooseCoroutine {

    // Passes on only the true values of the source flow.
    class BooleanPrefFlow(private val source: kotlinx.coroutines.flow.Flow<Boolean>) :
        kotlinx.coroutines.flow.Flow<Boolean> {

        /**
         * Each collection starts a fresh collection of source, so the filter keeps no state
         * between collectors.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(TrueFilterCollector(collector))
        }

        class TrueFilterCollector(
            private val emitter: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                if (value) emitter.emit(value)
            }
        }
    }

    suspend fun HabitsRemindersViewModel.choose() {
        // first() suspends until the identity is read once; a signed-in user skips the questions,
        // and so does the shortOnboarding flag.
        val isPayingUser = oracle.events.first()?.status == IdentityToken.Status.Authenticated
            || preferences.preferences.getBoolean("shortOnboarding", false)

        // The direction is built before the paywall decision so both branches below navigate to
        // the same place.
        val direction: NavDirections = when {
            isPayingUser -> ActionOnlyNavDirections(R.id.actionOnboargingStartToHome)
            else -> {
                val message = getApplication<Application>().getString(R.string.onboarding_habits_reminder_message)

                val habit2 = getApplication<Application>().getString(R.string.onboarding_questions_habit_2)
                val habit3 = getApplication<Application>().getString(R.string.onboarding_questions_habit_3)
                val habit4 = getApplication<Application>().getString(R.string.onboarding_questions_habit_4)

                ActionOnboardingStartToOnboardingQuestions(
                    message,
                    habit2,
                    habit3,
                    habit4
                )
            }
        }

        preferences.also {
            when {
                // The paywall is shown only if the user is not premium and has not seen it yet.
                // The chosen placement must also equal this exact value. Otherwise navigation happens
                // at once.
                it.readFlag()
                    || it.preferences.getBoolean("subs.inside_tutorial.shown", false)
                    || it.getStringValue() != "Inside Tutorial After Time" -> {
                    navigateTo(direction)
                    resultState.setValue(Unit)
                }
                else -> {
                    // Opening the paywall runs in its own main-thread coroutine, so this function
                    // goes on to log and watch the flag without waiting for it.
                    launch(Dispatchers.Main) { subsNavigator.openPaywall("Inside Tutorial After Time") }
                    analytics.logEvent("OB screen 4 Sub screen")
                    val flowPref: Flow<Boolean> = BooleanPreference(
                        it.preferences,
                        "subs.inside_tutorial.shown",
                        false
                    ).asFlow()
                    // collect suspends for as long as the preference flow keeps running, and
                    // navigateTo is called on every true value it delivers, not just the first.
                    BooleanPrefFlow(flowPref)
                        .collect { navigateTo(direction) }
                }
            }
        }
    }

}
