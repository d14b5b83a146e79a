package app.habit.schedule

import app.ids.IdFactory
import app.util.IdSequence
import arrow.core.None
import arrow.core.Some
import app.bitmask.contains
import app.flow.optionalOf
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import org.threeten.bp.LocalDate

internal class ChallengeRecordBuilder(
    private val idSequence: IdSequence,
    calendar: ChallengeCalendar
) {

    fun buildRecords(
        challengeId: NonNullId,
        start: LocalDate,
        habitId: NonNullId,
        repeatMask: BitMask,
        durationInDays: Int,
        existingRecords: ArrayList<ChallengeRecordEntity>
    ): ArrayList<ChallengeRecordEntity> {
        val challengeDays = LinkedHashSet<Int>()
        for (ix in 0 until durationInDays) {
            // Offsets run from 0 to durationInDays - 1. For example, a duration of 3 with a mask
            // selecting offsets 0 and 2 gives the start date and start plus two days, and a
            // duration of 0 gives an empty list.
            if (repeatMask.contains(PrivacySettingsState2(ix))) {
                challengeDays.add(ix)
            }
        }

        val challengeDates = challengeDays
            .map { start.plusDays(it.toLong()) }
            .toHashSet()

        // reuse the existing record of a date, otherwise create a new one
        return challengeDates
            .take(durationInDays)
            .mapTo(ArrayList()) {
                // The first existing record with an equal date is returned as it is, keeping its
                // id and status. Existing records on dates the mask doesn't select are left out of
                // the result, and the result follows the hash set's iteration order.
                when (val existing = existingRecords.firstOrNull { record -> record.date == it }.optionalOf()) {
                    is None -> ChallengeRecordEntity(
                        id = IdFactory.create(idSequence),
                        challengeId = challengeId,
                        habitId = habitId,
                        date = it,
                        status = Status.TODO
                    )
                    is Some -> existing.value
                }
            }
    }

}
