package app.data.challenge

import app.data.query.HabitRecordDao
import com.brivirel.productive.data.model.view.HabitRecordView
import org.threeten.bp.LocalDateTime

/**
 * The check before UpdateDbWorker: records are generated about a month ahead, and they count as
 * outdated once the latest one lies less than a week ahead.
 */
class RecordHolder(val dao: HabitRecordDao) {

    /** The latest record of any habit, or null when no record is stored. */
    fun lastRecord(): HabitRecordView? = dao.findRecordsUpTo(LocalDateTime.MAX).maxByOrNull { it.dateTime }

    fun isOutdated(lastDateTime: LocalDateTime): Boolean = lastDateTime < LocalDateTime.now().plusWeeks(1)
}
