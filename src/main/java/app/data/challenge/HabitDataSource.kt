/*
 * Looks up habits by id through the injected HabitDao and hands each single-habit result to
 * ParserUtils.optionalOf to return it as an Option. The versions lookup instead sorts the
 * composite habit's versions by start and falls back to an empty list when there is none.
 */
package app.data.challenge

import app.data.query.HabitDao
import app.flow.ParserUtils
import arrow.core.Option
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity

class HabitDataSource(
    val repository: HabitDao
    ) {

    fun getCompositeHabit(id: ValidId): Option<CompositeHabit> {
        val compositeHabit = repository.getCompositeHabit(id)
        val option = ParserUtils.optionalOf(compositeHabit)
        return option
    }

    /**
     * Same lookup pattern as getCompositeHabit, but returns the stored HabitEntity.
     */
    fun getHabitEntity(id: ValidId): Option<HabitEntity> {
        val habitEntity = repository.getHabitEntity(id)
        val option = ParserUtils.optionalOf(habitEntity)
        return option
    }

    /** The habit's versions by start, the current one last (CompositeHabit.getLatestVersion); written from the suggestions' calls. */
    fun versions(id: ValidId): List<HabitVersionEntity> =
        repository.getCompositeHabit(id)?.versions.orEmpty().sortedBy { it.start }
}
