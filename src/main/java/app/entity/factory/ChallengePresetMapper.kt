/*
 * Completes a ChallengePresetEntity from a triple of id, name and icon, adding the order and
 * enabled flag the mapper was built with.
 */
package app.entity.factory

import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import kotlin.Triple as s_2

class ChallengePresetMapper(
    private val order: Int,
    private val enabled: Boolean,
) : (s_2<ValidId, StringResId, DrawableResId>) -> ChallengePresetEntity {
    override fun invoke(o: s_2<ValidId, StringResId, DrawableResId>): ChallengePresetEntity {
        val (id, name, icon) = o
        // The other arguments are fixed literals, so they are the same for every preset this
        // mapper builds.
        return ChallengePresetEntity(id,name,icon,enabled, 7, true, order, true)
    }
}
