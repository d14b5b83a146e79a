/*
 * Base for paywall view models. It reads a configurator from the screen arguments and exposes
 * products, purchase and error streams through LiveData. Its services are resolved lazily from the
 * Koin global context. The coroutine helpers in this package fill the mutable LiveData fields and
 * read the services and flags held here. isFirstPaywall stays false until updateFirstPaywallFlag
 * runs, which onShown starts, and purchase tracking reads the flag as it stands at that moment.
 */
package app.paywall2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.edit
import com.brivirel.sos.core.ui.viewmodel.OfferViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bootstrap.ProviderHolder
import app.billing.PurchaseServiceWithState
import androidx.lifecycle.viewModelScope
import app.install.InstallInfo
import app.config.strings.PreferenceStore
import app.install.InstallStore
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator
import com.dormevan.monopoly.product.ProductDetails
import events.EventHandler
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

abstract class BaseSubsViewModel<T : DefaultConfigurator>(
    args: Bundle?, application: Application,
) : OfferViewModel(application) {

    /**
     * Read-only view of purchaseEvent. A successful purchase sets Unit on the mutable field.
     */
    val purchaseEvents: LiveData<Unit>
        get() = purchaseEvent

    val purchaseEvent = MutableLiveData<Unit>()

    val products: LiveData<List<ProductDetails>>
        get() = productsLiveData

    val productsLiveData = MutableLiveData<List<ProductDetails>>()

    val errors: LiveData<Throwable>
        get() = errorLiveData

    val errorLiveData = MutableLiveData<Throwable>()

    var isPurchased = false
    val storage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<PreferenceStore>()
    }

    val subscriptionManager by lazy { GlobalContext.get().get<EventHandler>() }

    val paywallChecker by lazy { GlobalContext.get().get<InstallStore>() }

    var isFirstPaywall = false

    val adsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<ProviderHolder>()
    }

    /**
     * A null Bundle is replaced by an empty one, so a missing "CONFIGURATOR" entry in either case
     * makes construction fail with IllegalArgumentException from requireNotNull.
     */
    @Suppress("UNCHECKED_CAST")
    val configurator: T = requireNotNull((args ?: Bundle()).getParcelable<Parcelable>("CONFIGURATOR")) as T

    private val preferences = application.getSharedPreferences("BaseSubsViewModelPrefs", Context.MODE_PRIVATE)

    val productRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<PurchaseServiceWithState>()
    }

    /**
     * Increments the stored display count before reading it back, so isFirstPaywall is true only
     * on the first counted display of an install whose isInstalledBeforeBSP is false. Example: the
     * count goes from 0 to 1 with isInstalledBeforeBSP false, so the flag is true. The next call
     * makes the count 2, so the flag is false.
     */
    internal suspend fun updateFirstPaywallFlag() {
        preferences.edit {
            putInt(
                "paywall_displayed_count",
                preferences.getInt("paywall_displayed_count", 0) + 1
            )
        }
        val info = paywallChecker.getInstallInfo() as InstallInfo
        isFirstPaywall =
            !info.isInstalledBeforeBSP && preferences.getInt("paywall_displayed_count", 0) == 1
    }

    abstract fun getPaywallType(): String

    /**
     * The paywall's screen id (PaywallScreen.screenId).
     */
    abstract val screenKey: String

    /**
     * Set by paywalls that send no paywall_dismissed event.
     */
    open val dismissEventDisabled: Boolean = false

    val eventHandler: EventHandler
        get() = subscriptionManager

    val preferenceStore: PreferenceStore
        get() = storage

    /**
     * Sends paywall_shown (and counts the display) in the view model's scope.
     */
    fun onShown() {
        // This lets PaywallShownCoroutine take the model as
        // BaseSubsViewModel<DefaultConfigurator>, since T is bounded by DefaultConfigurator.
        @Suppress("UNCHECKED_CAST")
        val model = this as BaseSubsViewModel<DefaultConfigurator>
        viewModelScope.launch { PaywallShownCoroutine(model).run() }
    }

    fun onTutorialShown() = markTutorialShown()

    /**
     * Called once the error dialog is dismissed. The error stays: the screen's observer (showError)
     * takes only an error, so a null posted here would reach it and end the app.
     */
    fun reset() {
    }

    /**
     * Open so subclasses can react to the loaded list. An override that skips super leaves
     * products without the new list.
     */
    open fun onProductsLoaded(products: List<ProductDetails>) {
        productsLiveData.value = products
    }

    open fun markTutorialShown() {
        // The tutorial flag is written only for an enabled configurator. Otherwise the call does
        // nothing.
        if (configurator.enabled) {
            storage.preferences.edit {
                putBoolean("subs.inside_tutorial.shown", true)
            }
        }
    }
}
