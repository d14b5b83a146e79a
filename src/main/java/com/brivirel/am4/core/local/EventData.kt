package com.brivirel.am4.core.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private val paramsType = object : TypeToken<Map<String, String>>() {}.type

/** An event's data (a JSON object, as [EventStorage] keeps it) as its key/value pairs. */
fun String.parse(): Map<String, String> = Gson().fromJson<Map<String, String>>(this, paramsType) ?: emptyMap()
