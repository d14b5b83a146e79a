/*
 * Seven measurement units, GENERIC through HOUR, carrying no extra values.
 */
package com.brivirel.productive.data.model

enum class UnitOfMeasurement {
    GENERIC,
    MINUTE,
    GLASS,
    QUANTITY,
    DISTANCE,
    PAGE,
    HOUR,
}
