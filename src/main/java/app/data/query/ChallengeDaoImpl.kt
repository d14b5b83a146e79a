/*
 * Implements the challenge DAO on Room by giving each operation a small function object that
 * receives the SQLite connection. Writes go through performBlocking as transactions that are not
 * read-only. Most one-shot reads are read-only calls outside a transaction. Observed queries go
 * through createFlow with the table names whose changes re-run the same function object. Every
 * call shares the constructor's database, and the adapters are built once with this DAO as their
 * owner. loadReminders fills a caller-supplied map of reminder lists keyed by preset id and splits
 * large key sets into batches.
 */
package app.data.query

import app.db.schema.TypeConverters
import app.functions.HabitRecordFunction
import app.ui.compose.PrivacyPolicyLinkHandler
import com.brivirel.productive.data.db.DefaultDatabase_Impl
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.ChallengeWithReminders
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.StringArrayResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.data.model.entity.ChallengeHabitEntity
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity
import com.brivirel.productive.data.model.view.ChallengeDailyCountView
import com.brivirel.productive.data.model.view.ChallengeHabitView
import com.brivirel.productive.data.model.view.ChallengeReminderView
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.data.model.view.ChallengeView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Apart from the Flow builders and the suspending fetchChallengeDetails, every method blocks the
 * calling thread until Room has run its block and returned.
 */
