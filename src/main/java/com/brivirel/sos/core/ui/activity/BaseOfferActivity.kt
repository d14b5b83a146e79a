package com.brivirel.sos.core.ui.activity

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.sos.core.ui.viewmodel.OfferViewModel

/**
 * The offer SDK's base of an offer screen that ActivityScreenVariant starts. Written from its
 * callers, the screen variants.
 */
abstract class BaseOfferActivity<VM : OfferViewModel> : AppCompatActivity()
