package app.data.query;

import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ChallengeEntity;
import com.brivirel.productive.data.model.entity.HabitEntity;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;

import java.util.ArrayList;

import app.db.schema.TypeConverters;

import com.brivirel.productive.ui.screens.new_habit.reminder.ReminderTaskRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * kind picks the branch. owner and arg are cast to the types that branch needs, so a wrong pairing
 * fails only when invoke runs.
 */
public final class DaoDispatchFunction implements Function1 {

    public final Object owner;
    public final Object arg;
    public final int kind;

    public DaoDispatchFunction(int kind, Object obj1, Object obj2) {
        this.kind = kind;
        this.owner = obj1;
        this.arg = obj2;
    }

    @Override
    public final Object invoke(Object arg0) {
        String sql;
        long raw;
        switch (this.kind) {
        // Fetches one challenge by id, or returns null when no row matches.
        case 0: {
            ChallengeDaoImpl challengeDaoImpl = (ChallengeDaoImpl) this.owner;
            sql = "SELECT * FROM challenges WHERE id = ?";
            S2.a_2 db = (S2.a_2) arg0;
            TypeConverters converters = challengeDaoImpl.converters;
            S2.c_2 stmt = db.R0(sql);
            try {
                converters.getClass();
                raw = TypeConverters.validIdToLong((ValidId) this.arg);
                stmt.g(1, raw);
                int colId = Ve.x_2.d(stmt, "id");
                int colPresetId = Ve.x_2.d(stmt, "presetId");
                int colIsActive = Ve.x_2.d(stmt, "isActive");
                int colIsPremium = Ve.x_2.d(stmt, "isPremium");
                int colStart = Ve.x_2.d(stmt, "start");
                int colDuration = Ve.x_2.d(stmt, "duration");
                int colBet = Ve.x_2.d(stmt, "bet");
                ChallengeEntity challenge = null;
                // Only the first row is read, since id is expected to match at most one challenge.
                if (stmt.J0()) {
                    raw = stmt.F(colId);
                    ValidId id = new ValidId(raw);
                    raw = stmt.F(colPresetId);
                    ValidId presetId = new ValidId(raw);
                    raw = stmt.F(colIsActive);
                    boolean isActive;
                    if (((int) raw) != 0) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                    raw = stmt.F(colIsPremium);
                    boolean isPremium;
                    if (((int) raw) != 0) {
                        isPremium = true;
                    } else {
                        isPremium = false;
                    }
                    raw = stmt.F(colStart);
                    LocalDate start = TypeConverters.localDateFromEpochDay(raw);
                    int duration = (int) stmt.F(colDuration);
                    raw = stmt.F(colBet);
                    boolean bet;
                    if (((int) raw) != 0) {
                        bet = true;
                    } else {
                        bet = false;
                    }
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
            // Reads the records table, not the recordDetails view: all of one habit's rows, oldest
            // first. In SQLite, "==" is the same as "=".
            sql = "SELECT * FROM records WHERE habitId == ? ORDER BY dateTime";
            S2.a_2 db = (S2.a_2) arg0;
            TypeConverters converters = habitRecordDaoImpl2.converters;
            S2.c_2 stmt = db.R0(sql);
            try {
                converters.getClass();
                raw = TypeConverters.validIdToLong((ValidId) this.arg);
                stmt.g(1, raw);
                int colId = Ve.x_2.d(stmt, "id");
                int colHabitId = Ve.x_2.d(stmt, "habitId");
                int colVersionId = Ve.x_2.d(stmt, "versionId");
                int colDateTime = Ve.x_2.d(stmt, "dateTime");
                int colTimeOfDay = Ve.x_2.d(stmt, "timeOfDay");
                int colStatus = Ve.x_2.d(stmt, "status");
                int colStreak = Ve.x_2.d(stmt, "streak");
                int colMissed = Ve.x_2.d(stmt, "missed");
                int colActioned = Ve.x_2.d(stmt, "actioned");
                // required is stored as an integer, and nonzero means true.
                int colRequired = Ve.x_2.d(stmt, "required");
                int colProgress = Ve.x_2.d(stmt, "progress");
                int colLastChange = Ve.x_2.d(stmt, "lastChange");
                int colRelativeId = Ve.x_2.d(stmt, "relativeId");
                int colPeriodId = Ve.x_2.d(stmt, "periodId");

                // A habit with no records yields an empty list, not null.
                ArrayList<HabitRecordEntity> records = new ArrayList<>();
                while (stmt.J0()) {
                    raw = stmt.F(colId);
                    ValidId id = new ValidId(raw);
                    raw = stmt.F(colHabitId);
                    ValidId habitId = new ValidId(raw);
                    raw = stmt.F(colVersionId);
                    ValidId versionId = new ValidId(raw);
                    raw = stmt.F(colDateTime);
                    LocalDateTime dateTime = TypeConverters.localDateTimeFromEpochSecond(raw);
                    raw = stmt.F(colTimeOfDay);
                    TimeOfDay timeOfDay = TypeConverters.timeOfDayFromBit(raw);
                    raw = stmt.F(colStatus);
                    Status status = TypeConverters.statusFromValue((int) raw);
                    int streak = (int) stmt.F(colStreak);
                    int missed = (int) stmt.F(colMissed);
                    int actioned = (int) stmt.F(colActioned);
                    raw = stmt.F(colRequired);
                    boolean required;
                    if (((int) raw) != 0) {
                        required = true;
                    } else {
                        required = false;
                    }
                    int progress = (int) stmt.F(colProgress);
                    int lastChange = (int) stmt.F(colLastChange);
                    raw = stmt.F(colRelativeId);
                    ValidId relativeId = new ValidId(raw);
                    // periodId stays a plain long, while relativeId and the other ids are wrapped
                    // in ValidId.
                    long periodId = stmt.F(colPeriodId);
                    HabitRecordEntity record = new HabitRecordEntity(id, habitId, versionId, dateTime, timeOfDay, status, streak, missed, actioned, required, progress, lastChange, relativeId, periodId);
                    records.add(record);
                }

                return records;
            } finally {
                stmt.close();
            }
        }
        // Writes the entity through habitEntityAdapter on the given handle. null is the callback's
        // result.
        case 2: {
            HabitDaoImpl habitDaoImpl = (HabitDaoImpl) this.owner;
            S2.a_2 db = (S2.a_2) arg0;
            HabitEntity entity = (HabitEntity) this.arg;
            habitDaoImpl.habitEntityAdapter.g0(db, entity);
            return null;
        }
        // For any kind other than 0 to 2, arg0 is a Throwable that is never inspected. The
        // runnable is removed from handlerContext.c whatever the error was.
        default: {
            Throwable throwable = (Throwable) arg0;
            lh.b_2 handlerContext = (lh.b_2) this.owner;
            ReminderTaskRunnable runnable = (ReminderTaskRunnable) this.arg;
            handlerContext.c.removeCallbacks(runnable);

            return Unit.INSTANCE;
        }
        }
    }
}
