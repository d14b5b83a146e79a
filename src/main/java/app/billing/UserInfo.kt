/*
 * Holds a billing snapshot: a free-user flag, collections of active purchase ids and consumable
 * credit counts per key.
 */
package app.billing

data class UserInfo(
    val isFreeUser: Boolean,
    val activeSubscriptionIds: ArrayList<*>,
    val activeNonConsumableIds: List<String>,
    val activeBundleSubscriptions: ArrayList<*>,
    val availableConsumableCredits: Map<String, Int>,
    val otherActiveSubscriptions: ArrayList<*>,
)
