/*
 * Declares the data-access contract for challenges, their habits, records, presets, templates,
 * reminders and per-date statuses. Subclasses supply every operation except replaceChallengeGraph,
 * which is built from four of the abstract calls. Reads come in pairs: a get or find variant
 * returns a value directly, and an observe variant returns a Flow. Most observe variants are typed
 * Flow<*>, so the element type has to come from the implementation. Writes cover single flags,
 * status and time by id, bulk inserts, and several separate delete paths.
 */
package app.data.query

import com.brivirel.productive.data.model.ChallengeWithReminders
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.data.model.entity.ChallengeHabitEntity
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity
import com.brivirel.productive.data.model.view.ChallengeDailyCountView
import com.brivirel.productive.data.model.view.ChallengeHabitView
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.data.model.view.ChallengeView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

abstract class ChallengeDao {
    abstract fun insertChallenge(challenge: ChallengeEntity): Unit

    // Replaces a challenge together with its habits and records.
    open fun replaceChallengeGraph(
        challenge: ChallengeEntity,
        habits: List<ChallengeHabitEntity>,
        records: List<ChallengeRecordEntity>
    ) {
        // The old row is deleted by the incoming challenge's id first, so the insert that follows
        // does not meet an existing row with that id. As written, the four calls run one after
        // another with no transaction of their own.
        deleteChallenge(challenge.id)
        insertChallenge(challenge)
        // Habits and records are inserted only after the challenge row has been written again.
        insertHabits(habits)
        insertRecords(records)
    }

    abstract fun insertHabits(habits: List<ChallengeHabitEntity>): Unit

    abstract fun insertRecords(records: List<ChallengeRecordEntity>): Unit

    /**
     * Sets one boolean on the challenge with this id. The column it writes is chosen by the
     * implementation.
     */
    abstract fun setChallengeFlag(id: ValidId, enabled: Boolean): Unit

    abstract fun setChallengeStatus(id: ValidId, status: Status): Unit

    abstract fun setChallengeTime(id: ValidId, time: LocalTime): Unit

    abstract fun deleteChallenge(id: ValidId): Unit

    /**
     * Takes an ArrayList rather than a List, so callers holding a read-only list must copy it
     * first.
     */
    abstract fun insertChallenges(challenges: ArrayList<ChallengeEntity>): Unit

    abstract fun getAllChallenges(): List<ChallengeEntity>

    abstract fun getChallengesWithReminders(date: LocalDate): List<ChallengeWithReminders>

    /**
     * The observe variants return kotlinx.coroutines.flow.Flow<*>, whose element type is not fixed here, so callers must
     * cast the emitted values.
     */
    abstract fun observeChallengesWithReminders(date: LocalDate): kotlinx.coroutines.flow.Flow<*>

    /**
     * Returns null when no challenge has this id.
     */
    abstract fun getChallenge(id: ValidId): ChallengeEntity?

    abstract fun getChallengeView(id: ValidId): ChallengeView?

    abstract suspend fun fetchChallengeDetails(id: ValidId): Any?

    abstract fun observeChallengeView(id: ValidId): kotlinx.coroutines.flow.Flow<*>

    /** The habits of preset [id]'s challenge, or its templates while none is joined, with their texts and repeat masks (challengeHabitView). */
    abstract fun observeChallengeData(id: ValidId): kotlinx.coroutines.flow.Flow<List<ChallengeHabitView>>

    abstract fun getDailyCounts(id: ValidId): List<ChallengeDailyCountView>

    /**
     * Looks up one challenge's status for the given date, and returns null when there is none.
     * findChallengeStatus has the same signature.
     */
    abstract fun getChallengeStatus(id: ValidId, date: LocalDate): ChallengeStatusView?

    abstract fun observeChallengeStatuses(date: LocalDate): kotlinx.coroutines.flow.Flow<*>

    abstract fun findChallengeStatus(id: ValidId, date: LocalDate): ChallengeStatusView?

    abstract fun getChallengeStatuses(date: LocalDate): List<ChallengeStatusView>

    /**
     * The emitted element type is not fixed here, so callers must cast what it emits.
     */
    abstract fun observeChallengePreset(id: ValidId): kotlinx.coroutines.flow.Flow<*>

    abstract fun getChallengePreset(id: ValidId): ChallengePresetEntity?

    abstract fun getChallengeRecord(id: ValidId): ChallengeRecordEntity?

    abstract fun observeChallengeRecord(id: ValidId, date: LocalDate): kotlinx.coroutines.flow.Flow<*>

    abstract fun getChallengeRecords(id: ValidId): List<ChallengeRecordEntity>

    abstract fun getChallengeTemplates(id: ValidId): List<ChallengeTemplateEntity>

    abstract fun getAllChallengeViews(): List<ChallengeView>

    abstract fun observeAllChallengeViews(): kotlinx.coroutines.flow.Flow<*>

    /**
     * This is one of three separate removal calls. deleteChallengeData, deleteChallengeRecords and
     * clearChallengeReminders each take only the id and can be called on their own.
     */
    abstract fun deleteChallengeData(id: ValidId): Unit

    abstract fun deleteChallengeRecords(id: ValidId): Unit

    abstract fun clearChallengeReminders(id: ValidId): Unit

    abstract fun completeChallenge(id: ValidId): Unit
}
