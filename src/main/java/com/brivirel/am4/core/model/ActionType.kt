/*
 * Lists the action kinds and their lowercase JSON names used by the "type" field.
 * ActionDeserializer picks a subclass from these constants.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class ActionType {
    @SerializedName("action_variant") ACTION_VARIANT,

    @SerializedName("alert") ALERT,

    @SerializedName("interstitial") INTERSTITIAL,

    @SerializedName("rate_review") RATE_REVIEW,

    @SerializedName("open_url") OPEN_URL,

    @SerializedName("group_variant") GROUP_VARIANT,

    @SerializedName("log_event") LOG_EVENT,

    @SerializedName("marker") MARKER,

    @SerializedName("spot") SPOT,

    @SerializedName("targeting_variant") TARGETING_VARIANT,

    @SerializedName("user_property") USER_PROPERTY,

    @SerializedName("sub_screen") SUB_SCREEN,

    @SerializedName("web_view") WEB_VIEW,

    @SerializedName("module_trigger") MODULE_TRIGGER,

    /**
     * No branch in the deserializer maps EMPTY to a payload class. It is the type
     * EmptyAction.createEmpty stamps.
     */
    @SerializedName("empty") EMPTY;
}
