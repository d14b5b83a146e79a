/*
 * Builds a PresetUnitEntity from a pair of ids, adding the unit, order and unit system fixed when
 * the mapper was built.
 */
package app.entity.factory

import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.UnitSystem
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.PresetUnitEntity
import kotlin.Pair as r_2

class PresetUnitMapper(
    private val unit: UnitOfMeasurement,
    private val order: Int,
    private val system: UnitSystem
) : (r_2<ValidId, ValidId>) -> PresetUnitEntity {
    override fun invoke(pair: r_2<ValidId, ValidId>): PresetUnitEntity {
        // The pair's first id is used as the goal and its second as the uuid.
        val (goal, uuid) = pair
        return PresetUnitEntity(goal, uuid, unit, order, system)
    }
}
