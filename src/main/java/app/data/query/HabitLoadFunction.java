/*
 * Runs one of three database actions on a SQLiteConnection, chosen by the kind given to the
 * constructor: increment a missed count, load one habit with all its relations, or insert a list
 * of reminders. Owner and payload are stored as Object and cast inside each branch, so the kind
 * must match what was passed in or a ClassCastException follows. Each branch closes any statement
 * it prepares, and every Throwable leaves through sneakyThrow unwrapped.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import androidx.collection.LongSparseArray;
import com.brivirel.productive.data.model.Color;
import com.brivirel.productive.data.model.CompositeHabit;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.NonEmptyString;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitEntity;
import com.brivirel.productive.data.model.entity.HabitPauseEntity;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;
import com.brivirel.productive.data.model.entity.HabitVersionEntity;
import com.brivirel.productive.data.model.entity.SortOrderEntity;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class HabitLoadFunction implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are handled, and any other value throws.
     */
    public final int kind;
    /**
     * Cast to HabitDaoImpl2 for kind 1 and to HabitDaoImpl for kind 2; kind 0 ignores it.
     */
    public final Object owner;
    public final Object v;

    public HabitLoadFunction(int kind, Object owner, Object v) {
        this.kind = kind;
        this.owner = owner;
        this.v = v;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    NonNullId presetId = (ValidId) this.v;
                    SQLiteConnection db = (SQLiteConnection) obj;
                    // Adds exactly one to missedCount on every challengeStats row for this preset.
                    // When no row matches, nothing changes, and null is returned either way.
                    SQLiteStatement statement = db.prepare("UPDATE challengeStats SET missedCount = missedCount + 1 WHERE presetId = ?");
                    try {
                        statement.bindLong(1, presetId.getV());
                        // One step executes the UPDATE; it produces no rows to read.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 1: {
                    ValidId habitId = (ValidId) this.v;
                    SQLiteConnection db = (SQLiteConnection) obj;
                    HabitDaoImpl2 dao = (HabitDaoImpl2) this.owner;
                    // Follows a two-pass pattern: step through the result once to collect ids,
                    // load the four relation tables keyed by those ids, then rewind and build the
                    // entity.
                    SQLiteStatement statement = db.prepare("SELECT * FROM habits WHERE id = ?");
                    Object result;
                    try {
                        statement.bindLong(1, TypeConverters.validIdToLong(habitId));
                        // The OrThrow lookups fail fast if the habits table lacks an expected
                        // column, since SELECT * gives no fixed column positions.
                        int idColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int presetIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "presetId");
                        int nameColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int iconColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
                        int colorColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
                        int createdAtColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                        int updatedAtColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                        int deletedColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                        int alwaysFreeColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alwaysFree");
                        LongSparseArray<ArrayList<HabitVersionEntity>> versionsByHabit = new LongSparseArray<>();
                        LongSparseArray<ArrayList<HabitPauseEntity>> pausesByHabit = new LongSparseArray<>();
                        LongSparseArray<ArrayList<HabitReminderEntity>> remindersByHabit = new LongSparseArray<>();
                        LongSparseArray<ArrayList<SortOrderEntity>> sortOrdersByHabit = new LongSparseArray<>();
                        // Collect the keys of all relations before loading them
                        while (statement.step()) {
                            long versionKey = statement.getLong(idColumn);
                            // containsKey keeps a single list per id, so a repeated id never
                            // replaces a list. With id = ? there is at most one distinct key.
                            if (!versionsByHabit.containsKey(versionKey)) {
                                versionsByHabit.put(versionKey, new ArrayList<>());
                            }
                            long pauseKey = statement.getLong(idColumn);
                            if (!pausesByHabit.containsKey(pauseKey)) {
                                pausesByHabit.put(pauseKey, new ArrayList<>());
                            }
                            long reminderKey = statement.getLong(idColumn);
                            if (!remindersByHabit.containsKey(reminderKey)) {
                                remindersByHabit.put(reminderKey, new ArrayList<>());
                            }
                            long sortOrderKey = statement.getLong(idColumn);
                            if (!sortOrdersByHabit.containsKey(sortOrderKey)) {
                                sortOrdersByHabit.put(sortOrderKey, new ArrayList<>());
                            }
                        }
                        // reset rewinds the same prepared statement and keeps its binding, so the
                        // habit row can be read again after the loaders have used the connection.
                        statement.reset();
                        // Each loader appends into the empty lists from the first pass. For habit
                        // 7, every map starts as {7: []}, and loadVersions fills the list under 7
                        // with version rows whose habitId is 7.
                        dao.loadVersions(db, versionsByHabit);
                        dao.loadPauses(db, pausesByHabit);
                        dao.loadReminders(db, remindersByHabit);
                        dao.loadSortOrders(db, sortOrdersByHabit);
                        // Only the first row becomes a result; an unknown id leaves hasRow false,
                        // and null is returned.
                        boolean hasRow = statement.step();
                        String icon = null;
                        result = null;
                        if (hasRow) {
                            long rawId = statement.getLong(idColumn);
                            ValidId id = new ValidId(rawId);
                            long rawPresetId = statement.getLong(presetIdColumn);
                            NonNullId presetId = NonNullId.Companion.of(rawPresetId);
                            NonEmptyString name = TypeConverters.nonEmptyStringFromString(statement.isNull(nameColumn) ? null : statement.getText(nameColumn));
                            if (!statement.isNull(iconColumn)) {
                                icon = statement.getText(iconColumn);
                            }
                            DrawableResId iconRes = TypeConverters.drawableResIdFromString(icon);
                            int colorValue = (int) statement.getLong(colorColumn);
                            Color color = new Color(colorValue);
                            LocalDateTime createdAt = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(createdAtColumn));
                            LocalDateTime updatedAt = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(updatedAtColumn));
                            boolean deleted = ((int) statement.getLong(deletedColumn)) != 0;
                            boolean alwaysFree = ((int) statement.getLong(alwaysFreeColumn)) != 0;
                            HabitEntity entity = new HabitEntity(id, presetId, name, iconRes, color, createdAt, updatedAt, deleted, alwaysFree);
                            // These lookups find a list for this row's id because the first pass
                            // added one; a habit without relation rows gets empty lists.
                            ArrayList<HabitVersionEntity> versions = versionsByHabit.get(statement.getLong(idColumn));
                            ArrayList<HabitPauseEntity> pauses = pausesByHabit.get(statement.getLong(idColumn));
                            ArrayList<HabitReminderEntity> reminders = remindersByHabit.get(statement.getLong(idColumn));
                            ArrayList<SortOrderEntity> sortOrders = sortOrdersByHabit.get(statement.getLong(idColumn));
                            result = new CompositeHabit(entity, versions, pauses, reminders, sortOrders);
                        }
                    } finally {
                        statement.close();
                    }
                    return result;
                }
                case 2: {
                    // Kind 2 expects the owner to be a HabitDaoImpl and the payload a List, and
                    // inserts the list through that DAO's reminder insert adapter.
                    SQLiteConnection db = (SQLiteConnection) obj;
                    ((HabitDaoImpl) this.owner).__habitReminderInsertAdapter.insert(db, (List) this.v);
                    return null;
                }
                default:
                    // Reached only when the object was built with a kind other than 0, 1 or 2.
                    throw new IllegalArgumentException("kind " + this.kind + ": in HabitLoadFunctionOtherParts.java");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the original Throwable is thrown
        // without wrapping and nothing is ever returned.
        throw (T) thrown;
    }
}
