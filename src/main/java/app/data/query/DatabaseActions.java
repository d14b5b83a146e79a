/*
 * Dispatches on kind to one of six actions. The first three are statements on the passed
 * connection: listing a challenge's records by date, reading one habit version by id, and deleting
 * one record by id. The fourth throws IllegalArgumentException unconditionally. The last two load
 * and cache a calendar drawable, or set a Compose state and then forward the value to a callback.
 * Each of the three statement kinds binds the captured id as its only parameter and closes its
 * statement in finally, whatever the outcome. Every kind above 4 or below 0 takes the default
 * branch.
 */
package app.data.query;

import android.graphics.drawable.Drawable;

import com.brivirel.productive.bitmask.BitMask;
import com.brivirel.productive.data.model.FiniteGoalType;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.Repeat;
import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.UnitOfMeasurement;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity;
import com.brivirel.productive.data.model.entity.HabitVersionEntity;

import app.calendar.CalendarItem;
import app.calendar.CalendarItemDrawableProvider;
import app.calendar.StreakRingDrawableProvider;
import app.db.schema.TypeConverters;
import app.flow.ParserUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * Bundles six unrelated actions selected by kind. Owner and payload are cast to a different type
 * in each case, so a mismatched pair throws ClassCastException. Kinds 0 to 2 take a
 * SQLiteConnection, kind 3 and the default take a Boolean, and kind 4 takes an Integer resource id.
 */
