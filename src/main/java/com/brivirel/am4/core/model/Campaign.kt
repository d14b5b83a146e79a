/*
 * A campaign with an id, an optional name, and lists of importance, targeting and action groups
 * (JSON "action_groups").
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class Campaign(
    val id: String,
    @SerializedName("campaign_name") val campaignName: String?,
    val importance: List<Importance>,
    val targeting: List<Targeting>,
    @SerializedName("action_groups") val actionGroups: List<ActionGroup>
)
