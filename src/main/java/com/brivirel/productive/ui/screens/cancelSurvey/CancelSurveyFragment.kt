/*
 * Cancel-survey screen built on ProposalFragment. It inflates its own layout, shows the proposal
 * once the view exists, and routes each of three buttons to the view model with the clicked
 * button's id. The view model comes from Koin under a named qualifier and lives in this fragment's
 * view model store.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.brivirel.productive.ui.screens.cancelSurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentCancelSurveyBinding
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.StringQualifier as KoinQualifier
import org.koin.android.ext.android.getKoinScope
import by.kirich1409.viewbindingdelegate.viewBinding as viewLifecycleProperty
import app.viewmodel.CancelSurveyViewModel

class CancelSurveyFragment :
    ProposalFragment<Pair<Int, Bundle?>, CancelSurveyViewModel>() {

    /**
     * Lazy without locking, so first access must come from one thread. Only the qualifier and the
     * fragment's Koin scope are passed, with no key or parameters.
     */
    override val viewModel: CancelSurveyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CancelSurveyViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            KoinQualifier("cancelSurveyViewModel"),
            getKoinScope(),
            null
        )
    }

    override fun isBackEnabled() = false
    override val rootLayout: MotionLayout
        get() = binding.motionLayout

    /**
     * Binds against requireView(), so reading it, or rootLayout, when there is no view throws.
     */
    private val binding by viewLifecycleProperty { it: CancelSurveyFragment -> FragmentCancelSurveyBinding.bind(it.requireView()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cancel_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show()
    }

    override fun initViews() {
        super.initViews()
        binding?.apply {

            // All three buttons share one handler, and the view id tells the view model which
            // option was picked.
            primaryButton.setOnClickListener { viewModel.onOptionClick(it.id) }

            secondaryButton.setOnClickListener { viewModel.onOptionClick(it.id) }

            tertiaryButton.setOnClickListener { viewModel.onOptionClick(it.id) }
        }
    }
}
