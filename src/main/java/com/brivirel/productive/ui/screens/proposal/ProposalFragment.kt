/*
 * Base dialog for proposal screens that plays a MotionLayout exit transition before it closes.
 * Back presses, root taps and the no-argument dismissAllowingStateLoss call viewModel.load()
 * instead of closing directly. Each UiEvent emitted by viewModel.events plays the reversed
 * transition, and when that completes the dialog is dismissed and the event is passed to an
 * activity-scoped ActionStateViewModel. When isBackEnabled is false, ProposalDialog ignores back
 * presses.
 */
package com.brivirel.productive.ui.screens.proposal

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.brivirel.productive.R
import motion.TransitionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.viewmodel.ActionStateViewModel
import app.viewmodel.BaseViewModel

abstract class ProposalFragment<A, VM : BaseViewModel<A>> : DialogFragment() {

  abstract val viewModel: VM

  abstract fun isBackEnabled(): Boolean

  abstract val rootLayout: MotionLayout?

  private val cancelViewModel: ActionStateViewModel by viewModel(
    named("proposalCancelViewModel"),
    ownerProducer = { requireActivity() }
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, 2132082703)
  }

  override fun onDismiss(dialog: DialogInterface) {
    // onReady runs on every dismissal of the dialog, before the superclass handles it.
    viewModel.onReady()
    super.onDismiss(dialog)
  }

  open fun show() {
    // post defers the transition to a later pass of the UI thread, after work already queued on
    // the view.
    rootLayout?.post {
      rootLayout?.setTransition(R.id.exitTransition, R.id.exitOverTransition)
      rootLayout?.transitionToEnd()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Keeps the content above the system bars
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
      val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = insets.bottom
      }
      // Returning CONSUMED keeps the insets from reaching child views, so this bottom margin is
      // the only adjustment.
      WindowInsetsCompat.CONSUMED
    }
    initViews()
    observeData()
  }

  open fun observeData() {
    viewModel.events.observe(viewLifecycleOwner, Observer {
      // Each event starts the animated exit. The dialog closes only when that animation completes.
      dismissAllowingStateLoss(it)
    })
  }

  open fun initViews() {
    if (isBackEnabled()) {
      rootLayout?.setOnClickListener {
        viewModel.load()
      }
    }
  }

  /**
   * Because this no-argument form is overridden, outside dismiss calls go to the view model and do
   * not close the dialog.
   */
  override fun dismissAllowingStateLoss() {
    viewModel.load()
  }

  open fun dismissAllowingStateLoss(result: ActionStateViewModel.UiEvent) {
    // The start and end ids are swapped compared with show(), and the transition is then played to
    // its end.
    rootLayout?.setTransition(R.id.exitOverTransition, R.id.exitTransition)
    rootLayout?.setTransitionListener(object : TransitionListener {
      override fun onTransitionCompleted(layout: MotionLayout?, stateId: Int) {
        // The listener removes itself so that a later transition on this layout cannot dismiss the
        // dialog again.
        layout?.setTransitionListener(null)
        superDismissAllowingStateLoss(result)
      }
    })
    rootLayout?.transitionToEnd()
  }

  /**
   * Calls DialogFragment's own dismissal, which skips the override above that would only call
   * load(). It then publishes the event through cancelViewModel, which belongs to the activity and
   * so remains after this dialog closes.
   */
  fun superDismissAllowingStateLoss(result: ActionStateViewModel.UiEvent) {
    super.dismissAllowingStateLoss()
    cancelViewModel.setUiEvent(result)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // With back enabled, the standard dialog is used together with the key listener below.
    // Otherwise ProposalDialog swallows back presses.
    val dialog = if (isBackEnabled()) {
      super.onCreateDialog(savedInstanceState)
    } else {
      ProposalDialog(requireContext(), theme)
    }
    if (isBackEnabled()) {
      // Back press starts the animated dismissal instead of closing the dialog at once
      var backPressed = false
      dialog.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
          // load() runs only on the first back press. Returning true keeps the dialog from
          // handling the key itself.
          if (!backPressed) {
            backPressed = true
            viewModel.load()
          }
          true
        } else {
          // Other keys, including the back key-up event, also return true and are consumed here.
          true
        }
      }
    }
    return dialog
  }

  private class ProposalDialog(context: Context, theme: Int) : Dialog(context, theme) {
    override fun onBackPressed() {
      // do nothing
    }
  }
}
