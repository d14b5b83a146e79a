package fragment

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.util.isSafe

/**
 * The steps a prompt dialog ends with (declared nowhere; written from its callers in rate_review
 * and challengePromise).
 */
object FragmentStepChecks {

    /** Whether the fragment still has its view (see [isSafe]). */
    @JvmStatic
    fun isViewAvailable(fragment: Fragment): Boolean = fragment.isSafe()

    /** A good rating: the app's store page opens to rate it, and the prompt closes. */
    @JvmStatic
    fun finish(fragment: DialogFragment) {
        val context = fragment.requireContext()
        open(fragment, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
    }

    /** A poor rating: a mail with [subject] and [text], then the device [details], and the prompt closes. */
    @JvmStatic
    fun sendFeedback(fragment: DialogFragment, subject: String, text: String, details: String) {
        open(fragment, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text + details))
    }

    private fun open(fragment: DialogFragment, intent: Intent) {
        // Without an app for the intent the prompt still closes.
        runCatching { fragment.startActivity(intent) }
        fragment.dismissAllowingStateLoss()
    }
}
