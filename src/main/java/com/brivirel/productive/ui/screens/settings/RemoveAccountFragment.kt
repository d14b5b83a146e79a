/*
 * Presents the account removal screen on top of ProposalFragment, which receives this screen's
 * MotionLayout, its view model and its reaction to the result. The view model is kept by the
 * activity under a named qualifier, so its state outlives this fragment's view. Once the view
 * exists, the button is wired to dismiss and show is called. observeData then listens for an Int
 * status, reports it in a toast and leaves the screen.
 */
package com.brivirel.productive.ui.screens.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRemoveAccountBinding
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named

class RemoveAccountFragment :
    ProposalFragment<Int, SettingsViewModel>() {

    override fun isBackEnabled(): Boolean = true

    /**
     * Resolved by the named qualifier and stored with the activity as owner, so it lives as long
     * as the activity, not this fragment.
     */
    override val viewModel: SettingsViewModel by activityViewModel(
        qualifier = named("RemoveAccountViewModel"),
        ownerProducer = { requireActivity() }
    )

    /**
     * Binds to the view returned by onCreateView, so rootLayout is only usable after that view
     * exists.
     */
    private val binding by viewBinding(FragmentRemoveAccountBinding::bind)

    override val rootLayout: MotionLayout
        get() = binding.motionLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_remove_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener { dismiss() }
        show()
    }

    override fun observeData() {
        super.observeData()

        // A status of 0 counts as success; any other value, including null, shows the error text.
        // In both cases the screen then pops itself off the back stack.
        viewModel.state.observe(viewLifecycleOwner) { status: Int? ->
            Toast.makeText(
                requireContext(),
                if (status == 0) R.string.account_deleted else R.string.account_delete_error,
                Toast.LENGTH_SHORT
            ).show()
            findNavController().popBackStack()
        }
    }
}