class ChallengeDaoImpl(
    @JvmField val database: DefaultDatabase_Impl
) : ChallengeDao() {
    @JvmField val converters = TypeConverters()
    @JvmField val challengeInsertAdapter: ChallengeEntityAdapter = ChallengeEntityAdapter(this, 0)
    @JvmField val updateAdapter: ChallengeHabitInserter = ChallengeHabitInserter(this, 0)
    /**
     * Type 0 of EntityInsertAdapter binds ChallengeRecordEntity values into an INSERT OR REPLACE
     * on challengeRecords.
     */
    @JvmField val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(this, 0)

    override fun insertChallenge(challenge: ChallengeEntity) {
        // The arguments are database, read-only false and in-transaction true, so the insert runs
        // in a write transaction and returns only after it ends; the other writes below use the
        // same pair.
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            HabitLoader(0, this, challenge)
        )
    }

    override fun replaceChallengeGraph(
        challenge: ChallengeEntity,
        habits: List<ChallengeHabitEntity>,
        records: List<ChallengeRecordEntity>,
    ) {
        // Challenge, habits and records go to one task inside one transaction, so an exception in
        // any part rolls back the whole write.
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            ChallengeSaveTask(
                this,
                challenge,
                habits,
                records
            )
        )
    }

    override fun insertHabits(habits: List<ChallengeHabitEntity>) {
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            CompositeHabitQuery(0, this, habits)
        )
    }

    override fun insertRecords(records: List<ChallengeRecordEntity>) {
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            ActionRunner(0, this, records)
        )
    }

    override fun setChallengeFlag(id: ValidId, enabled: Boolean) {
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            PresetReminderUpdate(this, enabled, id)
        )
    }

    override fun setChallengeStatus(id: ValidId, status: Status) {
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            ChallengeStatusUpdate(this, status, id)
        )
    }

    /**
     * DailyStatsFunction takes the id before this DAO, unlike most tasks here, which take the DAO
     * first.
     */
    override fun setChallengeTime(id: ValidId, time: LocalTime) {
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            DailyStatsFunction(0, id, this, time)
        )
    }

    // Lets the transaction task reach the inherited implementation.
    fun callInsertWithChildren(
        entity: ChallengeEntity,
        list: List<ChallengeHabitEntity>,
        list1: List<ChallengeRecordEntity>,
    ) {
        // Calling super skips this class's override, which would otherwise start another
        // performBlocking from inside the transaction that is already running.
        return super.replaceChallengeGraph(entity, list, list1)
    }

    /**
     * Appends to each list in keys the reminder-view rows whose presetId equals that list's key;
     * keys are never added, so the caller must put an entry in the map for every preset it wants
     * filled.
     */
    fun loadReminders(
        db: androidx.sqlite.SQLiteConnection,
        keys: androidx.collection.LongSparseArray<ArrayList<ChallengeReminderView>>,
    ) {
        // For an empty map no statement is prepared, so nothing is bound or read.
        if (keys.isEmpty()) return
        // Too many bind variables for a single statement: hand over to the batching helper.
        if (keys.size() > 999) {
            // The helper splits the map into smaller chunks and runs HabitWriteFunction on each,
            // so the code below only handles at most 999 keys.
            androidx.room.util.recursiveFetchLongSparseArray(keys, true, HabitWriteFunction(0, this, db) as (androidx.collection.LongSparseArray<ArrayList<ChallengeReminderView>>) -> Unit)
            return
        }
        val queryBuilder = StringBuilder("SELECT `id`,`presetId`,`type`,`time`,`title`,`titles`,`descriptions` FROM `challengeReminderView` WHERE `presetId` IN (")
        val variableCount = keys.size()
        // One placeholder per key: with three keys the SQL ends in IN (?,?,?).
        androidx.room.util.appendPlaceholders(queryBuilder, variableCount)
        queryBuilder.append(")")
        val statement = db.prepare(queryBuilder.toString())
        // SQLite bind positions start at 1 while keyAt is zero-based, so the key at index k is
        // bound at position k + 1.
        var index = 1
        for (keyIndex in 0 until keys.size()) {
            statement.bindLong(index, keys.keyAt(keyIndex))
            index++
        }
        try {
            val itemKeyIndex = androidx.room.util.getColumnIndex(statement, "presetId")
            // If the result has no presetId column, the method returns without adding rows, and
            // the finally block still closes the statement.
            if (itemKeyIndex == -1) return
            while (statement.step()) {
                val tmpKey = statement.getLong(itemKeyIndex)
                // Rows whose presetId is not a key in the map are skipped.
                val relation = keys.get(tmpKey) ?: continue
                // Columns are read by their fixed place in the SELECT list, 0 to 6. The type
                // column holds an enum ordinal, and first throws if no constant has that ordinal.
                // A NULL titles or descriptions column throws at the !!.
                relation.add(ChallengeReminderView(
                    id = ValidId(statement.getLong(0)), presetId = ValidId(statement.getLong(1)),
                    type = statement.getLong(2).toInt().let { ordinal -> ChallengeReminderType.values().first { it.ordinal == ordinal } },
                    time = TypeConverters.localTimeFromSecondOfDay(statement.getLong(3)),
                    title = TypeConverters.stringToStringResId(if (statement.isNull(4)) null else statement.getText(4)),
                    titles = StringArrayResId((if (statement.isNull(5)) null else statement.getText(5))!!),
                    descriptions = StringArrayResId((if (statement.isNull(6)) null else statement.getText(6))!!)
                ))
            }
        } finally {
            statement.close()
        }
    }

    override fun deleteChallengeData(id: ValidId) {
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            ChallengeTask(0, this, id)
        )
    }

    override fun insertChallenges(challenges: ArrayList<ChallengeEntity>) {
        // Builds a DELETE on challenges with one placeholder per list element; for example, two
        // challenges give DELETE FROM challenges WHERE id in (?,?). The SQL and the list then go
        // together to BatchUpdateFunction in one write transaction.
        val builder = StringBuilder("DELETE FROM challenges WHERE id in (")
        val size = challenges.size
        androidx.room.util.appendPlaceholders(builder, size)
        builder.append(")")
        val sql = builder.toString()
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            BatchUpdateFunction(this, sql, challenges,0)
        )
    }

    override fun getAllChallenges(): List<ChallengeEntity> {
        // Read-only and outside a transaction (second argument true, third false); the untyped
        // result is cast to the declared list type.
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            ChallengeActiveLoader(this, 0)
        ) as List<ChallengeEntity>
    }

    override fun getChallengesWithReminders(date: LocalDate): List<ChallengeWithReminders> {
        // Read-only but inside a transaction, so every statement the block runs sees the same
        // database state.
        return androidx.room.util.performBlocking(
            database,
            true,
            true,
            RoomQueryFunction(0, this, date)
        ) as List<ChallengeWithReminders>
    }

    override fun observeChallengesWithReminders(date: LocalDate): kotlinx.coroutines.flow.Flow<List<ChallengeWithReminders>> {
        // The flow re-runs whenever either table changes. It builds the same RoomQueryFunction as
        // getChallengesWithReminders and also runs it in a transaction, so both return the same
        // shape.
        val tableNames = arrayOf("challengeReminderView", "challengeRemindersView")
        val query = RoomQueryFunction(0, this, date)
        return androidx.room.coroutines.createFlow(database, true, tableNames, query) as kotlinx.coroutines.flow.Flow<List<ChallengeWithReminders>>
    }

    override fun getChallenge(id: ValidId): ChallengeEntity? {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            DaoDispatchFunction(0, this, id)
        ) as ChallengeEntity?
    }

    override fun getChallengeView(id: ValidId): ChallengeView? {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            ChallengeLoader(0, this, id)
        ) as ChallengeView?
    }

    /**
     * performSuspending suspends the caller instead of blocking its thread; the result is left as
     * Any?.
     */
    override suspend fun fetchChallengeDetails(id: ValidId): Any? {
        return androidx.room.util.performSuspending(
            database,
            true,
            false,
            PresetQueries(0, this, id)
        ) as Any?
    }

    override fun observeChallengeView(id: ValidId): kotlinx.coroutines.flow.Flow<ChallengeView?> {
        val tableNames = arrayOf("challengeView")
        // Re-queried whenever challengeView changes; the flow is typed nullable, so an emission
        // can be null.
        val query = ChallengeStatsQuery(this, id, 0)
        return androidx.room.coroutines.createFlow(database, false, tableNames, query) as kotlinx.coroutines.flow.Flow<ChallengeView?>
    }

    override fun observeChallengeData(id: ValidId): kotlinx.coroutines.flow.Flow<List<ChallengeHabitView>> {
        val tableNames = arrayOf("challengeHabitView")
        val query = QueryFunction(0, this, id)
        return androidx.room.coroutines.createFlow(database, false, tableNames, query) as kotlinx.coroutines.flow.Flow<List<ChallengeHabitView>>
    }

    override fun getDailyCounts(id: ValidId): List<ChallengeDailyCountView> {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            ChallengeDailyCountsLoader(0, this, id)
        ) as List<ChallengeDailyCountView>
    }

    override fun getChallengeStatus(id: ValidId, date: LocalDate): ChallengeStatusView? {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            ChallengeStatusByDate(this, id, date)
        ) as ChallengeStatusView?
    }

    /**
     * The flow from createFlow is cast to Flow<Any?>, so collectors must cast each emission
     * themselves.
     */
    override fun observeChallengeStatuses(date: LocalDate): kotlinx.coroutines.flow.Flow<Any?> {
        val tableNames = arrayOf("challengeStatusView")
        val query = DatabaseTask(0, this, date)
        return androidx.room.coroutines.createFlow(database, false, tableNames, query) as kotlinx.coroutines.flow.Flow<Any?>
    }

    override fun findChallengeStatus(
        id: ValidId,
        date: LocalDate,
    ): ChallengeStatusView? {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            ChallengeOrRecordsQuery(
                this,
                id,
                date,
                0
            )
        ) as ChallengeStatusView?
    }

    override fun getChallengeStatuses(date: LocalDate): List<ChallengeStatusView> {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            ChallengeStatusQuery(0, this, date)
        ) as List<ChallengeStatusView>
    }

    override fun observeChallengePreset(id: ValidId): kotlinx.coroutines.flow.Flow<Any?> {
        val tableNames = arrayOf("challengeHabitView")
        // Built the same way as observeChallengeData's query and watching the same view, so for
        // one id both flows emit the same data; this one is returned without a cast.
        val queryFunction = QueryFunction(0, this, id)
        return androidx.room.coroutines.createFlow(database, false, tableNames, queryFunction)
    }

    override fun getChallengePreset(id: ValidId): ChallengePresetEntity? {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            EntityFunction(0, this, id)
        ) as ChallengePresetEntity?
    }

    override fun getChallengeRecord(id: ValidId): ChallengeRecordEntity? {
        // The block is type 1 of PrivacyPolicyLinkHandler, built with this DAO and the id, and its
        // result is cast to a nullable record.
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            PrivacyPolicyLinkHandler(1, this, id)
        ) as ChallengeRecordEntity?
    }

    override fun observeChallengeRecord(id: ValidId, date: LocalDate): kotlinx.coroutines.flow.Flow<Any?> {
        val tableNames = arrayOf("challengeRecordView")
        val query = ChallengeRecordQuery(0, id, this, date)
        return androidx.room.coroutines.createFlow(database, false, tableNames, query) as kotlinx.coroutines.flow.Flow<Any?>
    }

    override fun getChallengeRecords(id: ValidId): List<ChallengeRecordEntity> {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            DatabaseActions(0, this, id)
        ) as List<ChallengeRecordEntity>
    }

    override fun getChallengeTemplates(id: ValidId): List<ChallengeTemplateEntity> {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            ChallengeTemplateQuery(this, id, 0)
        ) as List<ChallengeTemplateEntity>
    }

    override fun getAllChallengeViews(): List<ChallengeView> {
        return androidx.room.util.performBlocking(
            database,
            true,
            false,
            UiDispatchFunction(this, 0)
        ) as List<ChallengeView>
    }

    override fun observeAllChallengeViews(): kotlinx.coroutines.flow.Flow<Any?> {
        return androidx.room.coroutines.createFlow(
            database,
            false,
            arrayOf("challengeView"),
            ChallengeLambda(this, 0)
        ) as kotlinx.coroutines.flow.Flow<Any?>
    }

    override fun deleteChallenge(id: ValidId) {
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            StatsActions(0, this, id)
        )
    }

    override fun completeChallenge(id: ValidId) {
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            ProductSpec(0, this, id)
        )
    }

    override fun deleteChallengeRecords(id: ValidId) {
        // HabitRecordFunction takes this DAO, the id and type 1 in that order, unlike the
        // type-first tasks elsewhere in this class.
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            HabitRecordFunction(this, id, 1)
        )
    }

    override fun clearChallengeReminders(id: ValidId) {
        // Like the other writes here, it runs in a write transaction and blocks until Room
        // returns.
        androidx.room.util.performBlocking(
            database,
            false,
            true,
            StatsQueryFunction2(0, this, id)
        )
    }
}
