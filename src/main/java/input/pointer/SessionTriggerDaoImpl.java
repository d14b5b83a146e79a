/*
 * Serves one of three unrelated roles, chosen by the constructor. Built from the stats database,
 * it is a DAO for the session_trigger_model table. Built from an EditText, it adds emoji support
 * to that field. Built from a list and a MotionEvent, it only holds them, and PointerHitResult
 * reads that list. Each method casts database and delegate to its own role's types, so calling a
 * method of another role throws ClassCastException. DAO methods assert they are not on the main
 * thread, and the write methods run inside a transaction.
 */
package input.pointer;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import app.database.CoroutinesRoom;
import app.database.CursorColumns;
import app.tasks2.StringUtil;

import base.Checks;

import com.brivirel.android.sessiontracker.stats.SessionStatsDB_Impl;

import data.BoundQuery;
import data.LocalDatabase;

import emoji.EditTextEmojiSupport;
import emoji.EmojiAwareInputConnection;
import emoji.EmojiAwareKeyListener;
import emoji.EmojiWatcher;

import res.Styleables;

import sql.SqlStatement;

import trigger.SessionTriggerDao;
import trigger.TriggerInsertAdapter;
import trigger.TriggerModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SessionTriggerDaoImpl implements SessionTriggerDao {
    /**
     * Holds the EditText, the database object or an ArrayList, depending on the constructor.
     */
    public final Object database;
    /**
     * Holds the EditTextEmojiSupport, the TriggerInsertAdapter or the MotionEvent that goes with
     * database.
     */
    public final Object delegate;

    public SessionTriggerDaoImpl(EditText editText) {
        database = editText;
        delegate = new EditTextEmojiSupport(editText);
    }

    public SessionTriggerDaoImpl(SessionStatsDB_Impl sessionStatsDB_Impl) {
        database = sessionStatsDB_Impl;
        delegate = new TriggerInsertAdapter(sessionStatsDB_Impl);
    }

    public SessionTriggerDaoImpl(ArrayList arrayList, MotionEvent motionEvent) {
        database = arrayList;
        delegate = motionEvent;
    }

    @Override
    public ArrayList getTriggersByTags(List list) {
        // Builds IN(...) with one placeholder per tag and binds tags in list order from index 1,
        // because SQL parameters are 1-based. For example, ["a", null] gives two placeholders,
        // with "a" bound at 1 and NULL at 2.
        StringBuilder builder = StringUtil.newBuilder("SELECT * FROM session_trigger_model WHERE tag IN(");
        int size = list.size();
        DBUtil.appendPlaceholders(size, builder);
        builder.append(")");
        BoundQuery query = BoundQuery.acquire(size, builder.toString());
        int argIndex = 1;
        for (String tag : (List<String>) list) {
            if (tag == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, tag);
            }
            argIndex++;
        }
        LocalDatabase db = (SessionStatsDB_Impl) this.database;
        // Runs before the query, so a call from the main thread fails before any database work.
        db.assertNotMainThread();
        Cursor cursor = CoroutinesRoom.query(db, query);
        try {
            // Column positions are looked up by name once, before the row loop, and a missing
            // column throws.
            int tagIndex = CursorColumns.indexOrThrow(cursor, "tag");
            int groupIndex = CursorColumns.indexOrThrow(cursor, "group");
            int startOffsetIndex = CursorColumns.indexOrThrow(cursor, "start_offset");
            int intervalIndex = CursorColumns.indexOrThrow(cursor, "interval");
            int repeatCountIndex = CursorColumns.indexOrThrow(cursor, "repeat_count");
            int repeatModeIndex = CursorColumns.indexOrThrow(cursor, "repeat_mode");
            int consumedCountIndex = CursorColumns.indexOrThrow(cursor, "consumed_count");
            int lastConsumedIndex = CursorColumns.indexOrThrow(cursor, "last_consumed_value");
            int intervalUnitIndex = CursorColumns.indexOrThrow(cursor, "interval_unit");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // tag and group become null when the column is NULL; the seven numeric columns are
                // read with getLong, in the order the TriggerModel constructor takes them.
                arrayList.add(new TriggerModel(cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex), cursor.getLong(startOffsetIndex), cursor.getLong(intervalIndex), cursor.getLong(repeatCountIndex), cursor.getLong(repeatModeIndex), cursor.getLong(consumedCountIndex), cursor.getLong(lastConsumedIndex), cursor.getLong(intervalUnitIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the acquired query released even when reading a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteTriggersNotIn(List list) {
        // Deletes every row whose tag is absent from the list. The statement is compiled and bound
        // before the transaction begins, and only the execution runs inside it.
        LocalDatabase db = (SessionStatsDB_Impl) this.database;
        db.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM session_trigger_model WHERE tag NOT IN (");
        DBUtil.appendPlaceholders(list.size(), builder);
        builder.append(")");
        SqlStatement statement = db.compileStatement(builder.toString());
        int argIndex = 1;
        for (String tag : (List<String>) list) {
            if (tag == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, tag);
            }
            argIndex++;
        }
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only if the delete returns normally; an exception skips it, and the finally
            // block then ends the transaction without the success mark.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertTrigger(TriggerModel trigger) {
        LocalDatabase db = (SessionStatsDB_Impl) this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            ((TriggerInsertAdapter) this.delegate).insert(trigger);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public ArrayList getDueTriggers(long value, long intervalUnit) {
        // A row is due when value is past both last_consumed_value and start_offset, its
        // interval_unit matches, and it still has repeats left. The repeat rule is met when
        // repeat_mode is 2 or consumed_count is below repeat_count. A consumed row also needs
        // value minus last_consumed_value to exceed interval; a never-consumed row (0) only needs
        // value past start_offset. Example: start 10, interval 30, last consumed 80 gives
        // 100-80=20, which is not due, while 111 gives 31, which is due. Rows come in ascending
        // last_consumed_value order.
        BoundQuery query = BoundQuery.acquire(5, "SELECT * FROM session_trigger_model WHERE ?>last_consumed_value AND start_offset<? AND ((?-last_consumed_value>interval AND last_consumed_value!=0) OR (?>start_offset AND last_consumed_value=0)) AND interval_unit=? AND (repeat_mode=2 OR consumed_count<repeat_count) ORDER BY last_consumed_value");
        // Slots 1 to 4 all take value because the SQL compares it four times; slot 5 is the unit.
        query.bindLong(1, value);
        query.bindLong(2, value);
        query.bindLong(3, value);
        query.bindLong(4, value);
        query.bindLong(5, intervalUnit);
        LocalDatabase db = (SessionStatsDB_Impl) this.database;
        db.assertNotMainThread();
        Cursor cursor = CoroutinesRoom.query(db, query);
        try {
            int tagIndex = CursorColumns.indexOrThrow(cursor, "tag");
            int groupIndex = CursorColumns.indexOrThrow(cursor, "group");
            int startOffsetIndex = CursorColumns.indexOrThrow(cursor, "start_offset");
            int intervalIndex = CursorColumns.indexOrThrow(cursor, "interval");
            int repeatCountIndex = CursorColumns.indexOrThrow(cursor, "repeat_count");
            int repeatModeIndex = CursorColumns.indexOrThrow(cursor, "repeat_mode");
            int consumedCountIndex = CursorColumns.indexOrThrow(cursor, "consumed_count");
            int lastConsumedIndex = CursorColumns.indexOrThrow(cursor, "last_consumed_value");
            int intervalUnitIndex = CursorColumns.indexOrThrow(cursor, "interval_unit");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new TriggerModel(cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex), cursor.getLong(startOffsetIndex), cursor.getLong(intervalIndex), cursor.getLong(repeatCountIndex), cursor.getLong(repeatModeIndex), cursor.getLong(consumedCountIndex), cursor.getLong(lastConsumedIndex), cursor.getLong(intervalUnitIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertTriggers(List list) {
        // Inserts the whole list with one acquired statement in one transaction. If an element
        // fails, setTransactionSuccessful is never reached.
        LocalDatabase db = (SessionStatsDB_Impl) this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            TriggerInsertAdapter adapter = (TriggerInsertAdapter) this.delegate;
            // getClass throws NullPointerException when delegate is null.
            adapter.getClass();
            SqlStatement statement = adapter.acquire();
            try {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Every element is bound into the same statement before it executes, so each
                    // binding replaces the previous element's values.
                    adapter.bind(statement, it.next());
                    statement.executeInsert();
                }
            } finally {
                // The statement goes back to the adapter before the transaction ends, whether or
                // not an insert threw.
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // A NumberKeyListener and an EmojiAwareKeyListener are returned unchanged and null stays
        // null; any other listener is wrapped once. Passing a wrapped result back in returns it as
        // it is.
        boolean isNumeric = keyListener instanceof NumberKeyListener;
        if (isNumeric) {
            return keyListener;
        }
        EditTextEmojiSupport support = (EditTextEmojiSupport) this.delegate;
        // getClass works as a null check on impl.
        support.impl.getClass();
        if (keyListener instanceof EmojiAwareKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new EmojiAwareKeyListener(keyListener);
    }

    public void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Reads the boolean at index 14 of the TEXT_VIEW styleable and treats the field as enabled
        // when the attribute is absent, then applies the value through setEmojiEnabled.
        Context context = ((EditText) this.database).getContext();
        boolean enabled = true;
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, Styleables.TEXT_VIEW, defStyleAttr, 0);
        try {
            if (attributes.hasValue(14)) {
                enabled = attributes.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws.
            attributes.recycle();
        }
        setEmojiEnabled(enabled);
    }

    public EmojiAwareInputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextEmojiSupport support = (EditTextEmojiSupport) this.delegate;
        // A null connection yields null, an existing EmojiAwareInputConnection is returned
        // unchanged, and any other connection is wrapped with the EditText and editor info, so the
        // final cast holds in every branch.
        if (inputConnection == null) {
            support.getClass();
            inputConnection = null;
        } else {
            EditTextEmojiSupport.Impl impl = support.impl;
            impl.getClass();
            if (!(inputConnection instanceof EmojiAwareInputConnection)) {
                inputConnection = new EmojiAwareInputConnection(impl.editText, inputConnection, editorInfo);
            }
        }
        return (EmojiAwareInputConnection) inputConnection;
    }

    public void setEmojiEnabled(boolean enabled) {
        EmojiWatcher watcher = ((EditTextEmojiSupport) this.delegate).impl.watcher;
        // Does nothing when the flag already matches. Otherwise the watcher's initCallback is
        // first removed from emojiCompat.b while the write side of the lock in field a is held,
        // and only then is the flag stored.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiCompat emojiCompat = EmojiCompat.get();
                EmojiWatcher.LoadCallback callback = watcher.initCallback;
                emojiCompat.getClass();
                Checks.notNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = emojiCompat.a;
                lock.writeLock().lock();
                try {
                    emojiCompat.b.remove(callback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            // Only enabling runs processOnEnable with the current load state; disabling just
            // clears the flag.
            if (enabled) {
                int loadState = EmojiCompat.get().getLoadState();
                EmojiWatcher.processOnEnable(watcher.editText, loadState);
            }
        }
    }
}
