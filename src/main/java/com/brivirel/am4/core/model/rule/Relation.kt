/*
 * Lists the relation values a rule's JSON may carry, each bound to its lowercase wire string
 * through SerializedName. Among the rules here only SessionRule reads it, and it accepts just
 * GLOBAL and VERSION, throwing for the rest.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Relation {

    @SerializedName("global")
    GLOBAL,

    @SerializedName("session")
    SESSION,

    @SerializedName("version")
    VERSION,

    @SerializedName("global_trigger")
    GLOBAL_TRIGGER,

    @SerializedName("version_trigger")
    VERSION_TRIGGER,

    @SerializedName("session_trigger")
    SESSION_TRIGGER,

    @SerializedName("group_trigger")
    GROUP_TRIGGER,

    @SerializedName("campaign_trigger")
    CAMPAIGN_TRIGGER,

    @SerializedName("action_trigger")
    ACTION_TRIGGER,

    @SerializedName("group")
    GROUP,

    @SerializedName("spot")
    SPOT,

    @SerializedName("period")
    PERIOD,

    @SerializedName("since")
    SINCE;
}
