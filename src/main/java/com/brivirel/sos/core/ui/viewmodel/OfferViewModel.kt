package com.brivirel.sos.core.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The offer SDK's base of every offer screen's view model (the app's paywall view models,
 * app.paywall2.BaseSubsViewModel, extend it). Written from its callers, the screen variants.
 */
abstract class OfferViewModel(application: Application) : AndroidViewModel(application)
