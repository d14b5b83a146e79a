/*
 * Turns a JSON object into one concrete Action subclass. It reads the "type" field as an
 * ActionType, then has Gson's context bind the whole object to the class chosen for that type,
 * falling back to EmptyAction.
 */
package com.brivirel.am4.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ActionDeserializer : JsonDeserializer<Action> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Action {
        // Both json and context are force-unwrapped, and asJsonObject throws unless the element is
        // a JSON object.
        val jsonObject = json!!.asJsonObject
        // Only "type" decides the class. EMPTY, and any result not listed, including null, reaches
        // the else branch and gets a fresh EmptyAction.
        return when (context!!.deserialize<ActionType>(jsonObject.get("type"), ActionType::class.java)) {
            // The full object, type field included, is passed on, so each subclass fills its own
            // type property from the same JSON.
            ActionType.ACTION_VARIANT -> context.deserialize(jsonObject, VariantAction::class.java)
            ActionType.ALERT -> context.deserialize(jsonObject, AlertAction::class.java)
            ActionType.INTERSTITIAL -> context.deserialize(jsonObject, InterstitialAction::class.java)
            ActionType.RATE_REVIEW -> context.deserialize(jsonObject, RateReviewAction::class.java)
            ActionType.OPEN_URL -> context.deserialize(jsonObject, OpenUrlAction::class.java)
            ActionType.GROUP_VARIANT -> context.deserialize(jsonObject, GroupVariantAction::class.java)
            ActionType.LOG_EVENT -> context.deserialize(jsonObject, LogEventAction::class.java)
            ActionType.MARKER -> context.deserialize(jsonObject, MarkerAction::class.java)
            ActionType.SPOT -> context.deserialize(jsonObject, SpotAction::class.java)
            ActionType.TARGETING_VARIANT -> context.deserialize(jsonObject, TargetingVariantAction::class.java)
            ActionType.USER_PROPERTY -> context.deserialize(jsonObject, UserPropertyAction::class.java)
            ActionType.SUB_SCREEN -> context.deserialize(jsonObject, SubScreenAction::class.java)
            ActionType.WEB_VIEW -> context.deserialize(jsonObject, WebViewAction::class.java)
            ActionType.MODULE_TRIGGER -> context.deserialize(jsonObject, ModuleTriggerAction::class.java)
            else -> EmptyAction.createEmpty()
        }
    }

    companion object DeserializerCompanion
}
