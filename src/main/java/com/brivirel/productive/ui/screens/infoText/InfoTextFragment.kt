/*
 * Shows an info screen as a full-screen dialog for the id and type taken from the navigation
 * arguments. The view model is injected under a name and built with those two values; it emits
 * info models on a flow. observeData turns that flow into LiveData bound to the view lifecycle,
 * and each emission fills the arrow image, the optional colored image, the title and the
 * description, then calls show().
 */
package com.brivirel.productive.ui.screens.infoText

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.core.ChallengePromiseState
import arrow.core.None
import arrow.core.Some
import app.viewmodel.InfoTextViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentInfoTextBinding
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class InfoTextFragment : ProposalFragment<ChallengePromiseState<*>, InfoTextViewModel>() {

    private val binding: FragmentInfoTextBinding by viewBinding(FragmentInfoTextBinding::bind)
    private val args: InfoTextFragmentArgs by navArgs()

    override val viewModel: InfoTextViewModel by viewModel(named("infoTextViewModel")) {
        parametersOf(args.id, args.type)
    }

    override val rootLayout: MotionLayout get() = binding.contentLayout

    override fun observeData() {
        super.observeData()
        // With asLiveData, the flow keeps being collected for 5000 ms after the last observer goes
        // away, so a brief stop and restart does not start collection over.
        viewModel.flow.asLiveData(viewModel.coroutineContext, 5000L)
            .observe(viewLifecycleOwner) { infoModel -> setDay(infoModel!!) }
    }

    private fun setDay(infoModel: InfoTextViewModel.InfoModel) {
        binding.arrowImage.setImageResource(infoModel.graphicResId)
        // The image is shown only when both the color and the icon are present
        when (val colorAndIcon = infoModel.color.flatMap { color -> infoModel.iconResId.map { icon -> color to icon } }) {
            is None -> binding.imageView.visibility = View.GONE
            is Some -> {
                val (color, icon) = colorAndIcon.value
                binding.imageView.setBackgroundColor(color)
                binding.imageView.setImageResource(icon)
                binding.imageView.visibility = View.VISIBLE
            }
        }
        binding.titleText.setText(infoModel.titleText)
        binding.descriptionText.setText(infoModel.descriptionText)
        // Each emission sets this listener again and replaces the one before, so a tap always
        // calls load() on the current view model.
        binding.iconView.setOnClickListener { viewModel.load() }
        show()
    }

    override fun isBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Base_Theme_Dialog_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewBinding delegate binds this inflated view on first use, so binding is valid only
        // after this returns.
        return inflater.inflate(R.layout.fragment_info_text, container, false)
    }
}
