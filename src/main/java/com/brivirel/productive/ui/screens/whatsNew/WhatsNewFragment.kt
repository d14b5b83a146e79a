/*
 * Shows the first page of a what's-new announcement. When the button is tapped, it asks the view
 * model to load and then navigates wherever the view model's state points. The view model comes
 * from Koin under the "whatsNewViewModel" qualifier and is built with the announcement taken from
 * the navigation arguments. The view is inflated in onCreateView and bound lazily, so binding and
 * rootLayout work only while the view exists. onViewCreated calls the base class's show() after
 * the parent setup has run.
 */
package com.brivirel.productive.ui.screens.whatsNew

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentWhatsNewBinding
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import app.viewmodel.WhatsNewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import arrow.core.None
import arrow.core.Some
import arrow.core.firstOrNone

class WhatsNewFragment : ProposalFragment<Pair<Int, Bundle?>, WhatsNewViewModel>() {

    /**
     * args is read the first time viewModel is used, so the fragment's arguments must already hold
     * whatsNew by then.
     */
    override val viewModel: WhatsNewViewModel by viewModel(named("whatsNewViewModel")) {
        parametersOf(args.whatsNew)
    }
    override val rootLayout: MotionLayout
        get() = binding.motionLayout
    private val binding: FragmentWhatsNewBinding by viewBinding(FragmentWhatsNewBinding::bind)
    private val args: WhatsNewFragmentArgs by navArgs()
    override fun isBackEnabled(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_whats_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show()
    }

    override fun initViews() {
        super.initViews()
        // Only the first page is displayed. With no pages, the colour, image and texts keep their
        // layout values, but the button still triggers a load.
        when (val firstPage = args.whatsNew.pages.firstOrNone()) {
            is None -> Unit
            is Some -> {
                val page = firstPage.value
                setBackground(page.color)
                binding.secondImage.setImageResource(page.imageResId)
                binding.titleText.setText(page.titleResId)
                binding.bodyText.setText(page.descriptionResId)
            }
        }
        binding.actionButton.setOnClickListener {
            viewModel.load()
        }
    }

    override fun observeData() {
        super.observeData()
        // Each emitted Pair is a destination or action id plus optional arguments, passed straight
        // to navigate. Observing with viewLifecycleOwner stops the updates once the view is
        // destroyed.
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { navigation ->
                findNavController().navigate(navigation.first, navigation.second)
            },
        )
    }

    /**
     * Paints a rounded card in the page colour and a fade behind the first image.
     */
    private fun setBackground(color: Int) {
        val cr = requireContext().resources.getDimensionPixelSize(R.dimen.card_radius).toFloat()
        // RoundRectShape takes an x and a y radius for each of the four corners, so eight equal
        // values round every corner by card_radius pixels.
        val radii = floatArrayOf(cr, cr, cr, cr, cr, cr, cr, cr)

        val shp = ShapeDrawable(RoundRectShape(radii, null, null))
        shp.paint.color = color
        shp.paint.style = Paint.Style.FILL
        shp.paint.isAntiAlias = true
        shp.paint.flags = Paint.ANTI_ALIAS_FLAG

        binding.constraintContainer.background = shp

        // The three colours spread evenly from bottom to top: solid over the lower half, then
        // fading to transparent at the top edge.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(color, color, Color.TRANSPARENT)
        )
        binding.firstImage.background = gradientDrawable
    }
}
