package app.entity.factory

import android.content.Context
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity
import validation.EntityFactories
import arrow.core.Option as n_2

class ChallengeTemplateFactory(
    private val context: Context
) {
    /**
     * The five validated fields and the color are chained into one result; action is the repeat
     * mask.
     */
    fun createChallengeTemplate(
        id: Long,
        parentId: Long,
        nameResId: Int,
        descriptionResId: Int,
        iconResId: Int,
        colorResId: Int,
        action: BitMask,
    ): n_2<ChallengeTemplateEntity> {
        // Each input is validated on its own first. Only the chain below combines them, so the
        // chain's order fixes the tuple order.
        val validId = ValidId.of(id)
        val validParentId = ValidId.of(parentId)
        val name = StringResId.of(nameResId, context.resources)
        val description = StringResId.of(descriptionResId, context.resources)
        val icon = DrawableResId.of(iconResId, context.resources)
        // Color.of takes the whole Context, not just its resources.
        val color = Color.of(colorResId, context)
        // The five values first, then the color, into one entity with the action as its repeat mask.
        return EntityFactories.map5(validId, validParentId, name, description, icon) { it }
            .flatMap { (id, presetId, n, d, i) -> color.map { c -> ChallengeTemplateEntity(id, presetId, n, d, i, c, action) } }
    }
}
