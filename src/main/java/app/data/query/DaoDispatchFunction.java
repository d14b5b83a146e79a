/*
 * Runs one of three database operations on the SQLite connection passed to invoke, chosen by the
 * kind number fixed at construction: loading one challenge row by id, loading all records of a
 * habit in time order, or inserting a habit. The owner field carries the DAO whose converters or
 * insert adapter the branch uses, and arg carries the value the branch binds or writes. The types
 * of owner and arg must match kind, or the casts throw ClassCastException. Each read branch
 * prepares its statement, binds, resolves column indexes by name, maps rows into entities and
 * closes the statement in a finally block.
 */
package app.data.query;

import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ChallengeEntity;
import com.brivirel.productive.data.model.entity.HabitEntity;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;

import java.util.ArrayList;

import app.db.schema.TypeConverters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class DaoDispatchFunction implements Function1 {

    /**
     * The DAO instance, cast per kind: ChallengeDaoImpl for 0, HabitRecordDaoImpl2 for 1,
     * HabitDaoImpl for 2.
     */
    public final Object owner;
    /**
     * Operation input: the ValidId to bind for kinds 0 and 1, or the HabitEntity to write for kind
     * 2.
     */
    public final Object arg;
    /**
     * Selects the switch branch in invoke; any value other than 0, 1 or 2 makes invoke throw
     * IllegalArgumentException.
     */
    public final int kind;

    public DaoDispatchFunction(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object arg0) {
        String sql;
        long raw;
        switch (this.kind) {
        case 0: {
            ChallengeDaoImpl challengeDaoImpl = (ChallengeDaoImpl) this.owner;
            sql = "SELECT * FROM challenges WHERE id = ?";
            androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) arg0;
            TypeConverters converters = challengeDaoImpl.converters;
            androidx.sqlite.SQLiteStatement stmt = db.prepare(sql);
            // The try starts right after prepare, so the statement is closed on every exit,
            // including a failed bind, a missing column or a throwing converter.
            try {
                // Only dereferences converters, so a null field fails fast with
                // NullPointerException; the conversions below are static calls.
                converters.getClass();
                raw = TypeConverters.validIdToLong((ValidId) this.arg);
                stmt.bindLong(1, raw);
                // getColumnIndexOrThrow throws when the result has no column of that name, so a
                // renamed column surfaces here, before any row is read.
                int colId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                int colPresetId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "presetId");
                int colIsActive = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isActive");
                int colIsPremium = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isPremium");
                int colStart = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "start");
                int colDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "duration");
                int colBet = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bet");
                ChallengeEntity challenge = null;
                // Steps only once: no matching row leaves challenge null, and only the first row
                // would ever be read.
                if (stmt.step()) {
                    raw = stmt.getLong(colId);
                    ValidId id = new ValidId(raw);
                    raw = stmt.getLong(colPresetId);
                    ValidId presetId = new ValidId(raw);
                    raw = stmt.getLong(colIsActive);
                    boolean isActive;
                    // Booleans are stored as integers and the low 32 bits are tested, so 1 gives
                    // true and 0 gives false.
                    if (((int) raw) != 0) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                    raw = stmt.getLong(colIsPremium);
                    boolean isPremium;
                    if (((int) raw) != 0) {
                        isPremium = true;
                    } else {
                        isPremium = false;
                    }
                    raw = stmt.getLong(colStart);
                    LocalDate start = TypeConverters.localDateFromEpochDay(raw);
                    int duration = (int) stmt.getLong(colDuration);
                    raw = stmt.getLong(colBet);
                    boolean bet;
                    if (((int) raw) != 0) {
                        bet = true;
                    } else {
                        bet = false;
                    }
                    // Constructor arguments are positional and follow the column read order.
                    challenge = new ChallengeEntity(id, presetId, isActive, isPremium, start, duration, bet);
                }
                return challenge;
            }
            finally {
                stmt.close();
            }
        }
        case 1: {
            HabitRecordDaoImpl2 habitRecordDaoImpl2 = (HabitRecordDaoImpl2) this.owner;
            // Rows come back sorted by dateTime ascending; a habit with no records gives an empty
            // list, never null.
            sql = "SELECT * FROM records WHERE habitId == ? ORDER BY dateTime";
            androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) arg0;
            TypeConverters converters = habitRecordDaoImpl2.converters;
            androidx.sqlite.SQLiteStatement stmt = db.prepare(sql);
            try {
                converters.getClass();
                raw = TypeConverters.validIdToLong((ValidId) this.arg);
                stmt.bindLong(1, raw);
                // Indexes are looked up once before the loop and reused for every row.
                int colId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                int colHabitId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "habitId");
                int colVersionId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "versionId");
                int colDateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dateTime");
                int colTimeOfDay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeOfDay");
                int colStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
                int colStreak = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streak");
                int colMissed = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "missed");
                int colActioned = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "actioned");
                int colRequired = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "required");
                int colProgress = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "progress");
                int colLastChange = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastChange");
                int colRelativeId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "relativeId");
                int colPeriodId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "periodId");

                ArrayList<HabitRecordEntity> records = new ArrayList<>();
                // Each step yields one record; the loop ends when step returns false after the
                // last row.
                while (stmt.step()) {
                    raw = stmt.getLong(colId);
                    ValidId id = new ValidId(raw);
                    raw = stmt.getLong(colHabitId);
                    ValidId habitId = new ValidId(raw);
                    raw = stmt.getLong(colVersionId);
                    ValidId versionId = new ValidId(raw);
                    raw = stmt.getLong(colDateTime);
                    LocalDateTime dateTime = TypeConverters.localDateTimeFromEpochSecond(raw);
                    raw = stmt.getLong(colTimeOfDay);
                    TimeOfDay timeOfDay = TypeConverters.timeOfDayFromBit(raw);
                    raw = stmt.getLong(colStatus);
                    Status status = TypeConverters.statusFromValue((int) raw);
                    int streak = (int) stmt.getLong(colStreak);
                    int missed = (int) stmt.getLong(colMissed);
                    int actioned = (int) stmt.getLong(colActioned);
                    raw = stmt.getLong(colRequired);
                    boolean required;
                    if (((int) raw) != 0) {
                        required = true;
                    } else {
                        required = false;
                    }
                    int progress = (int) stmt.getLong(colProgress);
                    int lastChange = (int) stmt.getLong(colLastChange);
                    raw = stmt.getLong(colRelativeId);
                    ValidId relativeId = new ValidId(raw);
                    // periodId stays a raw long, unlike the id columns, which are wrapped in
                    // ValidId.
                    long periodId = stmt.getLong(colPeriodId);
                    // Arguments are positional and follow the column read order.
                    HabitRecordEntity record = new HabitRecordEntity(id, habitId, versionId, dateTime, timeOfDay, status, streak, missed, actioned, required, progress, lastChange, relativeId, periodId);
                    records.add(record);
                }

                return records;
            } finally {
                stmt.close();
            }
        }
        // Writes the entity through the habits insert adapter (INSERT OR REPLACE: the cascade drops the
        // habit's reminder rows, which replaceHabitSchedule inserts again) on the given handle. null is the
        // callback's result.
        case 2: {
            HabitDaoImpl habitDaoImpl = (HabitDaoImpl) this.owner;
            androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) arg0;
            HabitEntity entity = (HabitEntity) this.arg;
            habitDaoImpl.__habitEntityInsertAdapter.insert(db, entity);
            return null;
        }
        default:
            throw new IllegalArgumentException("kind " + this.kind + ": in DaoDispatchFunctionOtherParts.java");
        }
    }
}
