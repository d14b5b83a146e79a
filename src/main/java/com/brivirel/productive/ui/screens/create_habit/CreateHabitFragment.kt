/*
 * Lists habit categories and opens either the habit editor or a category screen when a row is
 * tapped. Categories observed from CreateHabitViewModel are pushed into a FlexibleAdapter. A tap
 * in onItemClick does not navigate directly: it sets a value on one of two view-model events, and
 * the observers of those events call the matching navigate method. The enter transition is
 * postponed in onAttach and starts only after the first data set reaches the list; the adapter is
 * dropped in onDestroyView.
 */
package com.brivirel.productive.ui.screens.create_habit

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentCreateHabitBinding
import com.brivirel.productive.databinding.ItemCategoryBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import app.ui.list.ItemTopSpacingDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import arrow.core.toOption
import eu.davidea.flexibleadapter.SelectableAdapter.Mode
import navigation.safeNavigate
import navigation.safeNavigateDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.permission.PermissionRequester
import arrow.core.None
import arrow.core.Some
import org.koin.core.parameter.parametersOf
import app.viewmodel.CreateHabitViewModel
import app.viewmodel.IdToPairMapper

class CreateHabitFragment :
    BaseFragment(R.layout.fragment_create_habit),
    FlexibleAdapter.OnItemClickListener {

    private val binding by viewBinding(FragmentCreateHabitBinding::bind)
    /**
     * Nullable because it exists only between onViewCreated and onDestroyView, so every use goes
     * through a safe call.
     */
    private var itemsAdapter: FlexibleAdapter<CreateHabitBaseAdapter<*>>? = null

    private val createHabitViewModel: CreateHabitViewModel by viewModel(named("createHabitViewModel"))
    private val permissionsHandler: PermissionRequester by inject(named("KOIN_NOTIFICATIONS_HANDLER")) {
        parametersOf(this)
    }

    private fun navigateToHabitCategory(params: Pair<ValidId, Int>) {
        val (categoryId, position) = params
        val navOptions = NavOptions.Builder()
            .setExitAnim(R.anim.fade_through_exit)
            .setPopExitAnim(R.anim.fade_through_exit)
            .build()
        // Shared elements come from the tapped row only if that row is currently laid out.
        // Otherwise findViewByPosition returns null, and navigation goes ahead with no extras.
        val extras = binding.recyclerView.layoutManager?.findViewByPosition(position)?.let {
            ItemCategoryBinding.bind(it).run {
                FragmentNavigatorExtras(
                    subtitleText to subtitleText.transitionName,
                    categoryImage to categoryImage.transitionName
                )
            }
        }
        findNavController().safeNavigate(
            R.id.actionHabitCategory,
            bundleOf(
                "categoryId" to categoryId,
                "position" to position
            ),
            navOptions,
            extras
        )
    }

    private fun navigateToNewHabit(params: Pair<EditorPayload, Int>) {
        findNavController().safeNavigateDirections(
            ActionCreateHabitToHabitEditor(params.first, params.second, showSection = ShowSection.NAME),
            null
        )
    }

    private fun updateDataSet(newItems: List<CreateHabitBaseAdapter<*>>) {
        itemsAdapter?.updateDataSet(newItems, false)
        // The postponed transition starts on the next animation frame, which lets the list lay out
        // the new rows first. If categories never emits, the enter transition stays postponed.
        binding.recyclerView.postOnAnimation {
            startPostponedEnterTransition()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        postponeEnterTransition()
        allowEnterTransitionOverlap = false
        allowReturnTransitionOverlap = false
        enterTransition = TransitionInflater.from(context).inflateTransition(R.transition.default_fade_fast)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No adapter is created when the fragment has no activity, and the list then stays empty.
        itemsAdapter = activity?.let {
            FlexibleAdapter<CreateHabitBaseAdapter<*>>(null, this).apply {
                mode = Mode.IDLE
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemsAdapter
            addItemDecoration(ItemTopSpacingDecoration())
        }

        itemsAdapter?.apply {
            setAnimationOnForwardScrolling(true)
            setAnimationOnReverseScrolling(false)
            // Rows animate only the first time they appear, and only while scrolling forward.
            setOnlyEntryAnimation(true)
        }
        // The observers are tied to viewLifecycleOwner, so they stop together with the view, which
        // matches the adapter's lifetime.
        createHabitViewModel.categories.observe(viewLifecycleOwner) { updateDataSet(it) }
        createHabitViewModel.editorPayloadEvent.observe(viewLifecycleOwner) { navigateToNewHabit(it) }
        createHabitViewModel.validIdEvent.observe(viewLifecycleOwner) { navigateToHabitCategory(it) }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        val viewModel = createHabitViewModel
        when (val habit = itemsAdapter?.getItem(position)) {
            is NewCategoryItem -> {
                // A new-category row opens the editor with two InvalidId values. The flag is true
                // only when the tapped row is at position 1.
                val payload = EditorPayload(InvalidId(), InvalidId(), position == 1)
                viewModel.editorPayloadEvent.setValue(payload to position)
            }
            is CategoryItem -> when (val category = habit.toOption().map(IdToPairMapper(position))) {
                is None -> Unit
                is Some -> {
                    viewModel.validIdEvent.setValue(category.value)
                }
            }
        }
        // Returns true for every tap. Rows of other types, such as placeholders, fall through the
        // when without any action.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // A menu item whose id matches a navigation destination navigates there. Any other item
        // goes to the default handling.
        item.onNavDestinationSelected(findNavController()) -> true

        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is destroyed, so the RecyclerView does not keep
        // a reference to it. Clearing the field lets onViewCreated build a fresh adapter.
        binding.recyclerView.adapter = null
        itemsAdapter = null
        super.onDestroyView()
    }
}
