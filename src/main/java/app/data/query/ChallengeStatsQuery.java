/*
 * Reads either one challenge view row or cumulative global statistics on the SQLiteConnection
 * supplied to invoke. kind picks the query and argument carries its single parameter: a ValidId
 * for kind 0, a LocalDateTime otherwise. Both branches turn stored integers back into model types
 * through TypeConverters: epoch seconds become LocalDateTime, epoch days become LocalDate, and 0
 * or nonzero becomes a boolean. The statement is closed in finally whether reading succeeds or
 * throws, and a query that returns no row yields null.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.GlobalStats;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ChallengeView;

import kotlin.jvm.functions.Function1;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class ChallengeStatsQuery implements Function1 {
    // Selects which query this function runs: 0 reads a challenge view, otherwise global stats.
    public final int kind;
    public final Object dao;
    /**
     * Typed as Comparable so one field can hold either a ValidId or a LocalDateTime. invoke casts
     * it according to kind, so a mismatched pair of kind and argument throws ClassCastException.
     */
    public final Comparable argument;

    public ChallengeStatsQuery(Object dao, Comparable argument, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                ValidId presetId = (ValidId) this.argument;
                SQLiteConnection db = (SQLiteConnection) o;
                SQLiteStatement stmt = db.prepare("SELECT * FROM challengeView WHERE presetId = ?");
                ChallengeView result = null;

                try {
                    stmt.bindLong(1, TypeConverters.validIdToLong(presetId));
                    // Column positions are resolved by name before the first step, because SELECT
                    // * leaves their order to the view definition. getColumnIndexOrThrow fails at
                    // once if the view lacks any of these names.
                    int challengeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "challengeId");
                    int presetIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "presetId");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "title");
                    int backgroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "background");
                    int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isActive");
                    int isPremiumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isPremium");
                    int startIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "start");
                    int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "duration");
                    int isVisibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isVisible");
                    int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sortOrder");
                    int totalRecordsCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalRecordsCount");
                    int doneRecordsCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "doneRecordsCount");
                    int infoTextIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "infoTextId");
                    int betIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bet");
                    // Only the first row is read. When no challenge has this presetId, result
                    // stays null and null is returned.
                    if (stmt.step()) {
                        NonNullId.Companion companion = NonNullId.Companion;
                        NonNullId challengeId = companion.of(stmt.getLong(challengeIdIndex));
                        ValidId rowPresetId = new ValidId(stmt.getLong(presetIdIndex));
                        // title and background are nullable text columns. The isNull check avoids
                        // calling getText on a NULL value and passes null on to the converter
                        // instead.
                        StringResId title = TypeConverters.stringToStringResId(stmt.isNull(titleIndex) ? null : stmt.getText(titleIndex));
                        String backgroundText = stmt.isNull(backgroundIndex) ? null : stmt.getText(backgroundIndex);
                        DrawableResId background = TypeConverters.stringToDrawableResId(backgroundText);
                        // Flags are stored as integers, so any nonzero value reads as true and 0
                        // as false.
                        boolean isActive = (int) stmt.getLong(isActiveIndex) != 0;
                        boolean isPremium = (int) stmt.getLong(isPremiumIndex) != 0;
                        // start is stored as an epoch-day number and is converted back to a
                        // LocalDate by TypeConverters.
                        LocalDate start = TypeConverters.localDateFromEpochDay(stmt.getLong(startIndex));
                        int duration = (int) stmt.getLong(durationIndex);
                        boolean isVisible = (int) stmt.getLong(isVisibleIndex) != 0;
                        int sortOrder = (int) stmt.getLong(sortOrderIndex);
                        int totalRecordsCount = (int) stmt.getLong(totalRecordsCountIndex);
                        int doneRecordsCount = (int) stmt.getLong(doneRecordsCountIndex);
                        NonNullId infoTextId = companion.of(stmt.getLong(infoTextIdIndex));
                        boolean bet = (int) stmt.getLong(betIndex) != 0;
                        result = new ChallengeView(challengeId, rowPresetId, title, background, isActive, isPremium, start, duration, isVisible, sortOrder, totalRecordsCount, doneRecordsCount, infoTextId, bet);
                    }
                } finally {
                    stmt.close();
                }

                return result;
            }
            default: {
                LocalDateTime dateTime = (LocalDateTime) this.argument;
                SQLiteConnection db = (SQLiteConnection) o;
                // The aggregate covers every day up to and including dateTime. perfectDays counts
                // days whose doneCount equals totalCount, so a day with 3 of 3 done adds 1 while a
                // day with 2 of 3 adds 0.
                SQLiteStatement stmt = db.prepare("SELECT MIN(s.dateTime) as startDayTime, MAX(s.dateTime) as endDayTime, SUM(CASE WHEN s.doneCount = s.totalCount THEN 1 ELSE 0 END) as perfectDays, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM dailyStatsView s WHERE s.dateTime <= ? ORDER BY s.dateTime");
                GlobalStats stats;

                try {
                    stmt.bindLong(1, TypeConverters.localDateTimeToEpochSecond(dateTime));
                    if (stmt.step()) {
                        // Aggregate columns are read by position in SELECT order: 0 is the first
                        // day, 1 the last day, 2 perfectDays, and 3 to 6 the summed total, done,
                        // skipped and paused counts.
                        LocalDateTime startDayTime = TypeConverters.localDateTimeFromEpochSecond(stmt.getLong(0));
                        LocalDateTime endDayTime = TypeConverters.localDateTimeFromEpochSecond(stmt.getLong(1));
                        int perfectDays = (int) stmt.getLong(2);
                        int totalCount = (int) stmt.getLong(3);
                        int doneCount = (int) stmt.getLong(4);
                        int skippedCount = (int) stmt.getLong(5);
                        int pausedCount = (int) stmt.getLong(6);
                        stats = new GlobalStats(startDayTime, endDayTime, perfectDays, totalCount, doneCount, skippedCount, pausedCount);
                    } else {
                        stats = null;
                    }
                } finally {
                    stmt.close();
                }

                return stats;
            }
        }
    }
}
