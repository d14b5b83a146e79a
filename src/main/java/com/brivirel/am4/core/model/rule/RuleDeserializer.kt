/*
 * Gson deserializer that turns a rule JSON object into the concrete Rule subclass its "type" field
 * names. It first decodes that field as a RuleType, then deserializes the whole object again as
 * the matching class, so that class's own fields are filled by Gson's usual rules. Types without a
 * class fall back to the shared UnknownRule.
 */
package com.brivirel.am4.core.model.rule

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class RuleDeserializer : JsonDeserializer<Rule> {

    // Picks the concrete rule class from the "type" field; other types become UnknownRule.
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Rule {
        // A null element or a non-object element throws here instead of yielding a rule.
        val jsonObject = json!!.asJsonObject
        val jsonType = jsonObject.get(KEY_TYPE)
        // The string is mapped through the SerializedName values of RuleType, so "open_url"
        // becomes OPEN_URL; a null context throws.
        val ruleType = context!!.deserialize<RuleType>(jsonType, RuleType::class.java)
        // Only the type is read at this step: a JSON with type "reachability" is handed whole to
        // ReachabilityRule, which then reads "is_reachable". NO has no branch, so like any type
        // that maps to no constant it reaches the else branch.
        return when (ruleType) {
            RuleType.ANY -> context.deserialize(jsonObject, AnyRule::class.java)
            RuleType.EXPRESSION -> context.deserialize(jsonObject, ExpressionRule::class.java)
            RuleType.LANGUAGE -> context.deserialize(jsonObject, LanguageRule::class.java)
            RuleType.SPOT -> context.deserialize(jsonObject, SpotRule::class.java)
            RuleType.APP_VERSION -> context.deserialize(jsonObject, AppVersionRule::class.java)
            RuleType.USER_PROPERTY -> context.deserialize(jsonObject, UserPropertyRule::class.java)
            RuleType.OS_VERSION -> context.deserialize(jsonObject, OsVersionRule::class.java)
            RuleType.SDK_VERSION -> context.deserialize(jsonObject, SdkVersionRule::class.java)
            RuleType.SESSION -> context.deserialize(jsonObject, SessionRule::class.java)
            RuleType.USER_STATUS -> context.deserialize(jsonObject, UserStatusRule::class.java)
            RuleType.TRIGGER -> context.deserialize(jsonObject, TriggerRule::class.java)
            RuleType.TIMEOUT -> context.deserialize(jsonObject, TimeoutRule::class.java)
            RuleType.COUNTRY -> context.deserialize(jsonObject, CountryRule::class.java)
            RuleType.DATE -> context.deserialize(jsonObject, DateRule::class.java)
            RuleType.MARKER -> context.deserialize(jsonObject, MarkerRule::class.java)
            RuleType.NETWORK -> context.deserialize(jsonObject, NetworkRule::class.java)
            RuleType.OPEN_URL -> context.deserialize(jsonObject, OpenUrlRule::class.java)
            RuleType.SUBSCRIPTION_CANCEL_REASON -> context.deserialize(jsonObject, SubscriptionCancelReasonRule::class.java)
            RuleType.EVENT_PARAMS -> context.deserialize(jsonObject, EventParamsRule::class.java)
            RuleType.ACTION -> context.deserialize(jsonObject, ActionRule::class.java)
            RuleType.REACHABILITY -> context.deserialize(jsonObject, ReachabilityRule::class.java)
            RuleType.INAPP_PURPOSE -> context.deserialize(jsonObject, InAppPurposeRule::class.java)
            else -> UnknownRule.get()
        }
    }

    companion object {
        private const val KEY_TYPE = "type"
    }
}
