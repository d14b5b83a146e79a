/*
 * Runs the delete-uncommitted statement held by PicoEventDaoImpl once and returns Unit, wrapped in
 * the database's c, t and o calls.
 */
package app.pico.events;

import Af.Unit;
import T2.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteUncommittedCallable implements Callable {
    public final PicoEventDaoImpl dao;

    public DeleteUncommittedCallable(PicoEventDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        Unit result;
        SupportSQLiteStatement statement = dao.deleteStatement.a();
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
            dao.deleteStatement.c(statement);
        }
        return result;
    }
}
