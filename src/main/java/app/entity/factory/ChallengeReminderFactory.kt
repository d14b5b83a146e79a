/*
 * Builds an optional ChallengeReminderEntity. The reminder id and parent id are checked as
 * ValidIds, and the title and description are checked as string-array resources; the type and time
 * are passed through unchecked.
 */
package app.entity.factory

import android.content.Context
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.StringArrayResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeReminderEntity
import org.threeten.bp.LocalTime
import validation.EntityFactories
import arrow.core.Option as n_2

class ChallengeReminderFactory(private val context: Context) {
    /**
     * The checked parent id becomes the entity's presetId. The four checked values reach the
     * lambda in the same order they are passed to map4.
     */
    fun createChallengeReminder(
        id: Long,parentId: Long,
        type: ChallengeReminderType,
        time: LocalTime,
        titleResId: Int,descriptionResId: Int,
    ): n_2<ChallengeReminderEntity> = EntityFactories.map4(
        ValidId.of(id),
        ValidId.of(parentId),
        StringArrayResId.of(titleResId, context.resources),
        StringArrayResId.of(descriptionResId, context.resources),
        { (id, presetId, titles, descriptions) -> ChallengeReminderEntity(id, presetId, type, time, titles, descriptions) }
    )
}
