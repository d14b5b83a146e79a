/*
 * Reacts to directions emitted by the view model's switchedFlow. One direction opens the paywall
 * through the injected launcher. Another navigates to the paywall destination. A third sets up
 * analytics trackers and then navigates to the days screen with the records it carries. Both
 * navigating branches remove the splash screen from the back stack.
 */
package com.brivirel.productive.ui.screens.splash

import legal.LegalModule
import app.legal3.AnalyticsTrackersSetup
import app.navigation.navigateWithDirections
import app.paywall.PaywallLauncher
import app.tracking.setupTrackers
import app.util4.ActionSplashToDays
import app.util4.SplashFragmentArgs
import app.viewmodel.SplashViewModel
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.base.BaseFragment
import oracle2.SettingsSource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import android.os.Bundle
import android.view.View

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    /**
     * The view model is looked up by its named qualifier and gets args.source. Both
     * delegates are lazy, so args is read only when the view model is first created in
     * onViewCreated.
     */
    private val splashViewModel: SplashViewModel by viewModel(named("splashViewModel")) {
        parametersOf(args.source)
    }
    private val args: SplashFragmentArgs by navArgs()
    private val subscriptions: PaywallLauncher by inject()
    private val legal: LegalModule by inject()
    private val getOracleSettingsUseCase: SettingsSource by inject()
    private val trackerInitializer: AnalyticsTrackersSetup by inject()

    private fun handleViewModelEvent(viewModelEvent: SplashViewModel.SplashDirection) {
        // The splash screen is removed from the back stack when leaving it
        val defaultOptions = navOptions {
            popUpTo(R.id.splashFragment) {
                inclusive = true
            }
        }
        // The branches are checked in order, and any other direction is ignored. SplashDone only
        // asks the launcher to open the paywall with a fixed source label; no navigation call
        // happens on this branch.
        if (viewModelEvent is SplashViewModel.SplashDirection.SplashDone) {
            subscriptions.openPaywall("Inside Tutorial After Splash")
        } else if (viewModelEvent is SplashViewModel.SplashDirection.SplashIdle) {
            findNavController().navigateWithDirections(ActionOnlyNavDirections(R.id.action_splash_idle_to_paywall), defaultOptions)
        } else if (viewModelEvent is SplashViewModel.SplashDirection.SplashOpenRecords) {
            // The trackers are set up with the activity as the receiver of setupTrackers. This
            // happens only on this branch, and before navigating.
            with(requireActivity()) {
                setupTrackers(legal, getOracleSettingsUseCase, trackerInitializer)
            }
            // The records carried by the event become the navigation argument of the days
            // destination.
            findNavController().navigateWithDirections(ActionSplashToDays(viewModelEvent.records), defaultOptions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // events are handled only while a view exists.
        splashViewModel.switchedFlow.observe(viewLifecycleOwner) {
            handleViewModelEvent(it)
        }
    }
}
