/*
 * Turns a tuple of five validated category fields into a CategoryEntity. The list position is
 * fixed when the mapper is built, so one instance can be handed on as a plain function.
 */
package app.entity.factory

import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.CategoryEntity
import arrow.core.Tuple5 as u_2

class CategoryEntityMapper(
    val position: Int
) : (u_2<ValidId, StringResId, StringResId, DrawableResId, Color>) -> CategoryEntity {
    override fun invoke(o: u_2<ValidId, StringResId, StringResId, DrawableResId, Color>): CategoryEntity {
        // The destructuring order must match the tuple's type order: id, name, description, icon,
        // color.
        val (id, name, description, icon, color) = o
        return CategoryEntity(id, name, description, icon, color, position)
    }
}
