/*
 * Request model for one session, holding its events, id, counters, start and optional end date,
 * and version. The snake_case JSON keys come from the @SerializedName annotations.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class Session(val events: List<Event>,
					   val id: String,
					   @SerializedName("number_in_version") val numberInVersion: Int,
					   @SerializedName("number_in_app") val numberInApp: Int,
					   @SerializedName("start_date") val startDate: String,
					   @SerializedName("end_date") val endDate: String?,
					   val version: Version)
