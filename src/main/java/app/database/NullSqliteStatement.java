/*
 * Implements SupportStatement with methods that do no work: binding, stepping, reading columns,
 * reset and close all end in throw null, which raises a NullPointerException.
 */
package app.database;

import sqlite.SupportStatement;

/**
 * No method here returns normally, so an instance is only usable as a value to hold or pass along.
 * Any call on it fails, and that includes close inside cleanup code.
 */
public final class NullSqliteStatement implements SupportStatement {
    @Override
    public final void bindDouble(int i, double v) {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final long getLong(int i) {
        throw null;
    }

    @Override
    public final void bindText(int i, String str) {
        throw null;
    }

    @Override
    public final boolean isClosed() {
        throw null;
    }

    @Override
    public final boolean step() {
        throw null;
    }

    @Override
    public final boolean isNull(int i) {
        throw null;
    }

    @Override
    public final String getColumnName(int i) {
        throw null;
    }

    @Override
    public final String getText(int i) {
        throw null;
    }

    @Override
    public final void bindLong(int i, long value) {
        throw null;
    }

    @Override
    public final int getColumnCount() {
        throw null;
    }

    @Override
    public final void bindNull(int i) {
        throw null;
    }

    @Override
    public final double getDouble(int i) {
        throw null;
    }

    @Override
    public final void reset() {
        throw null;
    }
}
