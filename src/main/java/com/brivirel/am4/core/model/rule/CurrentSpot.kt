package com.brivirel.am4.core.model.rule

/** The spot the app has reached, with its parameters. */
class CurrentSpot(val spot: String, val params: Map<String, String>)
