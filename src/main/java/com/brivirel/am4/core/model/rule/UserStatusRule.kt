/*
 * Compares the user status, stored in the context's properties under
 * SubscriptionKeys.userStatusKey(), with the user_status value from rule JSON. The comparison
 * logic itself is inherited from StringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.properties.SubscriptionKeys
import com.google.gson.annotations.SerializedName

@Keep
internal class UserStatusRule(override val type: RuleType,
							  override val comparation: Comparation,
							  @SerializedName("user_status") val userStatus: String
) : StringComparationRule() {

	override fun actualValue(context: RuleContext): String? = context.properties()[SubscriptionKeys.userStatusKey()]

	override fun getTarget(): String = userStatus
}
