package app.paywall2

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.p0_2
import androidx.lifecycle.u0_2
import app.codec.tertiary.PicoEventParams
import app.codec.tertiary.eventParam
import app.codec.tertiary.eventParamsOf
import app.config.strings.PreferenceStore
import app.data.JavaFieldHolder
import app.data.challenge.DeferredAction
import app.functions.HabitActionMapper
import app.paywall.PaywallScreen
import app.paywall.webui.WebUiPaywallViewModel
import app.session.SessionTracker
import base.LifecycleOwnerRef
import com.brivirel.productive.R
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator
import com.dormevan.pico.domain.entities.PicoEvent
import pico.createEvent
import qualifier.KoinQualifier
import reminder.notification.ReminderNotifier
import scope.FragmentScopeProvider
import tracking.sendEvent

@Suppress("DEPRECATION")
abstract class PaywallActivity<T : BaseSubsViewModel<out DefaultConfigurator>> : LifecycleOwnerRef() {

    var subscription: nf.f_2? = null

    abstract fun initView()

    abstract val viewModel: WebUiPaywallViewModel

    /**
     * Resolved from the scope on first access, not when the activity is constructed.
     */
    val preferenceStore: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentScopeProvider.scopeOf(this).get(null, PreferenceStore::class, null)
    }

    val notificationRepo: SessionTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentScopeProvider.scopeOf(this).get(null, SessionTracker::class, null)
    }

    protected val subsManager: ReminderNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentScopeProvider.scopeOf(this).get(null, ReminderNotifier::class, KoinQualifier("subs-manager"))
    }

    fun showError(error: Throwable) {
        // Dismissing the dialog, by OK or otherwise, resets the view model.
        AlertDialog.Builder(this).setTitle(R.string.common_error)
            .setMessage(error.localizedMessage)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { viewModel.reset() }
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back press goes through dismissPaywall so it also sends the dismissed event.
        dismissPaywall()
    }

    fun dismissPaywall() {
        finish()
        val model = viewModel
        // When the view model disables the dismissed event, nothing is sent, but finish() has
        // already run.
        if (!model.dismissEventDisabled) {
            val eventHandler = model.eventHandler
            val isFirstPaywall = model.isFirstPaywall
            val trigger = model.configurator.trigger
            val extraParams = eventParamsOf(eventParam("paywall_type", model.paywallType))
            val params = PicoEventParams()
            params.putString("trigger", trigger)
            params.putBoolean("is_first_paywall", isFirstPaywall)
            eventHandler.sendEvent(PicoEvent.createEvent("paywall_dismissed", params.merge(extraParams)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.errors.e(this, ::showError)
        viewModel.products.e(
            this,
        ) { }

        // Any non-null purchase event closes the paywall.
        viewModel.purchaseEvents.e(
            this,
        ) { e ->
            if (e != null) finish()
        }

        initView()

        val model = viewModel
        if (model.screenKey == PaywallScreen.LTO_HABIT.screenId) {
            model.preferenceStore.preferences.edit().putBoolean("subs.firsthabit.shown", true).apply()
        }

        // Only on first creation, so recreating the activity after a configuration change does not
        // report the paywall as shown again.
        if (savedInstanceState == null) {
            viewModel.onShown()
        }
        // Reset it, just in case
        unsubscribe()
        // Disposing first keeps at most one notification subscription alive.
        subcribeNotificationChanged()
    }

    override fun onDestroy() {
        viewModel.onTutorialShown()
        super.onDestroy()
        unsubscribe()
    }

    override fun onPause() {
        val model = viewModel
        val configurator = model.configurator
        // These flags are written on every pause, not only the first; apply() persists them
        // asynchronously.
        if (configurator.isFirstStart) {
            model.preferenceStore.preferences.edit().putBoolean("subs.firststart.shown", true).apply()
        }
        if (configurator.persistsShownFlag) {
            model.preferenceStore.setShownFlag(true)
        }
        super.onPause()
    }

    private fun subcribeNotificationChanged() {
        // Subscribes only when the subs.postnotification preference is true; otherwise
        // subscription stays null.
        if (preferenceStore.preferences.getBoolean("subs.postnotification", false)) {
            val source = pf.f_2(notificationRepo.isSessionStarted, HabitActionMapper(5))
            val observer = nf.f_2(JavaFieldHolder(this, 6), lf.a_2.e)
            source.d(observer)
            subscription = observer
        }
    }

    private fun unsubscribe() {
        subscription?.dispose()
        subscription = null
    }

    class ViewModelFactory<T : p0_2>(private val viewModelProvider: DeferredAction) :
        u0_2() {

        /**
         * modelClass is ignored and the provider result is cast unchecked, so callers must request
         * the type the provider builds.
         */
        override fun <T : p0_2> a(modelClass: Class<T>): T {
            return viewModelProvider.invoke() as T
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
