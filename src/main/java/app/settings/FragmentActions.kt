package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.dormevan.oracle.models.IdentityToken

/**
 * The settings list's fragment actions (the decompiled code called them through the obfuscated
 * Af.f_2): rate the app in the store, write feedback by e-mail, and whether the fragment is attached.
 */
object FragmentActions {
    /** Opens the app's store page (market:// first, the web page where no store app is installed). */
    fun rateApp(fragment: Fragment) {
        val context = fragment.requireContext()
        val packageName = context.packageName
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    /** Lets the user pick a mail app for a message with [subject] and [text]. */
    fun sendFeedback(fragment: Fragment, subject: String, chooserTitle: String, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /** True while the fragment is attached to its activity. */
    fun isAttached(fragment: Fragment): Boolean = fragment.isAdded && fragment.activity != null
}

/** Logged in once the server's identity token is a strong (signed-in) one. */
fun IdentityToken.isLoggedIn(): Boolean = status is IdentityToken.Status.Authenticated
