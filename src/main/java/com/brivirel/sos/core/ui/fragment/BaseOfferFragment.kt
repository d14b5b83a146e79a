/*
 * Base for offer screens that forwards fragment lifecycle events to the OfferViewModel returned by
 * getViewModel and turns its LiveData into UI callbacks. onViewCreated wires the observers,
 * notifies the view model, attaches the host activity and registers a back callback tied to the
 * view lifecycle. An error dialog, a purchase result, a close click or an allowed back press all
 * lead to closeOffer. closeOffer finishes the host only when it is a FragmentContainerActivity,
 * and only then reports onOfferClosed.
 */
package com.brivirel.sos.core.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.sos.Logger
import com.brivirel.sos.SosTheme
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity
import com.brivirel.sos.core.ui.viewmodel.OfferViewModel

abstract class BaseOfferFragment<T : OfferViewModel> : Fragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Every override below calls this again instead of caching it, so view-model state is shared
     * only if the same instance comes back each time.
     */
    abstract fun getViewModel(): T

    /**
     * The callback stays enabled, so when the view model refuses, the press is consumed and
     * nothing happens.
     */
    open val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.debug("SOS fragment : onBackPressed")
            if (getViewModel().shouldCloseOnBackPressed()) {
                closeOffer()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info("SOS fragment : onCreate")
        initListeners()
        getViewModel().onViewCreated()
        super.onViewCreated(view, savedInstanceState)
        getViewModel().onCreate(savedInstanceState)
        // Throws ClassCastException when the host activity does not extend AppCompatActivity.
        getViewModel().attachActivity(requireActivity() as AppCompatActivity)
        // Tied to viewLifecycleOwner, so the callback goes away with the view and a recreated view
        // can add it again without stacking.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.g()
        super.onDestroyView()
    }

    open fun initListeners() {
        // Runs on each onViewCreated, and observers bound to viewLifecycleOwner end with that
        // view, so every view gets its own set.
        getViewModel().errorData.observe(viewLifecycleOwner) {
            onError(it)
        }
        getViewModel().productsDetailsData.observe(viewLifecycleOwner) {
            onProductsDetails(it)
        }
        getViewModel().purchaseData.observe(viewLifecycleOwner) {
            // The pair holds the purchase and a success flag, and the default handler closes the
            // offer whether or not the purchase succeeded.
            onProductPurchased(it.first, it.second)
        }
    }

    open fun onError(error: Throwable) {
        // Shows the error's localized message under the themed title, and the lambda in the chain
        // closes the offer.
        AlertDialog.Builder(requireContext())
            .u(SosTheme.errorDialogTitle)
            .i(error.localizedMessage)
            .q(android.R.string.ok, null)
            .o { closeOffer() }
            .a()
            .show()
    }

    open fun onProductsDetails(details: ProductsDetails) {}

    open fun onProductPurchased(purchase: Purchase, success: Boolean) {
        closeOffer()
    }

    open fun provideNoAccountMessage(): String {
        // noAccount is a string resource id resolved to text here.
        return getString(getViewModel().messages.noAccount)
    }

    open fun onCloseButtonClick() {
        Logger.debug("SOS fragment : onCloseButtonClick")
        getViewModel().onCloseButtonClick()
        closeOffer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("SOS fragment : onActivityResult")
        getViewModel().onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        Logger.debug("SOS fragment : onStart")
        getViewModel().onStart()
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("SOS fragment : onResume")
        getViewModel().onResume()
    }

    override fun onPause() {
        // Pause, stop and destroy notify the view model before super, the reverse of start and
        // resume.
        getViewModel().onPause()
        super.onPause()
        Logger.debug("SOS fragment : onPause")
    }

    override fun onStop() {
        getViewModel().onStop()
        super.onStop()
        Logger.debug("SOS fragment : onStop")
    }

    override fun onDestroy() {
        getViewModel().onDestroy()
        super.onDestroy()
        Logger.debug("SOS fragment : onDestroy")
    }

    /**
     * Returns true only when the host activity was finished, and subclasses in other hosts can
     * override it so onOfferClosed still fires.
     */
    open fun close(): Boolean {
        val activity = requireActivity()
        if (activity is FragmentContainerActivity) {
            activity.finish()
            return true
        }
        return false
    }

    /**
     * Each call that finishes the host reports onOfferClosed again, so reaching this from both a
     * dialog and a purchase reports twice.
     */
    fun closeOffer() {
        Logger.debug("SOS fragment : close")
        if (close()) {
            getViewModel().onOfferClosed()
        }
    }
}
