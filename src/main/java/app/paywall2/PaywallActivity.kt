/*
 * Base paywall screen that connects a subclass's view model to the activity lifecycle. It shows
 * errors in a dialog, closes on any non-null purchase event, and saves "shown" flags to
 * preferences. When the user backs out and the view model allows it, it sends a
 * "paywall_dismissed" analytics event. Subclasses supply the view model and initView, which
 * onCreate calls after the observers are registered. An optional Rx subscription to session state
 * is started in onCreate and disposed in onDestroy.
 */
package app.paywall2

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.brivirel.sos.core.ui.activity.BaseActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.codec.tertiary.PicoEventParam
import app.codec.tertiary.PicoEventParams
import app.codec.tertiary.PicoEventParamsFactory
import app.config.strings.PreferenceStore
import app.data.JavaFieldHolder
import app.functions.HabitActionMapper
import app.paywall.PaywallScreen
import app.session.SessionTracker
import com.brivirel.productive.R
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator
import com.dormevan.pico.domain.entities.PicoEvent
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import reminder.notification.ReminderNotifier

@Suppress("DEPRECATION")
abstract class PaywallActivity<T : BaseSubsViewModel<out DefaultConfigurator>> : BaseActivity<T>() {

    /**
     * Null when no subscription is active, so unsubscribe can safely run more than once.
     */
    var subscription: Disposable? = null

    abstract fun initView()

    abstract val viewModel: T

    /**
     * Resolved from Koin on first access; SYNCHRONIZED mode makes concurrent first reads
     * initialize only once.
     */
    val preferenceStore: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PreferenceStore>()
    }

    val notificationRepo: SessionTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionTracker>()
    }

    val subsManager: ReminderNotifier<*> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ReminderNotifier<*>>(named("subs-manager"))
    }

    /**
     * Dismissing the dialog in any way resets the view model, which clears its error state.
     */
    fun showError(error: Throwable) {
        AlertDialog.Builder(this).setTitle(R.string.common_error)
            .setMessage(error.localizedMessage)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { viewModel.reset() }
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        dismissPaywall()
    }

    /**
     * The event carries the trigger, the first-paywall flag and the paywall type, merged into one
     * parameter set.
     */
    fun dismissPaywall() {
        finish()
        val model = viewModel
        if (!model.dismissEventDisabled) {
            val eventHandler = model.eventHandler
            val isFirstPaywall = model.isFirstPaywall
            val trigger = model.configurator.trigger
            val extraParams = PicoEventParamsFactory.create(PicoEventParam.of("paywall_type", model.getPaywallType()))
            val params = PicoEventParams()
            params.putString("trigger", trigger)
            params.putBoolean("is_first_paywall", isFirstPaywall)
            eventHandler.sendEvent(PicoEvent.createEvent("paywall_dismissed", params.merge(extraParams)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.errors.observe(this, ::showError)
        viewModel.products.observe(
            this,
        ) { }

        viewModel.purchaseEvents.observe(
            this,
        ) { e ->
            if (e != null) finish()
        }

        initView()

        val model = viewModel
        // Records that the habit LTO paywall has been displayed as soon as this screen is created.
        if (model.screenKey == PaywallScreen.LTO_HABIT.screenId) {
            model.storage.preferences.edit().putBoolean("subs.firsthabit.shown", true).apply()
        }

        // Bundle is null only on a fresh creation, so onShown is not repeated after recreation.
        if (savedInstanceState == null) {
            viewModel.onShown()
        }
        // Reset it, just in case
        unsubscribe()
        subcribeNotificationChanged()
    }

    override fun onDestroy() {
        // The view model is notified before super.onDestroy, and the subscription is disposed
        // after it.
        viewModel.onTutorialShown()
        super.onDestroy()
        unsubscribe()
    }

    override fun onPause() {
        val model = viewModel
        val configurator = model.configurator
        // Written in onPause so the flags are saved even if the process is later killed before
        // onDestroy.
        if (configurator.isFirstStart) {
            model.storage.preferences.edit().putBoolean("subs.firststart.shown", true).apply()
        }
        if (configurator.persistsShownFlag) {
            model.storage.setShownFlag(true)
        }
        super.onPause()
    }

    private fun subcribeNotificationChanged() {
        // A missing key counts as false, which leaves subscription null and skips the
        // session-state stream.
        if (preferenceStore.preferences.getBoolean("subs.postnotification", false)) {
            subscription = notificationRepo.stateSubject.map(HabitActionMapper(5)::invoke)
                .subscribe(JavaFieldHolder(this, 6), Functions.ON_ERROR_MISSING)
        }
    }

    private fun unsubscribe() {
        subscription?.dispose()
        subscription = null
    }

    /**
     * The requested class is ignored and the provider's result is cast, so the provider must build
     * the type being asked for.
     */
    class ViewModelFactory<T : ViewModel>(private val viewModelProvider: () -> ViewModel) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelProvider.invoke() as T
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
