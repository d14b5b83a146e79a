/*
 * Runs one no-argument action chosen by kind: open the app's store page, join three product id
 * groups, run a wrapped function, pick a subscription offer token, or resolve a fragment's invite
 * arguments. The target is cast to the type each kind expects, so a target of the wrong type
 * throws ClassCastException only when invoke runs.
 */
package app.help.screen

import android.content.Context
import app.billing.ProductIdGroups
import app.links.ExternalLinks
import com.android.billingclient.api.ProductDetails
import com.brivirel.productive.ui.screens.challengeInvite.ChallengeInviteFragment

/**
 * Shared no-argument action; [kind] selects what is done with [target].
 */
class HelpActions(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = target as Context
                ExternalLinks.open(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
                return Unit
            }
            1 -> {
                val groups = target as ProductIdGroups
                // Joins the groups with plus, in primary, secondary, tertiary order.
                return groups.primary + groups.secondary + groups.tertiary
            }
            2 -> {
                (target as () -> Any?).invoke()
                return Unit
            }
            3 -> {
                val offers = (target as ProductDetails).subscriptionOfferDetails
                    ?: throw IllegalStateException("This product has no offers.")
                // The base plan is the entry without an offer id; prefer an offer on that plan.
                val basePlan = offers.first { it.offerId == null }
                val offer = offers.firstOrNull { it.offerId != null && it.basePlanId == basePlan.basePlanId }
                // With entries (base, null), (base, "intro") this returns the token of the "intro"
                // entry; with no offer on the base plan, the base plan's own token.
                return offer?.offerToken ?: basePlan.offerToken
            }
            else -> return ChallengeInviteFragment.resolveInviteArguments(target as ChallengeInviteFragment)
        }
    }
}
