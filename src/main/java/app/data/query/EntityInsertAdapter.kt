package app.data.query

import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity

/**
 * One adapter serves two tables. Type 0 binds challengeRecords rows and needs a ChallengeDaoImpl
 * owner; any other type binds habitPauses and needs a HabitDaoImpl owner. A mismatched pair fails
 * at the cast.
 */
class EntityInsertAdapter(
    val owner: Any,
    val type: Int
) : Be.n_2(0) {
    /**
     * Placeholder indexes start at 1 and must follow the column order of the SQL that W() returns
     * for the same type.
     */
    override fun S(statement: S2.c_2, value: Any?) {
        when (type) {
            0 -> with (owner as ChallengeDaoImpl) {
                val entity = value as ChallengeRecordEntity
                statement.g(1, converters.validIdToLong(entity.id))
                statement.g(2, entity.challengeId.v)
                statement.g(3, entity.habitId.v)
                statement.g(4, converters.localDateToEpochDay(entity.date))
                statement.g(5, entity.status.value)
            }
            else -> with (owner as HabitDaoImpl) {
                val entity = value as HabitPauseEntity
                statement.g(1, converters.validIdToLong(entity.id))
                statement.g(2, converters.validIdToLong(entity.habitId))
                statement.g(3, converters.localDateTimeToEpochSecond(entity.start))
                statement.g(4, converters.localDateTimeToEpochSecond(entity.endInclusive))
            }
        }
    }

    override fun W(): String = when (type) {
        // INSERT OR REPLACE overwrites a row whose id already exists instead of failing.
        0 -> "INSERT OR REPLACE INTO `challengeRecords` (`id`,`challengeId`,`habitId`,`date`,`status`) VALUES (?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `habitPauses` (`id`,`habitId`,`start`,`endInclusive`) VALUES (?,?,?,?)"
    }
}
