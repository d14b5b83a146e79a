/*
 * Runs one of three statements on the SQLiteConnection passed to invoke, selected by kind. Kind 0
 * sets a challenge reminder's time of day, kind 1 reads per-day flags for a date range, and any
 * other kind lists one habit's daily stats up to a date. The four-argument constructor serves
 * kinds 0 and 1, and invoke casts temporal and value per branch. The three-argument constructor
 * fixes kind 2 for the habit stats query. Every branch closes its statement in finally.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.DailyHabitStats;
import com.brivirel.productive.data.model.DailyStats;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.ValidId;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;

public final class DailyStatsFunction implements Function1 {
    // Selects the statement: 0 updates a reminder time, 1 reads perfect-day flags, otherwise habit stats.
    public final int kind;
    public final Object dao;
    public final DefaultInterfaceTemporalAccessor temporal;
    public final Comparable value;

    /**
     * Callers must pair kind with matching types, or invoke throws ClassCastException. Kind 0
     * needs a LocalTime temporal and a ValidId value. Kind 1 needs two LocalDateTime values, with
     * temporal as the start and value as the end.
     */
    public DailyStatsFunction(int kind, Comparable value, Object dao, DefaultInterfaceTemporalAccessor temporal) {
        this.kind = kind;
        this.dao = dao;
        this.temporal = temporal;
        this.value = value;
    }

    /**
     * Stores habitId in value and dayTime in temporal, the fields the default branch of invoke
     * reads back.
     */
    public DailyStatsFunction(StatsDaoImpl dao, ValidId habitId, LocalDateTime dayTime) {
        this.kind = 2;
        this.dao = dao;
        this.value = habitId;
        this.temporal = dayTime;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                LocalTime time = (LocalTime) this.temporal;
                NonNullId id = (ValidId) this.value;
                SQLiteConnection db = (SQLiteConnection) o;
                SQLiteStatement stmt = db.prepare("UPDATE challengeReminders SET time = ? WHERE id = ?");

                try {
                    // The time is stored as seconds since midnight, so 07:30 becomes 7 × 3600 + 30
                    // × 60 = 27000.
                    stmt.bindLong(1, time.toSecondOfDay());
                    stmt.bindLong(2, id.getV());
                    stmt.step();
                } finally {
                    stmt.close();
                }

                return null;
            }
            case 1: {
                LocalDateTime startDayTime = (LocalDateTime) this.temporal;
                LocalDateTime endDayTime = (LocalDateTime) this.value;
                SQLiteConnection db = (SQLiteConnection) o;
                // For a group in which no record has a status above 1 this yields 1, and otherwise
                // 0. LIMIT 1 keeps at most one row, so the list holds zero or one flag.
                SQLiteStatement stmt = db.prepare("SELECT CASE\n           WHEN SUM(r.status > 1) IS 0 THEN 1\n           ELSE 0\n       END\nFROM records r\nINNER JOIN habitVersions hv ON hv.id = r.versionId\nWHERE r.dateTime BETWEEN ? AND ?\nGROUP BY r.dateTime\nLIMIT 1");
                ArrayList list;

                try {
                    stmt.bindLong(1, TypeConverters.localDateTimeToEpochSecond(startDayTime));
                    stmt.bindLong(2, TypeConverters.localDateTimeToEpochSecond(endDayTime));
                    list = new ArrayList<>();

                    // NULL maps to a null entry and nonzero to true, the same conversion used by
                    // the other flag readers.
                    while (stmt.step()) {
                        Boolean flag = null;
                        Integer number = stmt.isNull(0) ? null : (int) stmt.getLong(0);
                        if (number != null) {
                            flag = number.intValue() != 0;
                        }
                        list.add(flag);
                    }
                } finally {
                    stmt.close();
                }

                return list;
            }
            default: {
                ValidId habitId = (ValidId) this.value;
                LocalDateTime dayTime = (LocalDateTime) this.temporal;
                SQLiteConnection db = (SQLiteConnection) o;
                // Sums statsView rows per dateTime up to and including dayTime. Two rows for the
                // same day with doneCount 1 and 2 come back as one entry with doneCount 3.
                SQLiteStatement stmt = db.prepare("SELECT habitId, dateTime, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM statsView s WHERE s.habitId = ? AND s.dateTime <= ? GROUP BY s.dateTime");
                ArrayList list;

                try {
                    stmt.bindLong(1, TypeConverters.validIdToLong(habitId));
                    stmt.bindLong(2, TypeConverters.localDateTimeToEpochSecond(dayTime));
                    list = new ArrayList<>();

                    // Columns are read by position in SELECT order. Each row becomes a new
                    // DailyHabitStats filled through its setters, and no rows give an empty list.
                    while (stmt.step()) {
                        ValidId id = new ValidId(stmt.getLong(0));
                        DailyStats stats = new DailyHabitStats(id);
                        stats.setDateTime(TypeConverters.localDateTimeFromEpochSecond(stmt.getLong(1)));
                        stats.setTotalCount((int) stmt.getLong(2));
                        stats.setDoneCount((int) stmt.getLong(3));
                        stats.setSkippedCount((int) stmt.getLong(4));
                        stats.setPausedCount((int) stmt.getLong(5));
                        stats.setInProgressCount((int) stmt.getLong(6));
                        list.add(stats);
                    }
                } finally {
                    stmt.close();
                }

                return list;
            }
        }
    }
}
