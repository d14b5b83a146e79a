/*
 * Builds an optional ChallengePresetEntity by checking the id, name and icon. It hands the three
 * checked values and a ChallengePresetMapper to EntityFactories.map3.
 */
package app.entity.factory

import android.content.Context
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import validation.EntityFactories
import arrow.core.Option as n_2

class ChallengePresetFactory(private val context: Context) {
    /**
     * The order and enabled values are not checked; they reach the entity only through the mapper.
     */
    fun createChallengePreset(
        id: Long,nameResId: Int,iconResId: Int,
        enabled: Boolean,order: Int,
    ): n_2<ChallengePresetEntity> = EntityFactories.map3(
        ValidId.of(id),
        StringResId.of(nameResId, context.resources),
        DrawableResId.of(iconResId, context.resources),
        ChallengePresetMapper(order, enabled)
    )

    companion object {
        val defaultIds = arrayOf(1L, 100666L)
    }
}
