/*
 * Pairs one preset with its unit entities, which default to an empty list.
 */
package com.brivirel.productive.data.model

import com.brivirel.productive.data.model.entity.PresetEntity
import com.brivirel.productive.data.model.entity.PresetUnitEntity

data class PresetWithUnits(
    var preset: PresetEntity,
    var units: List<PresetUnitEntity> = ArrayList()
)
