/*
 * Runs one of three database actions, chosen by kind, as a Function1 that takes a SQLite
 * connection. Kind 0 passes a list to a challenge DAO adapter's insert. Kind 1 loads one habit by
 * id, together with its versions, pauses, reminders and sort orders, into a CompositeHabit. Kind 2
 * deletes records at or after a time whose status is 2 to 7. target holds the DAO and argument
 * holds the per-kind value, and invoke casts both, so a kind that does not match its target or
 * argument fails with ClassCastException only when called. Kinds 0 and 2 return null.
 */
package app.data.query;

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

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.db.schema.TypeConverters;

public final class CompositeHabitQuery implements Function1 {

    /**
     * Selects the branch in invoke: 0, 1 or 2. Nothing checks it here, so any other value is only
     * rejected when invoke runs.
     */
    public final int kind;
    /**
     * DAO the branch works on: ChallengeDaoImpl for kind 0, HabitDaoImpl2 for kind 1, HabitDaoImpl
     * for kind 2.
     */
    public final Object target;
    /**
     * Per-kind input: a List for kind 0, a ValidId for kind 1, a LocalDateTime for kind 2.
     */
    public final Object argument;

    public CompositeHabitQuery(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke(final Object input) {
        // Kinds 0 to 2 cast input to androidx.sqlite.SQLiteConnection; any other kind ignores input.
        switch (kind) {
            case 0: {
                // Hands the list to the DAO's adapter on the given connection
                final androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) input;
                ((ChallengeDaoImpl) target).updateAdapter.insert(database, (List) argument);
                return null;
            }
            case 1: {
                final ValidId habitId = (ValidId) argument;
                final androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) input;
                final HabitDaoImpl2 habitDao = (HabitDaoImpl2) target;
                // The finally block below closes this statement on every exit, including the null
                // return and any exception thrown by a column lookup.
                final var statement = database.prepare("SELECT * FROM habits WHERE id = ?");
                try {
                    // getClass() throws NullPointerException when converters is null, so the
                    // branch fails before binding. The conversion itself calls the static
                    // TypeConverters method.
                    habitDao.converters.getClass();
                    statement.bindLong(1, TypeConverters.validIdToLong(habitId));
                    // getColumnIndexOrThrow throws if the result has no column of that name, so
                    // renaming a habits column breaks this branch here, before any row is read.
                    final int columnIndex_H_id = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    final int columnIndex_H_presetId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "presetId");
                    final int columnIndex_H_name = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    final int columnIndex_H_icon = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
                    final int columnIndex_H_color = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
                    final int columnIndex_H_createdAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                    final int columnIndex_H_updatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    final int columnIndex_H_deleted = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
                    final int columnIndex_H_alwaysFree = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alwaysFree");
                    // There is one map per relation, each keyed by habit id. The lists in these
                    // maps are handed to the load calls after the first pass over the rows.
                    final androidx.collection.LongSparseArray<ArrayList<HabitVersionEntity>> _collectionVersions = new androidx.collection.LongSparseArray<>();
                    final androidx.collection.LongSparseArray<ArrayList<HabitPauseEntity>> _collectionPauses = new androidx.collection.LongSparseArray<>();
                    final androidx.collection.LongSparseArray<ArrayList<HabitReminderEntity>> _collectionReminders = new androidx.collection.LongSparseArray<>();
                    final androidx.collection.LongSparseArray<ArrayList<SortOrderEntity>> _collectionSortOrder = new androidx.collection.LongSparseArray<>();
                    // The first pass creates an empty list for every habit id in the result. It
                    // adds a list only when the key is absent, so a repeated id keeps one shared
                    // list. Example: a single row with id 5 leaves each of the four maps holding
                    // key 5 mapped to an empty list.
                    while (statement.step()) {
                        final long _tmpHabitId = statement.getLong(columnIndex_H_id);
                        if (!_collectionVersions.containsKey(_tmpHabitId)) {
                            final ArrayList<HabitVersionEntity> _item = new ArrayList<>();
                            _collectionVersions.put(_tmpHabitId, _item);
                        }
                        final long _tmpHabitId_1 = statement.getLong(columnIndex_H_id);
                        if (!_collectionPauses.containsKey(_tmpHabitId_1)) {
                            final ArrayList<HabitPauseEntity> _item_1 = new ArrayList<>();
                            _collectionPauses.put(_tmpHabitId_1, _item_1);
                        }
                        final long _tmpHabitId_2 = statement.getLong(columnIndex_H_id);
                        if (!_collectionReminders.containsKey(_tmpHabitId_2)) {
                            final ArrayList<HabitReminderEntity> _item_2 = new ArrayList<>();
                            _collectionReminders.put(_tmpHabitId_2, _item_2);
                        }
                        final long _tmpHabitId_3 = statement.getLong(columnIndex_H_id);
                        if (!_collectionSortOrder.containsKey(_tmpHabitId_3)) {
                            final ArrayList<SortOrderEntity> _item_3 = new ArrayList<>();
                            _collectionSortOrder.put(_tmpHabitId_3, _item_3);
                        }
                    }
                    // reset rewinds the statement and keeps its binding, so the step below reads
                    // the first row again. Without it, that step would carry on past the rows the
                    // loop has already consumed.
                    statement.reset();
                    // The four load calls share this connection and receive the maps built above.
                    // They must come after the first pass, which supplies the keys, and before the
                    // row is assembled into a CompositeHabit.
                    habitDao.loadVersions(database, _collectionVersions);
                    habitDao.loadPauses(database, _collectionPauses);
                    habitDao.loadReminders(database, _collectionReminders);
                    habitDao.loadSortOrders(database, _collectionSortOrder);
                    // Only the first row is mapped. When the query found no habit with that id,
                    // the branch returns null instead of a CompositeHabit.
                    if (statement.step()) {
                        final HabitEntity _result;
                        final long _tmpId_2 = statement.getLong(columnIndex_H_id);
                        final ValidId _tmpId_3 = new ValidId(_tmpId_2);
                        final long _tmpPresetId = statement.getLong(columnIndex_H_presetId);
                        final NonNullId _tmpPresetId_1 = NonNullId.Companion.of(_tmpPresetId);
                        final NonEmptyString _tmpName = TypeConverters.stringToNonEmptyString(statement.isNull(columnIndex_H_name) ? null : statement.getText(columnIndex_H_name));
                        final DrawableResId _tmpIcon = TypeConverters.stringToDrawableResId(statement.isNull(columnIndex_H_icon) ? null : statement.getText(columnIndex_H_icon));
                        // Narrowing the long to int keeps its low 32 bits. The color, deleted and
                        // alwaysFree columns are all read this way.
                        final int _tmpColor = (int) (statement.getLong(columnIndex_H_color));
                        final Color _tmpColor_1 = new Color(_tmpColor);
                        final LocalDateTime _tmpCreatedAt;
                        final long _tmp_3 = statement.getLong(columnIndex_H_createdAt);
                        // createdAt and updatedAt are stored as epoch-second longs, and the same
                        // converter turns each one back into a LocalDateTime.
                        _tmpCreatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_3);
                        final LocalDateTime _tmpUpdatedAt;
                        final long _tmp_4 = statement.getLong(columnIndex_H_updatedAt);
                        _tmpUpdatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_4);
                        final boolean _tmpDeleted;
                        final int _tmp_5 = (int) (statement.getLong(columnIndex_H_deleted));
                        // Any non-zero stored value counts as true: 0 gives false, while 1 or any
                        // other value gives true.
                        _tmpDeleted = _tmp_5 != 0;
                        final boolean _tmpAlwaysFree;
                        final int _tmp_6 = (int) (statement.getLong(columnIndex_H_alwaysFree));
                        _tmpAlwaysFree = _tmp_6 != 0;
                        _result = new HabitEntity(_tmpId_3, _tmpPresetId_1, _tmpName, _tmpIcon, _tmpColor_1, _tmpCreatedAt, _tmpUpdatedAt, _tmpDeleted, _tmpAlwaysFree);
                        // The lists are fetched by the current row's id. The first pass put a list
                        // under every id, so each lookup finds the same list that was passed to
                        // the load calls.
                        final ArrayList<HabitVersionEntity> _collectionVersions_1 = _collectionVersions.get(statement.getLong(columnIndex_H_id));
                        final ArrayList<HabitPauseEntity> _collectionPauses_1 = _collectionPauses.get(statement.getLong(columnIndex_H_id));
                        final ArrayList<HabitReminderEntity> _collectionReminders_1 = _collectionReminders.get(statement.getLong(columnIndex_H_id));
                        final ArrayList<SortOrderEntity> _collectionSortOrder_1 = _collectionSortOrder.get(statement.getLong(columnIndex_H_id));
                        return new CompositeHabit(_result, _collectionVersions_1, _collectionPauses_1, _collectionReminders_1, _collectionSortOrder_1);
                    } else {
                        return null;
                    }
                } finally {
                    statement.close();
                }
            }
            case 2: {
                // Matches rows whose dateTime, compared as epoch seconds, is at or after this time
                // and whose status is in the inclusive range 2 to 7.
                final LocalDateTime dateTime = (LocalDateTime) argument;
                final androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) input;
                final HabitDaoImpl recordDao = (HabitDaoImpl) target;
                final var statement = database.prepare("DELETE FROM records WHERE dateTime >= ? AND status BETWEEN 2 AND 7");
                try {
                    recordDao.converters.getClass();
                    statement.bindLong(1, TypeConverters.localDateTimeToEpochSecond(dateTime));
                    // A single step runs the DELETE. The count of removed rows is not read, and
                    // the branch returns null.
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            default:
                // The exception message includes the rejected kind value.
                throw new IllegalArgumentException("kind " + kind + ": in CompositeHabitQueryOtherParts.java");
        }
    }
}
