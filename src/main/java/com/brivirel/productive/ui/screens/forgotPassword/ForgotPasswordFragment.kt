/*
 * Runs the password-reset screen with the email field prefilled from navigation arguments.
 * Submitting through the button or the keyboard's Done action hides the keyboard and passes the
 * text to ForgotPasswordViewModel. Its LiveData drive the UI: loading switches the MotionLayout
 * between its loading and expanded states, resetSent and error open info dialogs, and close
 * navigates up. Layout-change listeners compare the visible window frame with a dimension
 * threshold to collapse or expand the layout, for example when the soft keyboard shrinks the
 * window.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivirel.productive.ui.screens.forgotPassword

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment

import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentForgotPasswordBinding
import com.brivirel.productive.ui.screens.base.BaseFragment

import extensions.checkIfBindingInitialized
import extensions.hideKeyboard

import navigation.show

import androidx.navigation.NavArgsLazy as g_2
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.StringQualifier as b_2

import app.viewmodel.ForgotPasswordViewModel

class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password) {

    /**
     * Built from requireView(), so reading it while the fragment has no view throws.
     */
    private val binding: FragmentForgotPasswordBinding by viewBinding({ fragment: Fragment ->
        FragmentForgotPasswordBinding.bind(fragment.requireView())
    })

    /**
     * Resolved through Koin on first use with the forgotPasswordViewModel qualifier and this
     * fragment's viewModelStore; the NONE mode skips locking, so access must stay on one thread.
     */
    private val viewModel: ForgotPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ForgotPasswordViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            b_2("forgotPasswordViewModel"),
            getKoinScope(),
            null
        )
    }

    /**
     * A fragment opened without an arguments bundle throws IllegalStateException on first access.
     */
    private val args: ForgotPasswordFragmentArgs by g_2(ForgotPasswordFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Collapses when the visible frame's bottom is above the threshold, and expands otherwise, but
     * only from the expanded or collapsed state, so the loading state is left alone. Example: with
     * a 1200 px threshold and a visible bottom of 900 px, expanded becomes collapsed. A null
     * motion changes nothing, but a listener is still registered.
     */
    private fun transitionToState(motion: MotionLayout?, stateId: Int) {
        val r = Rect()
        binding.obRootLayout.getWindowVisibleDisplayFrame(r)
        val screenHeight =
            resources.getDimensionPixelSize(R.dimen.forgot_password_transition_tracking_screen_height)
        if (r.bottom < screenHeight) {
            if (motion?.currentState == R.id.expanded) {
                motion.transitionToState(R.id.collapsed)
            }
        } else {
            if (motion?.currentState == R.id.collapsed) {
                motion.transitionToState(R.id.expanded)
            }
        }

        // Check the state again after the next layout pass
        binding.obRootLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself before recursing, because each call registers a
                // fresh one; this repeats the check after every layout change instead of stacking
                // listeners.
                v?.removeOnLayoutChangeListener(this)
                if (checkIfBindingInitialized()) {
                    transitionToState(motion, stateId)
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefills the field with the email from the navigation arguments.
        binding.emailEditText.setText(args.email)
        // Done submits just like the button; returning true consumes that action, and any other
        // action falls through to default handling.
        binding.emailEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                viewModel.onSubmitClick(binding.emailEditText.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // True shows the loading state and false returns to expanded; a null value throws on the
        // assertion.
        viewModel.loading.observe(viewLifecycleOwner) { isEnabled ->
            binding.obRootLayout.transitionToState(if (isEnabled!!) R.id.loading else R.id.expanded)
        }
        // The emitted value is formatted into the dialog message, and R.id.signInFragment is
        // passed where the error dialog passes -1.
        viewModel.resetSent.observe(viewLifecycleOwner) { resetSentEvent ->
            val directions = InfoDialogDirections(
                R.drawable.ic_check,
                R.id.signInFragment,
                getString(R.string.forgot_password_sent_dialog_title),
                getString(R.string.forgot_password_sent_dialog_message, resetSentEvent),
                getString(R.string.got_it)
            )
            findNavController().show(directions, null)
        }

        // Every error shows the same generic dialog text.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            val directions = InfoDialogDirections(
                R.drawable.ic_error,
                -1,
                getString(R.string.forgot_password_error_dialog_title),
                getString(R.string.forgot_password_error_dialog_message),
                getString(R.string.got_it)
            )
            findNavController().show(directions, null)

        }

        viewModel.close.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        binding.submitButton.setOnClickListener { onSubmitClick() }

        // Check the state again after the next layout pass
        binding.obRootLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The first check runs after the initial layout so the window frame is measured;
                // transitionToState then keeps re-checking.
                v?.removeOnLayoutChangeListener(this)
                if (checkIfBindingInitialized()) {
                    transitionToState(binding.obRootLayout, R.id.expanded)
                }
            }
        })

        // Returning false lets the layout's normal touch handling continue after the keyboard is
        // hidden.
        binding.obRootLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard()
            }
            false
        }
    }

    private fun onSubmitClick() {
        hideKeyboard()
        viewModel.onSubmitClick(binding.emailEditText.text.toString())
    }
}
