/*
 * Room DAO implementation over a WorkDatabase_Impl: insert writes one WorkProgress through its
 * adapter inside a transaction, and getNamesByWorkSpecId reads names from the workname table.
 */
package work.progress;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;

public final class WorkProgressDao implements ProductSpec {
    public final WorkDatabase_Impl database;
    public final WorkProgressInsertAdapter insertionAdapter;

    public WorkProgressDao(WorkDatabase_Impl workDatabase) {
        this.database = workDatabase;
        this.insertionAdapter = new WorkProgressInsertAdapter(workDatabase);
    }

    @Override // work.progress.ProductSpec
    public final void insert(WorkProgress workProgress) {
        room.RoomDatabase db = this.database;
        // endTransaction runs in finally, so a failing insert rolls back because
        // setTransactionSuccessful was never reached.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(workProgress);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override // work.progress.ProductSpec
    public final ArrayList getNamesByWorkSpecId(String workSpecId) {
        // acquire draws from Room's shared query pool with one bind slot, so release in finally
        // returns it.
        room.RoomSQLiteQuery query = room.RoomSQLiteQuery.acquire(1, "SELECT name FROM workname WHERE work_spec_id=?");
        query.bindString(1, workSpecId);
        room.RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = roomutil.DBUtil.query(db, query);
        try {
            // The list is sized to the row count and filled from column 0 in cursor order; no
            // match gives an empty list.
            ArrayList names = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
            return names;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
