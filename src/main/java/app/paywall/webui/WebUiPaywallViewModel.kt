/*
 * Drives the web paywall: creating it starts a product load, and onProductsLoaded stores the
 * subscriptions and free-trial eligibility in one state flow. ProductsFlow turns each state value
 * into a ProductsEvent.Loaded whose JSON is keyed by the configurator's product keys, with pricing
 * from each product's first base plan. Purchases from the page go through purchase, which extracts
 * the product id and runs the subscribe flow on the main thread. Product keys are carried over
 * unchanged on each update and are matched to subscriptions by position.
 */
package app.paywall.webui

import android.app.Application
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import android.app.Activity
import app.paywall2.BaseSubsViewModel
import app.paywall2.LoadProductsDataCoroutine
import app.paywall2.SubscribeCoroutine
import com.dormevan.monopoly.product.ProductDetails
import com.dormevan.webui.entities.ProductsEvent
import callbacks2.FlagHolder
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallConfigurator
import com.dormevan.monopoly.product.SubscriptionProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.mp.KoinPlatform

/**
 * The factory of the web paywall's view model, built from the activity's extras (its CONFIGURATOR).
 */
internal fun createPaywallViewModelFactory(activity: Activity) =
  app.paywall2.PaywallActivity.ViewModelFactory<WebUiPaywallViewModel> {
    // Missing extras fall back to an empty Bundle, so construction still succeeds.
    WebUiPaywallViewModel(activity.intent.extras ?: Bundle(), activity.application)
  }

internal class WebUiPaywallViewModel(bundle: Bundle, application: Application) :
  BaseSubsViewModel<WebUiPaywallConfigurator>(bundle, application), KoinComponent {

  /**
   * Resolved on first access in onProductsLoaded, from the scope only for a KoinScopeComponent,
   * else from the Koin that getKoin returns.
   */
  private val lazyService by lazy {
    when (this) {
      is KoinScopeComponent -> scope.get<FlagHolder>()
      else -> get<FlagHolder>()
    }
  }

  /**
   * Starts eligible with products null, so collectors first get an event carrying only the
   * eligibility flag.
   */
  private val state =
    MutableStateFlow(
      WebUiViewModelState(
        isEligibleToFreeTrial = true,
        products = null,
        productKeys = configurator.webPaywall.productKeys,
      ),
    )

  val productsFlow = ProductsFlow(state)
  override val screenKey: String = "web_ui_paywall"

  init {
    viewModelScope.launch {
      LoadProductsDataCoroutine(this@WebUiPaywallViewModel).run()
    }
  }

  override fun getPaywallType(): String = "web_ui"

  /**
   * Buys the product the page names in [payload] (its "productId", else the payload itself), on the main
   * thread, where SubscribeCoroutine sets the purchase's live data (the page's event launches this on IO).
   */
  suspend fun purchase(activity: Activity, payload: String) {
    // Accepts a JSON object or a bare id: {"productId":"a"} gives a, while a payload that is not
    // JSON or lacks productId is used unchanged.
    val productId = runCatching { JSONObject(payload).getString("productId") }.getOrDefault(payload)
    withContext(Dispatchers.Main.immediate) { SubscribeCoroutine(this@WebUiPaywallViewModel, activity, productId).run() }
  }

  override fun markTutorialShown() {
    super.markTutorialShown()
    // Only these triggers mark the onboarding offer as shown.
    when (configurator.trigger) {
      "Inside Tutorial After Create" -> Unit
      "Inside Tutorial After Splash" -> Unit
      "Inside Tutorial After Time" -> Unit
      "LTO_After_Building" -> Unit
      else -> return
    }
    // The edit extension applies this change asynchronously.
    storage.preferences.edit {
      putBoolean("subs.lto.onboarding.shown", true)
    }
  }

  override fun onProductsLoaded(products: List<ProductDetails>) {
    super.onProductsLoaded(products)
    viewModelScope.launch {
      val current = state.value

      // Non-subscriptions are dropped before pairing with keys: [inapp, subA, subB] with keys [k1,
      // k2] maps k1 to subA and k2 to subB.
      val subscriptions = products.filterIsInstance<SubscriptionProduct>()
      // False only when restorePurchases returns true and the flag holder returns false; every
      // other combination leaves it true.
      val isEligible = !((productRepository.restorePurchases() as Boolean) && !lazyService.get())
      state.value =
        WebUiViewModelState(
          isEligibleToFreeTrial = isEligible,
          products = subscriptions,
          productKeys = current.productKeys,
        )
    }
  }

  override fun getKoin(): Koin = KoinPlatform.getKoin()

  class ProductsFlow(private val state: StateFlow<WebUiViewModelState>) :
    Flow<ProductsEvent> {
    // Each collector subscribes to the StateFlow, gets the current value at once, and sees only
    // distinct states by data class equality.
    override suspend fun collect(collector: FlowCollector<ProductsEvent>) {
      state.collect(Collector(collector))
    }

    private class Collector(private val downstream: FlowCollector<ProductsEvent>) :
      FlowCollector<WebUiViewModelState> {
      override suspend fun emit(value: WebUiViewModelState) {
        val json =
          JSONObject().apply {
            put("isEligibleToFreeTrial", value.isEligibleToFreeTrial)
          }
        val products: List<SubscriptionProduct>? = value.products
        // zip pairs by position and stops at the shorter list, so extra products or keys are
        // ignored; a repeated key overwrites the earlier entry.
        products?.zip(value.productKeys)?.forEach { (product, key) ->
          val basePlan = product.basePlans.first()
          // A free trial is the first offer whose first pricing phase costs zero micros.
          val monopolyOffers =
            basePlan.offers.filter { it.pricingPhases.first().priceAmountMicros == 0L }
          val freeTrial =
            monopolyOffers.firstOrNull()

          val freeTrialPhase =
            freeTrial?.pricingPhases?.first()?.takeIf { it.priceAmountMicros == 0L }

          val multiPhaseOffers =
            basePlan.offers.filter { it.hasMultiplePaidPhases() }
          val multiPhaseOffer =
            multiPhaseOffers.firstOrNull()

          val introPriceOffer =
            if (multiPhaseOffer != null && multiPhaseOffer.hasMultiplePaidPhases()) {
              // The intro price is that offer's first paid phase.
              multiPhaseOffer.pricingPhases.first { it.priceAmountMicros > 0L }
            } else { null }
          val purchaseJson = JSONObject(
            mapOf(
              "id" to product.productId,
              "price" to basePlan.formattedPrice,
              "priceAmountMicros" to basePlan.priceAmountMicros,
              "priceCurrencyCode" to basePlan.priceCurrencyCode,
              "subscriptionPeriod" to basePlan.period.toPeriodMap(),
              "freeTrialPeriod" to freeTrialPhase?.period?.toPeriodMap(),
              "introductoryPrice" to introPriceOffer?.formattedPrice,
              "introductoryPriceAmountMicros" to introPriceOffer?.priceAmountMicros,
              "introductoryPricePeriod" to introPriceOffer?.period?.toPeriodMap(),
            ),
          )
          json.put(key, purchaseJson)
        }

        // The flag is true only while products is null, before onProductsLoaded has set them.
        downstream.emit(ProductsEvent.Loaded(json, products == null))
      }
    }
  }
}
