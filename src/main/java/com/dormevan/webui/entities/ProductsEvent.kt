package com.dormevan.webui.entities

import org.json.JSONObject

/**
 * A state message for the web page: [data] goes to the page; [flag] keeps the loading cover up
 * while the products are not loaded. Written from its callers (the paywall view model and
 * WebStateSender).
 */
sealed class ProductsEvent(val data: JSONObject) {
    class Loaded(data: JSONObject, val flag: Boolean) : ProductsEvent(data)
}
