/*
 * Enumerates the rule kinds a rule's "type" field can name, each tied to its lowercase JSON string
 * by SerializedName. RuleDeserializer switches on this value to choose the class to build, so a
 * constant added here yields an UnknownRule until that switch gets a branch for it.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class RuleType {

    @SerializedName("any")
    ANY,

    /**
     * NO has no branch in RuleDeserializer, so a rule of this type is read as UnknownRule.
     */
    @SerializedName("no")
    NO,

    @SerializedName("country")
    COUNTRY,

    @SerializedName("date")
    DATE,

    @SerializedName("expression")
    EXPRESSION,

    @SerializedName("language")
    LANGUAGE,

    @SerializedName("marker")
    MARKER,

    @SerializedName("network")
    NETWORK,

    @SerializedName("open_url")
    OPEN_URL,

    @SerializedName("spot")
    SPOT,

    @SerializedName("subscription_cancel_reason")
    SUBSCRIPTION_CANCEL_REASON,

    @SerializedName("app_version")
    APP_VERSION,

    @SerializedName("os_version")
    OS_VERSION,

    @SerializedName("sdk_version")
    SDK_VERSION,

    @SerializedName("user_property")
    USER_PROPERTY,

    @SerializedName("user_status")
    USER_STATUS,

    @SerializedName("session")
    SESSION,

    @SerializedName("trigger")
    TRIGGER,

    @SerializedName("action")
    ACTION,

    @SerializedName("timeout")
    TIMEOUT,

    @SerializedName("event_params")
    EVENT_PARAMS,

    @SerializedName("reachability")
    REACHABILITY,

    @SerializedName("inapp_purpose")
    INAPP_PURPOSE
}
