package com.brivirel.am4.core.model.rule

/** A spot of a spot rule with the parameter sets, any of which an event of the spot must hold. */
class SpotWithParams(val spot: String, val params: List<Map<String, String>>)
