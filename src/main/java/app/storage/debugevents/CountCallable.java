package app.storage.debugevents;

import android.database.Cursor;

import com.dormevan.ralvolix.data.storageManager.internal.CompleteDebugEventDatabase_Impl;

import I2.F_2;

import java.util.concurrent.Callable;

public final class CountCallable implements Callable {

    public final EventDao dao;
    public final F_2 statement;

    public CountCallable(EventDao dao, F_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        CompleteDebugEventDatabase_Impl room = this.dao.database;
        F_2 statement = this.statement;
        Cursor cursor = O2.b_2.f(room, statement);
        Long value;
        try {
            // An empty cursor yields 0 instead of throwing.
            long count = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            value = count;
        } finally {
            cursor.close();
            statement.m();
        }
        return value;
    }
}
