/*
 * Carries a Suggestion as the only navigation argument of one action. Each read of arguments
 * builds a new Bundle and stores the suggestion under the key "suggestion": as Parcelable if its
 * class allows, otherwise as Serializable, otherwise it throws.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.util.proposal.proposals.Suggestion
import java.io.Serializable

data class ActionOnboardingCreateToSuggestion(
  val suggestion: Suggestion
) : NavDirections {
  override val actionId: Int = 2131361908

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a class that implements both is stored with putParcelable.
      if (Parcelable::class.java.isAssignableFrom(Suggestion::class.java)) {
        result.putParcelable("suggestion", this.suggestion as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Suggestion::class.java)) {
        result.putSerializable("suggestion", this.suggestion as Serializable)
      } else {
        throw UnsupportedOperationException(Suggestion::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
