/*
 * Runs the login screen. It turns ViewModel events into navigation, either error dialogs, a URL
 * action or navigating up, and sends button taps to email login or to one of two injected OAuth
 * clients. It also scrolls a focused input into view. The ViewModel is built from the navigation
 * argument from. Both auth clients take this fragment as their parameter and are registered in
 * onCreate before the view exists, and they are passed to the ViewModel only when their images are
 * tapped.
 */
package com.brivirel.productive.ui.screens.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import auth.AuthClient
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentLoginBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import navigation.safeNavigate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.core.parameter.parametersOf
import extensions.hideKeyboard
import util.isAttached
import app.viewmodel.LoginViewModel

class LoginFragment : BaseFragment(R.layout.fragment_login) {
    private val binding by viewBinding(FragmentLoginBinding::bind)
    private val args by navArgs<LoginFragmentArgs>()
    /**
     * The navigation argument from is passed to the ViewModel as its construction parameter.
     */
    private val viewModel: LoginViewModel by viewModel(named("loginViewModel")) { parametersOf(args.from) }

    /**
     * The named qualifier picks which AuthClient definition Koin supplies, and each client
     * receives this fragment as its parameter.
     */
    private val fbAuthClient: AuthClient by inject(named("oauth_facebook")) { parametersOf(this) }
    private val googleAuthClient: AuthClient by inject(named("oauth_google")) { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration runs once per fragment instance in onCreate, so both clients are registered
        // before any view exists or any login tap can reach them.
        fbAuthClient.register(this)
        googleAuthClient.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again in the next onViewCreated without piling up.
        viewModel.userNotFoundEvent.observe(viewLifecycleOwner) {
            findNavController().safeNavigate(
                DialogAction(
                    iconResId = R.drawable.ic_error,
                    actionId = R.id.action_back,
                    title = getString(R.string.auth_no_user_found_title),
                    message = getString(R.string.auth_no_user_found_message),
                    right = getString(R.string.auth_no_user_found_action)
                ),
                null
            )
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            findNavController().safeNavigate(
                DialogAction(
                    iconResId = R.drawable.ic_sad,
                    actionId = -1,
                    title = getString(R.string.auth_error_title),
                    message = getString(R.string.auth_error_message),
                    right = getString(R.string.auth_error_action)
                ),
                null
            )
        }
        // The event value itself is the URL, wrapped into a navigation action.
        viewModel.urlEvent.observe(viewLifecycleOwner) { findNavController().safeNavigate(UrlAction(it), null) }
        viewModel.closeEvent.observe(viewLifecycleOwner) { findNavController().navigateUp() }
        // Both inputs share scrollContentTo, so gaining focus triggers the scroll but typing does
        // not.
        binding.emailInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                scrollContentTo(view)
            }
        }
        binding.passwordInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                scrollContentTo(view)
            }
        }

        // This button submits only the email, while the secondary button sends the email and
        // password together.
        binding.loginButton.setOnClickListener { onEmailLoginClick() }
        initLoginMethods()
        // Returning false leaves the touch unconsumed, so children of the form still receive it
        // after the keyboard is hidden.
        binding.formLayout.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard()
            }
            false
        }
    }

    private fun initLoginMethods() {
        binding.imageOne.setOnClickListener { onFacebookLoginClick() }
        binding.imageTwo.setOnClickListener { viewModel.loginWithClient(googleAuthClient) }

        // The keyboard is hidden first, and then both inputs are read as they stand at the moment
        // of the click.
        binding.secondaryButton.setOnClickListener {
            hideKeyboard()
            viewModel.loginWithEmail(
                binding.emailInput.text.toString(),
                binding.passwordInput.text.toString()
            )
        }
    }

    private fun onFacebookLoginClick() {
        viewModel.loginWithClient(fbAuthClient)
    }

    private fun onEmailLoginClick() {
        hideKeyboard()
        viewModel.submitEmail(binding.emailInput.text.toString())
    }

    private fun scrollContentTo(view: View) {
        // The scroll is posted after the platform's medium animation duration, so scroll offsets
        // are read after that delay rather than at the moment focus changes.
        val delay =
            requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime)
        binding.scrollView.postDelayed({
            // The delayed runnable can fire after the fragment has left, so the binding is only
            // touched while the fragment is still attached.
            if (isAttached()) {
                // dx brings horizontal scroll back to zero, and dy moves scrollY to view.bottom.
                // For example, scrollY 100 and bottom 600 give dy 500, so scrolling ends at 600.
                binding.scrollView.smoothScrollBy(
                    -binding.scrollView.scrollX,
                    view.bottom - binding.scrollView.scrollY
                )
            }
        }, delay.toLong())
    }

    private fun MotionLayout?.transitionToState(state: Int) {
        val displayHeight = this?.rootView?.height ?: 0
        val height = this?.height ?: 0
        val minDiff = 200 * resources.displayMetrics.density
        // Pick the end state when the layout is notably shorter than its root view
        if (displayHeight - height > minDiff) {
            this?.transitionToState(R.id.end)
        } else {
            this?.transitionToState(R.id.start)
        }

        binding.formLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                if (isAttached()) {
                    this@transitionToState.transitionToState(state)
                }
            }
        })
    }
}
