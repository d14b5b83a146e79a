/*
 * Runs the commit statement held by PicoEventDaoImpl once, setting committed to 1 on every
 * pico_events row, and returns Unit.
 */
package app.pico.events;

import Af.Unit;
import T2.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class MarkAllCommittedCallable implements Callable {
    public final PicoEventDaoImpl dao;

    public MarkAllCommittedCallable(PicoEventDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        Unit result;
        SupportSQLiteStatement statement = dao.commitStatement.a();
        try {
            dao.database.c();
            try {
                statement.s();
                dao.database.t();
                result = Unit.a;
            } finally {
                dao.database.o();
            }
        } finally {
            dao.commitStatement.c(statement);
        }
        return result;
    }
}
