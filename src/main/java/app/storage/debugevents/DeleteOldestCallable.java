package app.storage.debugevents;

import I2.A_2;
import I2.H_2;

import java.util.concurrent.Callable;

public final class DeleteOldestCallable implements Callable {

    public final EventDao dao;

    public DeleteOldestCallable(EventDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        EventDao dao = this.dao;
        H_2 statementCache = dao.deleteStatement;

        A_2 abstractDatabase = dao.database;
        T2.g_2 statement = statementCache.a();
        // Parameter 1 is the LIMIT of the variant-0 SQL, so one call removes at most 1000 of the
        // oldest rows.
        statement.g(1, 1000L);
        Integer updated;
        try {
            abstractDatabase.c();
            try {
                Integer count = statement.s();
                abstractDatabase.t();
                updated = count;
            } finally {
                abstractDatabase.o();
            }
        } finally {
            // The statement goes back to its cache whether or not the delete throws.
            statementCache.c(statement);
        }
        return updated;
    }
}
