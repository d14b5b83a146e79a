/*
 * Turns a challenge preset into a new predefined ChallengeEntity dated today, copying the preset's
 * id, premium flag and duration, with isEnabled taken from the constructor. Each call draws a
 * fresh id from the owner's id sequence, so mapping one preset twice yields two distinct
 * challenges.
 */
package app.habit.schedule

import app.ids.IdFactory
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import org.threeten.bp.LocalDate

class ChallengePresetMapper(
    private val owner: ChallengeScope,
    private val enabled: Boolean
) : Function1<ChallengePresetEntity, ChallengeEntity> {
    override fun invoke(preset: ChallengePresetEntity) =
        ChallengeEntity(
            id = IdFactory.create(owner.idSequence),
            presetId = preset.id,
            isPredefined = true,
            isPremium = preset.isPremium,
            date = LocalDate.now(),
            durationInDays = preset.duration,
            isEnabled = enabled
        )
}
