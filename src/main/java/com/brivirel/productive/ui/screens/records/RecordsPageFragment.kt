/*
 * Shows one day's records in a list and connects that list to the swipe onboarding, the paywall
 * and the challenge screen. The base fragment supplies the adapter and the list. initViews wires
 * adapter callbacks into onboarding step handlers, and observeData sends view-model events to
 * navigation or the paywall. A scroll listener, re-attached on each data update, keeps a banner
 * image placed relative to the premium row. A challenge payload event ends in navigateToChallenge,
 * which binds over rows that are already laid out to pick the shared-element views.
 */
package com.brivirel.productive.ui.screens.records

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRecordsPageBinding
import com.brivirel.productive.databinding.ItemChallengeRecordsBinding
import com.brivirel.productive.databinding.ItemRecordChallengesBinding
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import extensions.navigateIfDestination
import arrow.core.toOption
import app.strings2.SwipeItem
import arrow.core.None
import arrow.core.Some
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import app.paywall.PaywallLauncher
import by.kirich1409.viewbindingdelegate.viewBinding as viewLifecycleProperty
import app.viewmodel.RecordsPageViewModel
import java.io.Serializable

class RecordsPageFragment : RecordsBaseFragment<RecordsPageViewModel>(R.layout.fragment_records_page) {
    private val binding by viewLifecycleProperty(FragmentRecordsPageBinding::bind)

    /**
     * Requires a "date" argument holding a LocalDate; casting a missing value to the non-null type
     * throws when the view model is first created.
     */
    override val viewModel: RecordsPageViewModel by viewModel(qualifier = named("recordsPageViewModel")) {
        parametersOf(arguments?.getSerializable("date") as LocalDate)
    }

    /**
     * Resolved from Koin only on first use, which is when the first category event arrives.
     */
    private val subscriptions by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PaywallLauncher>() }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun initViews() {
        super.initViews()
        // The plain rect listener starts onboarding step 1, while the rect-change and swipe
        // callbacks each carry a step number that the handlers below branch on.
        itemsAdapter?.listener = { handleRectChanged(it) }
        itemsAdapter?.onRectChanged = { rect, step -> handleSwipeEvent(rect, step) }
        itemsAdapter?.onSwipe = { handleStepChange(it) }
    }

    override fun observeData() {
        super.observeData()
        viewModel.challengePayloadEvent.observe(viewLifecycleOwner) { handleRecordChallenges(it) }
        viewModel.categoryEvent.observe(viewLifecycleOwner) { subscriptions.openPaywall(it) }
        viewModel.challengeClickEvent.observe(viewLifecycleOwner) { }
    }

    /**
     * Step 1 advances onboarding to step 2 at the given rect, and step 2 jumps to step 5; any
     * other step is ignored.
     */
    private fun handleSwipeEvent(rect: Rect, step: Int) {
        when (step) {
            1 -> {
                onboardingSwipeViewModel.startSwipeStep2(rect)
            }

            2 -> {
                onboardingSwipeViewModel.startSwipeStep5()
            }
        }
    }

    /**
     * Only step 1 has an effect, starting step 3.
     */
    private fun handleStepChange(step: Int) {
        when (step) {
            1 -> {
                onboardingSwipeViewModel.startSwipeStep3()
            }
        }
    }

    private fun handleRecordChallenges(payload: ChallengePayload) {
        navigateToChallenge(payload)
    }

    private fun handleRectChanged(rect: Rect) {
        onboardingSwipeViewModel.startSwipeStep1(rect, requireContext())
    }

    // Moves the banner along with the premium item and hides it once that item scrolls away
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Empty when there is no adapter, no premium item, or the premium row is not currently
            // laid out by the layout manager.
            val premiumView = itemsAdapter.toOption()
                .filter { adapter -> adapter.currentItems.any { it is PremiumItem } }
                .flatMap { adapter ->
                    recyclerView.layoutManager
                        ?.findViewByPosition(adapter.currentItems.indexOfFirst { it is PremiumItem })
                        .toOption()
                }
            // The banner sits 42dp above the premium row's top; with density 2 and the row top at
            // 200px, the translation is 200 - 84 = 116px. Without a premium view, the value -1
            // forces the banner hidden below.
            val translation = when (premiumView) {
                is None -> -1f
                is Some -> premiumView.value.top - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    42f,
                    resources.displayMetrics
                )
            }

            binding.imageView.translationY = translation

            // Shown only while the offset is positive, so a premium row within 42dp of the top
            // hides the banner; at density 2, a top of 60px gives -24.
            binding.imageView.visibility =
                if (translation > 0f && itemsAdapter?.currentItems?.any { it is PremiumItem } == true) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }
    }

    override fun updateDataSet(items: List<SwipeItem>) {
        super.updateDataSet(items)
        binding.recyclerView.run {
            // Removing first keeps a single registration, since adding the same listener twice
            // would run it twice per scroll.
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }

    private fun navigateToChallenge(payload: ChallengePayload) {
        val navOption = navOptions {
            anim {
                exit = R.anim.nav_anim_fade
                popExit = R.anim.nav_anim_fade
            }
        }

        // The records row is expected at position 0 of the outer list; if that row is not laid
        // out, no navigation happens.
        val layoutManager = binding.recyclerView.layoutManager
        val recordsItemView = layoutManager?.findViewByPosition(0)

        if (recordsItemView != null) {
            val recordsItemBinding = ItemRecordChallengesBinding.bind(recordsItemView)

            val hList = recordsItemBinding.recyclerView2.layoutManager
            // payload.position indexes the horizontal list inside that row; an off-screen item
            // yields null, and navigation goes ahead without shared-element transitions.
            val challengeItemView = hList?.findViewByPosition(payload.position)

            var navigationExtras: FragmentNavigator.Extras? = null

            if (challengeItemView != null) {
                val challengeBinding = ItemChallengeRecordsBinding.bind(challengeItemView)

                val label = challengeBinding.label
                val image = challengeBinding.image

                navigationExtras = FragmentNavigatorExtras(
                    Pair(label, label.transitionName),
                    Pair(image, image.transitionName),
                )
            }

            val bundle = Bundle()
            // The check is on the payload's class, so every call takes the same branch; a type
            // implementing neither interface throws instead of navigating.
            if (Parcelable::class.java.isAssignableFrom(ChallengePayload::class.java)) {
                bundle.putParcelable("payload", payload as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ChallengePayload::class.java)) {
                    throw UnsupportedOperationException(
                        ChallengePayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("payload", payload as Serializable)
            }
            // Sent with the payload so the challenge screen receives the dialog destination id.
            bundle.putInt("prevDestinationId", R.id.dialog_challenges)

            findNavController().navigateIfDestination(
                R.id.nav_challenges,
                bundle,
                navOption,
                navigationExtras
            )
        }
    }

    companion object
}
