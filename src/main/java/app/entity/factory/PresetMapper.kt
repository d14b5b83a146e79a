/*
 * Completes a PresetEntity from five validated fields. It adds the category, repeat, day and
 * reminder masks, start date, task list and visibility that the mapper holds.
 */
package app.entity.factory

import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.PresetEntity
import org.threeten.bp.LocalDate
import app.data.habit.ChangeResult as l_2
import arrow.core.Tuple5 as u_2

class PresetMapper(
    private val category: l_2<ValidId>,
    private val repeat: Repeat,
    private val daysMask: BitMask,
    private val remindersMask: BitMask,
    private val startDate: LocalDate?,
    private val tasks: List<Int?>,
    private val visible: Boolean
) : (u_2<ValidId, StringResId, StringResId, DrawableResId, Color>) -> PresetEntity {
    override fun invoke(parts: u_2<ValidId, StringResId, StringResId, DrawableResId, Color>): PresetEntity {
        val (id, name, description, icon, color) = parts
        // A null startDate is replaced by epoch day zero. Each null task becomes 0, so [3, null,
        // 5] is stored as [3, 0, 5], and the list keeps its length and order.
        return PresetEntity(
            id, category, name,description, icon, color, repeat,daysMask,remindersMask,startDate ?: LocalDate.ofEpochDay(0),0,
            tasks.map { it ?: 0 }, visible
        )
    }
}
