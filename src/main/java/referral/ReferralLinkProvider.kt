package referral

import android.content.Context
import android.net.Uri

/** The link that the settings' "invite friends" entry shares: the app's store page. */
object ReferralLinkProvider {
    fun getReferralLink(context: Context): Uri =
        Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
}
