package app.entity.factory

import android.content.Context
import app.habit.schedule.ChallengeScope
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity
import mappers.BitMaskMapper
import validation.EntityFactories
import arrow.core.Option as n_2

class ChallengeTemplateFactory(
    private val context: Context,
    scope: ChallengeScope
) {
    /**
     * The five validated fields and the color are chained into one result that is mapped through
     * BitMaskMapper.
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
        val mapper = BitMaskMapper(action, 8)
        return with(EntityFactories) {
            // Pair up the five values one by one, then add the color and reorder into a single tuple
            val withIcon = validId.a(validParentId).h(name, Unit).i(description, Unit, Unit).a(icon)
            // The with block's value is cast to the entity result type before it is returned.
            color.a(withIcon).b(C3.h_2).b(mapper)
        } as n_2<ChallengeTemplateEntity>
    }
}