public final class DatabaseActions implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 4 each have their own case and every other value
     * runs the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action: a DAO for kinds 0 to 2, a StreakRingDrawableProvider for kind 4 and
     * a MutableState for the default.
     */
    public final Object owner;
    /**
     * Extra input: the id for kinds 0 to 2, the ItemFill cache key for kind 4 and a Function1
     * callback for the default.
     */
    public final Object payload;

    public DatabaseActions(int kind, Object a, Object b) {
        this.kind = kind;
        this.owner = a;
        this.payload = b;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.kind;
        switch (i) {
            case 0: {
                NonNullId challengeId = (ValidId) this.payload;
                SQLiteConnection db = (SQLiteConnection) arg;
                ChallengeDaoImpl dao = (ChallengeDaoImpl) this.owner;
                TypeConverters conv = dao.converters;
                // Rows come back ascending by date, so the returned list is in date order; no
                // match gives an empty list.
                String sql = "SELECT * FROM challengeRecords WHERE challengeId = ? ORDER BY date";
                SQLiteStatement stmt = db.prepare(sql);
                try {
                    // getClass() throws NullPointerException if the DAO's converters are null; the
                    // statement is already prepared at that point and the finally block closes it.
                    conv.getClass();
                    long validIdValue = challengeId.getV();
                    stmt.bindLong(1, validIdValue);
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "id");
                    int challengeIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "challengeId");
                    int habitIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "habitId");
                    int dateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "date");
                    int statusIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "status");
                    List<ChallengeRecordEntity> items = new ArrayList<>();
                    while (stmt.step()) {
                        long rowId = stmt.getLong(idIndex);
                        ValidId id = new ValidId(rowId);
                        long challengeRowId = stmt.getLong(challengeIdIndex);
                        // challengeId and habitId are wrapped with NonNullId.Companion.of, while
                        // the row id uses the ValidId constructor directly.
                        NonNullId challengeRef = NonNullId.Companion.of(challengeRowId);
                        long habitRowId = stmt.getLong(habitIdIndex);
                        NonNullId habitRef = NonNullId.Companion.of(habitRowId);
                        long epochDay = stmt.getLong(dateIndex);
                        // date is stored as an epoch-day number, and status is narrowed to int
                        // before it is passed to statusFromValue.
                        LocalDate date = TypeConverters.localDateFromEpochDay(epochDay);
                        int statusOrdinal = (int) stmt.getLong(statusIndex);
                        Status status = TypeConverters.statusFromValue(statusOrdinal);
                        ChallengeRecordEntity entity = new ChallengeRecordEntity(id, challengeRef, habitRef, date, status);
                        items.add(entity);
                    }
                    return items;
                } finally {
                    stmt.close();
                }
            }
            case 1: {
                NonNullId versionId = (ValidId) this.payload;
                SQLiteConnection db = (SQLiteConnection) arg;
                // The owner must be a HabitDaoImpl2 here, unlike the HabitDaoImpl that kind 2
                // expects.
                HabitDaoImpl2 dao = (HabitDaoImpl2) this.owner;
                TypeConverters conv = dao.converters;
                // Ordering by endInclusive ascending decides which row is read if the id matched
                // more than one, since only the first row is mapped below.
                String sql = "SELECT * FROM habitVersions WHERE id = ? ORDER BY endInclusive";
                SQLiteStatement stmt = db.prepare(sql);
                try {
                    conv.getClass();
                    long validIdValue = versionId.getV();
                    stmt.bindLong(1, validIdValue);
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "id");
                    int habitIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "habitId");
                    int repeatIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "repeat");
                    int repeatMaskIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "repeatMask");
                    int timeOfDayMaskIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "timeOfDayMask");
                    int oneTimeDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "oneTimeDate");
                    int startIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "start");
                    int endInclusiveIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "endInclusive");
                    int withGoalIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "withGoal");
                    int unitOfMeasurementIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "unitOfMeasurement");
                    int goalIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "goal");
                    int withFiniteGoalIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "withFiniteGoal");
                    int finiteTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "finiteType");
                    int finiteGoalIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "finiteGoal");
                    int isLockedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(stmt, "isLocked");

                    HabitVersionEntity result = null;

                    // A single step() reads at most one row; with no match the method returns
                    // null.
                    if (stmt.step()) {
                        ValidId idValue = new ValidId(stmt.getLong(idIndex));
                        ValidId habitIdValue = new ValidId(stmt.getLong(habitIdIndex));

                        int repeatOrdinal = (int) stmt.getLong(repeatIndex);
                        Repeat repeat = TypeConverters.repeatFromValue(repeatOrdinal);

                        long repeatMaskValue = stmt.getLong(repeatMaskIndex);
                        BitMask repeatMask = new BitMask(repeatMaskValue);

                        long timeOfDayMaskValue = stmt.getLong(timeOfDayMaskIndex);
                        BitMask timeOfDayMask = new BitMask(timeOfDayMaskValue);

                        // oneTimeDate is an epoch day, while start and endInclusive are epoch
                        // seconds, each decoded by its own converter.
                        long epochDay = stmt.getLong(oneTimeDateIndex);
                        LocalDate oneTimeDate = TypeConverters.localDateFromEpochDay(epochDay);

                        long startSeconds = stmt.getLong(startIndex);
                        LocalDateTime start = TypeConverters.localDateTimeFromEpochSecond(startSeconds);

                        long endSeconds = stmt.getLong(endInclusiveIndex);
                        LocalDateTime endInclusive = TypeConverters.localDateTimeFromEpochSecond(endSeconds);

                        // Flags are stored as integers and any nonzero value reads as true, so
                        // both 1 and 2 give true.
                        boolean withGoal = (int) stmt.getLong(withGoalIndex) != 0;

                        int unitOrdinal = (int) stmt.getLong(unitOfMeasurementIndex);
                        UnitOfMeasurement unitOfMeasurement = TypeConverters.unitOfMeasurementFromOrdinal(unitOrdinal);

                        int goal = (int) stmt.getLong(goalIndex);

                        boolean withFiniteGoal = (int) stmt.getLong(withFiniteGoalIndex) != 0;

                        int finiteOrdinal = (int) stmt.getLong(finiteTypeIndex);
                        FiniteGoalType finiteType = TypeConverters.finiteGoalTypeFromOrdinal(finiteOrdinal);

                        // finiteGoal stays a long, unlike goal, which is narrowed to int.
                        long finiteGoalValue = stmt.getLong(finiteGoalIndex);

                        boolean isLocked = (int) stmt.getLong(isLockedIndex) != 0;

                        result = new HabitVersionEntity(
                                idValue,
                                habitIdValue,
                                repeat,
                                repeatMask,
                                timeOfDayMask,
                                oneTimeDate,
                                start,
                                endInclusive,
                                withGoal,
                                unitOfMeasurement,
                                goal,
                                withFiniteGoal,
                                finiteType,
                                finiteGoalValue,
                                isLocked
                        );
                    }
                    return result;
                } finally {
                    stmt.close();
                }
            }
            case 2: {
                ValidId recordId = (ValidId) this.payload;
                SQLiteConnection db = (SQLiteConnection) arg;
                HabitDaoImpl dao = (HabitDaoImpl) this.owner;
                String sql = "DELETE FROM records WHERE id = ?";
                SQLiteStatement stmt = db.prepare(sql);
                try {
                    // Null check on the converters; the record id is then converted with
                    // validIdToLong, not with getV() as in kinds 0 and 1.
                    dao.converters.getClass();

                    long validIdValue = TypeConverters.validIdToLong(recordId);

                    stmt.bindLong(1, validIdValue);
                    stmt.step();
                } finally {
                    stmt.close();
                }
                // Returns null after the delete; the number of removed rows is not reported.
                return null;
            }
            case 3:
                // Kind 3 throws IllegalArgumentException whatever the owner, payload or argument
                // are.
                throw new IllegalArgumentException("kind " + i + ": in DatabaseActionsOtherParts.java");
            case 4: {
                // The argument is unboxed from Integer, so a null argument throws
                // NullPointerException here.
                int resId = (Integer) arg;
                CalendarItemDrawableProvider provider = (StreakRingDrawableProvider) this.owner;
                Drawable drawable = provider.getContext().getDrawable(resId);
                // Only a non-null drawable is put into the provider's cache under the ItemFill
                // key, so this branch never stores null; a null result is still returned, wrapped.
                if (drawable != null) {
                    provider.getCachedDrawables().put((CalendarItem.ItemFill) this.payload, drawable);
                } else {
                    drawable = null;
                }
                // The drawable, or null, is passed to ParserUtils.optionalOf for the caller.
                return ParserUtils.optionalOf(drawable);
            }
            default: {
                // The default branch expects a Boolean argument; the cast and the unboxing fail
                // for any other type or for null.
                Boolean newValue = (Boolean) arg;
                MutableState uiState = (MutableState) this.owner;
                // The state is set before the callback runs, so code that reads uiState inside the
                // callback sees the new value.
                uiState.setValue(newValue.booleanValue());
                ((Function1) this.payload).invoke(newValue);
                return Unit.INSTANCE;
            }
        }
    }
}
