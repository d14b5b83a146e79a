/*
 * Shows a challenge invite card in which the user can mark a bet, share the card as an image, and
 * confirm through the menu, after which a three-step MotionLayout animation leads to the promise
 * screen. The view model is built from this screen's arguments and sends results back through
 * three LiveData streams. A loaded challenge fills the card and starts step 1. A share URI is
 * handed to the sharing helper. A promise value runs step 2, then step 3, then navigates. The
 * binding and the observers rely on the view existing, so all wiring happens in onViewCreated.
 */
package com.brivirel.productive.ui.screens.challengeInvite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewmodel.ChallengeInviteViewModel
import com.brivirel.productive.R
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.databinding.FragmentChallengeInviteBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragmentArgs as PromiseArgs
import motion.TransitionListener as OnTransitionCompletedListener
import androidx.navigation.NavArgsLazy as LazyNavigationArgs
import navigator.navigateWithExtras
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier as NamedQualifier
// The view model lives in the scope Koin's own Fragment.viewModel() resolves from.
import org.koin.android.ext.android.getKoinScope as fragmentScope
import org.koin.core.annotation.KoinInternalApi
import sharing.shareContent
import androidx.transition.TransitionInflater
import org.koin.androidx.viewmodel.resolveViewModel

class ChallengeInviteFragment : BaseFragment(R.layout.fragment_challenge_invite) {

    /**
     * Binds from requireView(), so it is only usable while the fragment's view exists.
     */
    private val binding: FragmentChallengeInviteBinding by viewBinding(
        { fragment: Fragment -> FragmentChallengeInviteBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * Unsynchronized lazy. The first access comes from the observers in onViewCreated, and that is
     * when args is read, so presetId and source become the view model's constructor parameters.
     * The named qualifier picks which ChallengeInviteViewModel definition is used.
     */
    @OptIn(KoinInternalApi::class)
    private val viewModel: ChallengeInviteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val fragment: Fragment = this
        resolveViewModel(
            ChallengeInviteViewModel::class,
            viewModelStore,
            null,
            fragment.defaultViewModelCreationExtras,
            NamedQualifier("challengeInviteViewModel"),
            fragment.fragmentScope()
        ) { parametersOf(args.presetId, args.source) }
    }
    /**
     * Parses the arguments bundle on first access and fails loudly if the fragment was created
     * without one.
     */
    private val args: ChallengeInviteFragmentArgs by LazyNavigationArgs(ChallengeInviteFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With overlap disabled, this screen's enter transition waits until the outgoing screen's
        // exit transition has finished.
        allowEnterTransitionOverlap = false
        allowReturnTransitionOverlap = false

        enterTransition = TransitionInflater.from(context).inflateTransition(R.transition.splash_transition)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.challenge_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.doneOption) {
            // Passes the current checkbox state as the bet flag. The base implementation still
            // produces the return value.
            viewModel.done(binding.checkBox.isChecked)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This name must match the shared-element extra that toStep3 passes on navigation.
        binding.motionLayout.transitionName = "background"

        // Without this call onCreateOptionsMenu is never invoked, so the done option would not
        // appear.
        setHasOptionsMenu(true)

        binding.button.setOnClickListener(::shareChallengeImage)
        // Syncs the card with the checkbox before the listener is attached, so a state restored
        // before this point is still shown.
        binding.inviteView.bet = binding.checkBox.isChecked
        binding.checkBox.setOnCheckedChangeListener(::onBetChanged)


        // Tied to viewLifecycleOwner, so the emissions stop driving animations or navigation once
        // the view is destroyed.
        viewModel.challengeView.observe(viewLifecycleOwner, ::onChallengeLoaded)
        viewModel.shareUri.observe(viewLifecycleOwner, ::openUri)
        viewModel.promiseState.observe(viewLifecycleOwner, ::navigateToStep2)
    }

    /**
     * A null challenge hides the card contents, but step 1 still plays either way.
     */
    private fun onChallengeLoaded(challenge: ChallengeView?) {
        binding.inviteView.challenge = challenge

        toStep1()
    }

    private fun openUri(uri: Uri?) {
        shareContent(uri!!)
    }

    private fun navigateToStep2(promise: PromiseArgs?) {
        toStep2(promise!!)
    }

    /**
     * Renders the view much as drawToBitmap does. The bitmap matches the view's size, and the
     * canvas is shifted by the scroll offset so the visible area lands at the origin. For example,
     * with scrollY 50 the content at y=50 is drawn at y=0. The background is filled first because
     * a new ARGB_8888 bitmap starts fully transparent.
     */
    private fun shareChallengeImage(view: View) {
        // Render the invite card on a solid background so it can be shared as an image
        val inviteView: View = binding.inviteView
        val backgroundColor = requireContext().getColor(2131099735)
        val config = Bitmap.Config.ARGB_8888
        if (!inviteView.isLaidOut) {
            throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
        }
        val bitmap = Bitmap.createBitmap(inviteView.width, inviteView.height, config)
        val canvas = Canvas(bitmap)
        canvas.translate(-inviteView.scrollX.toFloat(), -inviteView.scrollY.toFloat())
        canvas.drawColor(backgroundColor)
        inviteView.draw(canvas)
        viewModel.sharePrepare(bitmap, binding.checkBox.isChecked)
    }

    private fun onBetChanged(button: CompoundButton, isChecked: Boolean) {
        binding.inviteView.bet = isChecked
    }

    private fun toStep1() {
        binding.motionLayout.setTransition(
            R.id.constraintStart,
            R.id.constraintStep1
        )
        binding.motionLayout.transitionToEnd()
    }

    /**
     * The listener removes itself on completion so that later transitions on the same layout do
     * not fire it again. Step 3 only follows if the animation actually ended in the step 2 state.
     */
    private fun toStep2(promise: PromiseArgs) {
        binding.motionLayout.setTransition(
            R.id.constraintStep1,
            R.id.constraintStep2
        )
        binding.motionLayout.setTransitionListener(object :
            OnTransitionCompletedListener {
            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                layout?.setTransitionListener(null)
                if (currentId == R.id.constraintStep2) {
                    toStep3(promise)
                }
            }
        })
        binding.motionLayout.transitionToEnd()
    }

    private fun toStep3(promise: PromiseArgs) {
        binding.motionLayout.setTransition(
            R.id.constraintStep2,
            R.id.constraintStep3
        )
        binding.motionLayout.setTransitionListener(object :
            OnTransitionCompletedListener {
            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                layout?.setTransitionListener(null)
                if (currentId == R.id.constraintStep3) {
                    // Carries the preset id, bet flag and source from the promise value into the
                    // promise screen's arguments.
                    val direction = ActionChallengeInviteToChallengePromise(promise.presetId, promise.bet, promise.source)
                    val options = NavOptions.Builder()
                        .setExitAnim(R.anim.fade_out)
                        .setPopExitAnim(R.anim.fade_out)
                        .build()
                    // Shares the motion layout under its "background" transition name with the
                    // destination screen.
                    val extras = FragmentNavigatorExtras(binding.motionLayout to binding.motionLayout.transitionName)
                    findNavController().navigateWithExtras(R.id.action_challengeInviteFragment_to_challengePromiseFragment, direction.arguments, options, extras)
                }
            }
        })
        binding.motionLayout.transitionToEnd()
    }

}
