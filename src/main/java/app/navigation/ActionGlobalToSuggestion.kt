/*
 * Builds the navigation action that opens the suggestion destination and packs the given
 * Suggestion into the argument Bundle under the key "suggestion".
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.proposals.Suggestion
import java.io.Serializable

data class ActionGlobalToSuggestion(
    val suggestion: Suggestion,
) : NavDirections {
    override val actionId: Int = R.id.action_global_to_suggestion

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, so every instance takes the same branch.
            // Parcelable is tried first, so a type that is both Parcelable and Serializable goes
            // in as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Suggestion::class.java)) {
                result.putParcelable("suggestion", this.suggestion as Parcelable)
            } else {
                // Reached only when Suggestion is not Parcelable. If it is not Serializable
                // either, reading arguments throws instead of returning a Bundle.
                if (!Serializable::class.java.isAssignableFrom(Suggestion::class.java)) {
                    throw UnsupportedOperationException(Suggestion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("suggestion", this.suggestion as Serializable)
            }
            return result
        }
}
