/*
 * Runs a read on a SQLite connection, chosen by the kind number fixed at construction; only kind 0
 * has a branch, and it lists the visible challenges as ChallengeView objects. target carries the
 * ChallengeDaoImpl whose converters field is used, and invoke receives the connection as its
 * argument. The branch prepares a query with no parameters, resolves the column indexes, maps each
 * row and closes the statement in a finally block. Any other kind throws IllegalArgumentException.
 */
package app.data.query;

import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ChallengeView;

import java.util.ArrayList;


import app.db.schema.TypeConverters;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;


public final class UiDispatchFunction implements Function1 {

    /**
     * Cast to ChallengeDaoImpl by kind 0.
     */
    public final Object target;
    public final int kind;

    public UiDispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (kind) {
            case 0: {
                ChallengeDaoImpl challengeDaoImpl;
                String sql;
                long raw;
                challengeDaoImpl = (ChallengeDaoImpl) this.target;
                // There is no ORDER BY, so the list keeps SQLite's row order; sortOrder is read
                // into each view but not used to sort here.
                sql = "SELECT * FROM challengeView WHERE isVisible = 1";
                androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) arg0;
                TypeConverters converters = challengeDaoImpl.converters;
                androidx.sqlite.SQLiteStatement stmt = db.prepare(sql);
                try {
                    // With no parameters to bind, column lookup comes first; a missing column
                    // throws, and the finally block still closes the statement.
                    int colChallengeId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "challengeId");
                    int colPresetId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "presetId");
                    int colTitle = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "title");
                    int colBackground = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "background");
                    int colIsActive = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isActive");
                    int colIsPremium = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isPremium");
                    int colStart = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "start");
                    int colDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "duration");
                    int colIsVisible = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isVisible");
                    int colSortOrder = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sortOrder");
                    int colTotalRecordsCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalRecordsCount");
                    int colDoneRecordsCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "doneRecordsCount");
                    int colInfoTextId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "infoTextId");
                    int colBet = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bet");
                    ArrayList<ChallengeView> challenges = new ArrayList<>();
                    // A view with no matching rows yields an empty list, not null.
                    while (stmt.step()) {
                        raw = stmt.getLong(colChallengeId);
                        // Only checks that converters is non-null, once per row; with no rows it
                        // never runs.
                        converters.getClass();
                        // challengeId and infoTextId go through NonNullId.Companion.of, while
                        // presetId is wrapped in ValidId directly.
                        NonNullId challengeId = NonNullId.Companion.of(raw);
                        long presetIdLong = stmt.getLong(colPresetId);
                        ValidId presetId = new ValidId(presetIdLong);
                        // A NULL title or background reaches its converter as null instead of
                        // being read with getText.
                        String text = stmt.isNull(colTitle) ? null : stmt.getText(colTitle);
                        StringResId title = TypeConverters.stringToStringResId(text);
                        text = stmt.isNull(colBackground) ? null : stmt.getText(colBackground);
                        DrawableResId background = TypeConverters.stringToDrawableResId(text);
                        raw = stmt.getLong(colIsActive);
                        boolean isActive;
                        boolean isPremium;
                        if (((int) raw) != 0) {
                            isActive = true;
                        } else {
                            isActive = false;
                        }
                        raw = stmt.getLong(colIsPremium);
                        if (((int) raw) != 0) {
                            isPremium = true;
                        } else {
                            isPremium = false;
                        }
                        raw = stmt.getLong(colStart);
                        LocalDate start = TypeConverters.localDateFromEpochDay(raw);
                        int duration = (int) stmt.getLong(colDuration);
                        raw = stmt.getLong(colIsVisible);
                        boolean isVisible;
                        // The WHERE clause passes only rows with isVisible equal to 1, so this is
                        // true for every view built here.
                        if (((int) raw) != 0) {
                            isVisible = true;
                        } else {
                            isVisible = false;
                        }
                        int sortOrder = (int) stmt.getLong(colSortOrder);
                        // Both counts are narrowed from long to int by the casts.
                        int totalRecordsCount = (int) stmt.getLong(colTotalRecordsCount);
                        int doneRecordsCount = (int) stmt.getLong(colDoneRecordsCount);
                        raw = stmt.getLong(colInfoTextId);
                        NonNullId infoTextId = NonNullId.Companion.of(raw);
                        raw = stmt.getLong(colBet);
                        boolean bet;
                        if (((int) raw) != 0) {
                            bet = true;
                        } else {
                            bet = false;
                        }
                        // Arguments are positional and follow the column read order.
                        ChallengeView challengeView = new ChallengeView(challengeId, presetId, title, background, isActive, isPremium, start, duration, isVisible, sortOrder, totalRecordsCount, doneRecordsCount, infoTextId, bet);
                        challenges.add(challengeView);
                    }
                    return challenges;
                }
                finally {
                    stmt.close();
                }
            }
            default:
                // Any kind other than 0 ends here.
                throw new IllegalArgumentException("kind " + this.kind + ": in UiDispatchFunctionOtherParts.java");
        }
    }
}
