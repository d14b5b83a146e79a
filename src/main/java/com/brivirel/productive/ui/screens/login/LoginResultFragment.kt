/*
 * Shows a login result screen whose icon, title, message and button text come from navigation
 * arguments, and hands button clicks to a view model built from the payload argument. When that
 * view model emits a destination id, the fragment either marks login as done and pops back to it,
 * or navigates up.
 */
package com.brivirel.productive.ui.screens.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentLoginResultBinding
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.LoginCallbackViewModel
import app.viewmodel.LoginResultViewModel

class LoginResultFragment : ProposalFragment<Int, LoginResultViewModel>() {

    private val binding by viewBinding(FragmentLoginResultBinding::bind)

    /**
     * Koin builds this view model with the payload from the navigation arguments, so it reads the
     * fragment arguments on first use.
     */
    override val viewModel: LoginResultViewModel by viewModel(named("loginResultViewModel")) { parametersOf(args.payload) }
    /**
     * Activity-scoped, so the login state set here is seen by other fragments that share this
     * instance.
     */
    internal val loginCallbackViewModel: LoginCallbackViewModel by sharedViewModel(named("loginCallbackViewModel"))

    private val args: LoginResultFragmentArgs by navArgs()

    override val rootLayout: MotionLayout get() = binding.motionLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show()
    }

    override fun isBackEnabled() = false

    override fun initViews() {
        super.initViews()
        binding.iconView.setImageResource(args.iconRes)
        binding.titleView.setText(args.title)
        binding.messageView.setText(args.message)
        binding.actionButton.setText(args.buttonText)
        binding.actionButton.setOnClickListener { viewModel.onActionClick() }
    }

    override fun observeData() {
        super.observeData()
        viewModel.closeDestination.observe(viewLifecycleOwner) { result ->
            // -1 means there is no destination to pop back to, so navigate up instead
            if (result != -1) {
                // State is set before popping so the screen revealed by the pop already sees the
                // logged-in state.
                loginCallbackViewModel.state = LoginCallbackViewModel.LoginState.LOGGED
                // Inclusive pop removes the returned destination itself as well as everything
                // above it.
                findNavController().popBackStack(result!!, true)
            } else {
                findNavController().navigateUp()
            }
        }
    }
}
