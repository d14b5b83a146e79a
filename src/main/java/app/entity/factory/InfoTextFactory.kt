/*
 * Builds an optional InfoTextEntity from an id, a parent id and a string resource, all of them
 * checked, plus a type that is passed through as given.
 */
package app.entity.factory

import android.content.Context
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.InfoTextEntity
import validation.EntityFactories
import arrow.core.Option as n_2

class InfoTextFactory(
    private val context: Context
) {
    /**
     * The parentId ends up as the entity's contentId.
     */
    fun createInfoText(
        id: Long,
        parentId: Long,
        type: InfoTextType,
        textResId: Int
    ): n_2<InfoTextEntity> = EntityFactories.map3(
        ValidId.of(id),
        ValidId.of(parentId),
        StringResId.of(textResId, context.resources),
        { (id, contentId, description) -> InfoTextEntity(id, contentId, type, description) }
    )
}
