package com.dormevan.oracle.models

import org.json.JSONObject

/**
 * The setup response of the Oracle server ("v2/users/setup"), kept as its JSON text: settings,
 * products, the user ("me") and the legal notifications.
 */
class OracleResponse(val raw: String) {
    private val json: JSONObject get() = JSONObject(raw)

    val settings: JSONObject get() = json.optJSONObject("settings") ?: JSONObject()

    val me: JSONObject get() = json.optJSONObject("me") ?: json.optJSONObject("user") ?: JSONObject()

    val products: JSONObject get() = json.optJSONObject("products") ?: JSONObject()

    val legalNotifications: JSONObject get() = json.optJSONObject("legal_notifications") ?: JSONObject()
}
