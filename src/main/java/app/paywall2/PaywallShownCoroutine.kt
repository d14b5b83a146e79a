/*
 * Sends the paywall_shown event. It first updates the display count and the first-paywall flag on
 * the view model, then sends trigger, is_first_paywall and paywall_type through the view model's
 * EventHandler.
 */
package app.paywall2

import app.codec.tertiary.PicoEventParam
import app.codec.tertiary.PicoEventParams
import app.codec.tertiary.PicoEventParamsFactory
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator
import com.dormevan.pico.domain.entities.PicoEvent

class PaywallShownCoroutine(private val viewModel: BaseSubsViewModel<DefaultConfigurator>) {
    internal suspend fun run() {
        // Must finish before isFirstPaywall is read below, so the event reports the value for this
        // display rather than the previous one.
        viewModel.updateFirstPaywallFlag()
        val eventHandler = viewModel.subscriptionManager;
        val isFirstPaywall = viewModel.isFirstPaywall;
        val trigger = viewModel.configurator.trigger;
        val extraParams = PicoEventParamsFactory.create(
            PicoEventParam.of("paywall_type", viewModel.getPaywallType())
        )
        val params = PicoEventParams()
        params.putString("trigger", trigger)
        params.putBoolean("is_first_paywall", isFirstPaywall)
        eventHandler.sendEvent(
            PicoEvent.createEvent(
                "paywall_shown",
                params.merge(extraParams)
            )
        )
    }
}
