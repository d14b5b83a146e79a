/*
 * Builds an optional CategoryEntity from raw ids and resource ids, checking each one through the
 * model types against the context's resources. The five checked values go to EntityFactories.map5
 * along with a CategoryEntityMapper, which turns them into the entity and adds the position.
 */
package app.entity.factory

import android.content.Context
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.CategoryEntity
import validation.EntityFactories
import arrow.core.Option as n_2

class CategoryEntityFactory(
    private val context: Context
) {
    /**
     * The position is not checked: it reaches the entity only through the mapper, exactly as
     * given.
     */
    fun createCategory(
        id: Long,
        nameResId: Int,
        descriptionResId: Int,
        iconResId: Int,
        colorResId: Int,
        position: Int
    ): n_2<CategoryEntity> = EntityFactories.map5(
        ValidId.of(id),
        StringResId.of(nameResId, context.resources),
        StringResId.of(descriptionResId, context.resources),
        DrawableResId.of(iconResId, context.resources),
        Color.of(colorResId, context),
        CategoryEntityMapper(position)
    )

}
