/*
 * Holds one unit row for a preset, with the table name and column constants that match its
 * property names.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.UnitSystem
import com.brivirel.productive.data.model.ValidId

/**
 * id and presetId are var, so they can be reassigned after construction, and that changes
 * data-class equality.
 */
data class PresetUnitEntity(
    var id: ValidId,
    var presetId: ValidId,
    val unitOfMeasurement: UnitOfMeasurement,
    val goal: Int,
    val system: UnitSystem
) {
    companion object {
        const val TABLE_NAME = "presetUnits"
        const val COLUMN_ID = "id"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_UNIT = "unitOfMeasurement"
        const val COLUMN_GOAL = "goal"
        const val COLUMN_SYSTEM = "system"
    }
}
