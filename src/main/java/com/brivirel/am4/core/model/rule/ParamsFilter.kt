package com.brivirel.am4.core.model.rule

// Accepts event data that contains every one of the given key/value pairs.
internal class ParamsFilter(private val params: Map<String, String>) :
    (Map<String, String>) -> Boolean {
    override fun invoke(filterData: Map<String, String>): Boolean {
        // Empty params accept any data. A missing key fails, since null never equals a String
        // value.
        return params.entries.all { filterData[it.key] == it.value }
    }
}
