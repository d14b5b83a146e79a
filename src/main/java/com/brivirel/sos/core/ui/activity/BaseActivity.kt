package com.brivirel.sos.core.ui.activity

import com.brivirel.sos.core.ui.viewmodel.OfferViewModel

/**
 * The base of the app's offer screens (app.paywall2.PaywallActivity) that DefaultScreenVariant
 * starts through ActivityScreenVariant. Written from its callers.
 */
abstract class BaseActivity<VM : OfferViewModel> : BaseOfferActivity<VM>()
