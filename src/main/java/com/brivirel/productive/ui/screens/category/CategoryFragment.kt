/*
 * Shows one category's presets in a list under a collapsing header image and runs the
 * shared-element enter transition into that header. The enter transition is postponed in onAttach
 * and resumed only once two view-model flags have been set: savingState by updateToolbar and
 * deletingState by updateDataSet. Preset rows come from a flow built in onViewCreated, and item
 * clicks go back to the view model. The view model's editorPayload and infoText streams then
 * trigger navigation. While the app bar collapses, the header's corner radius, elevation and alpha
 * all fade by the same factor.
 */
package com.brivirel.productive.ui.screens.category

import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import app.util.isSafe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.viewmodel.PresetMapCollector
import com.brivirel.productive.data.model.view.PresetDetailView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import navigation.navigateTo
import operators.FlowOperator
import ui.transitions.RecolorTransition
import ui.transitions.RoundRectRadiusTransition
import app.viewmodel.BooleanFlow
import app.viewmodel.CategoryViewModel

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentCategoryBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.infoText.InfoTextRequest
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import com.google.android.material.appbar.AppBarLayout

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class CategoryFragment : BaseFragment(R.layout.fragment_category),
    AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

    /**
     * Parsed lazily from the fragment's arguments the first time it is read, so arguments must be
     * set before the view model below is created.
     */
    private val args: CategoryFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentCategoryBinding::bind)

    /**
     * Resolved through Koin with a qualifier and the category id as a parameter, so reading it
     * reads args.
     */
    private val viewModel by viewModel<CategoryViewModel>(named("categoryViewModel")) { parametersOf(args.categoryId) }

    /**
     * Exists only between onViewCreated and onDestroyView; callers use ?. so a late emission does
     * nothing.
     */
    private var itemsAdapter: CategoryViewHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Holds the enter transition until the readiness observer in onViewCreated calls
        // startPostponedEnterTransition.
        postponeEnterTransition()
        setAllowEnterTransitionOverlap(false)
        setAllowReturnTransitionOverlap(false)

        enterTransition = TransitionInflater.from(context).inflateTransition(R.transition.category_enter)
        exitTransition = TransitionInflater.from(context).inflateTransition(R.transition.category_exit)

        val cornerRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius_big)
        val cornerRadiusSmall = resources.getDimensionPixelSize(R.dimen.card_corner_radius_micro)
        val transition = TransitionSet()
        transition.addTransition(
            RoundRectRadiusTransition(
                cornerRadius,
                cornerRadiusSmall,
                cornerRadius
            )
        )
        transition.addTransition(ChangeBounds())
        transition.addTransition(ChangeTransform())
        // Clip-bounds changes are animated only on the header image; the other transitions in the
        // set apply to every shared element.
        val targetTransition = ChangeClipBounds()
        targetTransition.addTarget(R.id.categoryImage)
        transition.addTransition(targetTransition)
        transition.addTransition(RecolorTransition())
        sharedElementEnterTransition = transition
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release it along with the destroyed view.
        binding.recyclerView.adapter = null
        itemsAdapter = null

        // Removed here because onOffsetChanged reads binding, which is not usable after the view
        // is gone.
        binding.appBarLayout.removeOnOffsetChangedListener(this)
        super.onDestroyView()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (!isSafe()) return
        //Update header cornerRadius
        val appBarTotalScroll = appBarLayout.measuredHeight.toFloat() - resources.getDimensionPixelSize(R.dimen.category_header_preview)
        // verticalOffset is 0 when expanded and goes negative as the bar collapses, so factor runs
        // from 1 down to 0. Example: height 600 px, preview 200 px gives a total of 400, and an
        // offset of -100 gives factor 300/400 = 0.75.
        val factor = (verticalOffset + appBarTotalScroll) / appBarTotalScroll
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius_micro)
        val actualRadius = (cornerRadius * factor).toFloat()
        binding.categoryImage.setBottomLeftRadius(actualRadius)
        binding.categoryImage.setBottomRightRadius(actualRadius)

        //Update header elevation
        val maxElevation = resources.getDimensionPixelSize(R.dimen.m_card_elevation)
        // The same factor scales elevation and, below, alpha, so the header flattens and fades
        // together with its radius.
        binding.categoryImage.setElevation(maxElevation * factor)

        //Update header alpha
        binding.categoryImage.setAlpha(factor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Appending args.position gives each list position its own transition name for
        // shared-element matching.
        binding.categoryImage.setTransitionName("headerBackgroundTransition" + args.position)
        binding.appBarLayout.addOnOffsetChangedListener(this)

        itemsAdapter = CategoryViewHolder().apply {
            mode = eu.davidea.flexibleadapter.SelectableAdapter.Mode.IDLE
            itemClickHandler = ::onItemPrimaryAction
            itemActionHandler = ::onItemEditAction
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemsAdapter
        }

        itemsAdapter?.apply {
            setAnimationOnForwardScrolling(true)
            setAnimationOnReverseScrolling(false)
            setOnlyEntryAnimation(true)
        }

        // PresetMapCollector gets this FlowCollector and emits the mapped rows through it. With
        // the 5000 ms timeout, the upstream stays active for that long after the last observer
        // stops.
        flow<List<CategoryBaseItem<*>>> {
            // oracle.MappingFlow's kind 1 (left out with its kind 0, the settings hash): the presets
            // of the category, mapped to rows by PresetMapCollector.
            (viewModel.categoryUseCase.dailyCount.observePresetDetail(viewModel.categoryId) as Flow<List<PresetDetailView>>)
                .collect(PresetMapCollector<Any>(this, viewModel))
        }
            .asLiveData(viewModel.coroutineContext, 5000L)
            .observe(viewLifecycleOwner, Observer(::updateDataSet))

        viewModel.categoryInfo.observe(viewLifecycleOwner, Observer(::updateToolbar))
        viewModel.editorPayload.observe(viewLifecycleOwner, Observer(::navigateToHabitEditor))
        viewModel.infoText.observe(viewLifecycleOwner, Observer(::navigateToInfoText))
        // Every emission rebinds all rows without changing the data set.
        viewModel.resultState.observe(viewLifecycleOwner) { itemsAdapter?.notifyDataSetChanged() }
        // Combines the toolbar and list readiness flags to resume the postponed enter transition
        FlowOperator(
            BooleanFlow(
                combine(viewModel.savingState, viewModel.deletingState) { toolbarReady, itemsReady ->
                    toolbarReady && itemsReady
                }
            ),
            1
        ).asLiveData(viewModel.coroutineContext, 5000L)
            .observe(viewLifecycleOwner) {
                // Posting queues the start behind the current main-thread work, so freshly set
                // items and toolbar content can be laid out first.
                binding.recyclerView.post { startPostponedEnterTransition() }
            }
    }

    private fun onItemEditAction(item: CategoryBaseItem<*>, pos: Int) {
        with(viewModel) {
            // Only PresetItem rows start the info-click handler in a new coroutine; other row
            // types are ignored.
            if (item is PresetItem) launch { handleCategoryInfoClick(item) }
        }
    }

    private fun onItemPrimaryAction(item: CategoryBaseItem<*>, pos: Int) {
        //process Click on item
        with(viewModel) {
            // Same filtering as the edit action, but this one calls the primary click handler.
            if (item is PresetItem) launch { handleCategoryClick(item) }
        }

    }



    private fun navigateToHabitEditor(payload: EditorPayload) {
        // Opens the editor at ShowSection.NAME, with no navigation options.
        findNavController().navigateTo(CategoryFragmentDirections.actionCategoryToHabitEditor(
            payload,
            ShowSection.NAME
        ), null)
    }

    private fun navigateToInfoText(args: InfoTextRequest) {
        findNavController().navigateTo(
            CategoryFragmentDirections.actionCategoryToInfoText(
                args.id,
                args.type
            ),
            null
        )
    }


    private fun updateDataSet(items: List<CategoryBaseItem<*>>) {
        itemsAdapter?.updateDataSet(items, false)
        // Marks the list as ready, which is one half of the condition that resumes the enter
        // transition.
        viewModel.deletingState.value = true
    }

    private fun updateToolbar(data: Triple<String, Int, Int>) {
        binding.toolbar.setTitle(data.first)
        // A non-positive image id keeps the current image. A zero color keeps the current
        // background. Example: Triple("Sport", 0, 0) only sets the title.
        if (data.second > 0) {
            binding.categoryImage.setImageResource(data.second)
        }
        if (data.third != 0) {
            binding.categoryImage.setBackgroundColor(data.third)
        }
        // Marks the toolbar as ready, which is the other half of the transition condition.
        viewModel.savingState.value = true
    }

}
