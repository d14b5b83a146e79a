/*
 * Handles a start tap. It detaches the reminder next button's listener, stores the picked time as
 * the summary reminder, and then moves to step 7 only if the fragment reports that it is ready.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout

internal class StartButtonClickListener(
  private val fragment: OnboardingStartFragment,
  private val rootLayout: MotionLayout
) : View.OnClickListener {
  override fun onClick(view: View) {
    fragment.binding.reminderLayout.nextButton.setOnClickListener(null)

    fragment.run {
      viewModel.setSummaryReminder(binding.reminderLayout.timePicker.time)
    }
    if (fragment.isReady()) {
      fragment.toStep7(rootLayout)
    }
  }

}
