/*
 * Holds free-trial eligibility, the subscriptions (null until loaded) and their page keys.
 */
package app.paywall.webui

import com.dormevan.monopoly.product.SubscriptionProduct

internal data class WebUiViewModelState(
  val isEligibleToFreeTrial: Boolean,
  val products: List<SubscriptionProduct>?,
  val productKeys: List<String>,
)
