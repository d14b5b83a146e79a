/*
 * Serves challenge records for one day as a flow, computed from the observed challenge view and
 * the challenge's data rows through ChallengeRecordBuilder. For every data row, the builder gets
 * the challenge start, the row's habit and repeat mask, and a day count that reaches the asked
 * date. The built records are then mapped to views that carry the row's display fields. Daily
 * counts are always an empty list.
 */
package app.data.challenge

import app.data.query.ChallengeDao
import app.habit.schedule.ChallengeRecordBuilder
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import com.brivirel.productive.data.model.view.ChallengeDailyCountView
import com.brivirel.productive.data.model.view.ChallengeRecordView
import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * Challenge record repository that builds the records from the challenge data instead of reading stored records.
 */
internal class ChallengeRecordFakeDataSource(
    private val dao: ChallengeDao,
    private val mapper: ChallengeRecordBuilder,
) : ChallengeRecordRepository {

    override fun findRecords(id: ValidId): List<ChallengeRecordEntity> {
        throw UnsupportedOperationException()
    }

    override fun observeRecordsByDate(
        challengeId: ValidId,
        date: LocalDate,
    ): Flow<List<ChallengeRecordView>> {
        // combine emits only after both DAO flows have emitted once, then reruns the block
        // whenever either of them changes, so a new start date or habit row rebuilds the whole
        // list. The view flow is cast to non-null views, so start is read without a null check.
        return (dao.observeChallengeView(challengeId) as Flow<ChallengeView>).combine(
            dao.observeChallengeData(challengeId),
        ) { challengeView, records ->
            val dayIndex = ChronoUnit.DAYS.between(challengeView.start, date).toInt() + 1

            // dayIndex is one-based: two days after start gives 3, and dates before start give
            // no records. Records are built from the challenge start and an empty list, not from
            // stored ones.
            records.map { record ->
                mapper.buildRecords(
                    challengeId = challengeView.challengeId,
                    start = challengeView.start,
                    habitId = record.habitId,
                    repeatMask = record.repeatMask,
                    durationInDays = dayIndex,
                    existingRecords = arrayListOf(),
                ).map {
                    /**
                     * Id, habit, status and date come from the built record; challenge, template,
                     * name, description, icon and color come from the data row it was built for.
                     */
                    ChallengeRecordView(
                        recordId = it.id,
                        habitId = it.habitId,
                        challengeId = record.challengeId,
                        templateId = record.templateId,
                        name = record.name,
                        description = record.description,
                        icon = record.icon,
                        color = record.color,
                        status = it.status,
                        date = it.date
                    )
                }
            }
            .flatten()
            .sortedWith(TemplateDateComparator<ChallengeRecordView>(DateComparator<ChallengeRecordView>()))
        }
    }

    override fun findDailyCounts(id: ValidId): List<ChallengeDailyCountView> = emptyList()

    override fun updateStatus(recordId: ValidId, status: Status) {
        throw UnsupportedOperationException()
    }

    override fun findRecord(recordId: ValidId): ChallengeRecordEntity {
        throw UnsupportedOperationException()
    }
}
