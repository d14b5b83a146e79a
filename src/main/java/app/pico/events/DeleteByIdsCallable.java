/*
 * Deletes pico_events rows whose id is in a given list and that are already committed. The SQL is
 * built for the list's size, each id is bound, and the statement runs between the database's c and
 * t calls, with o in a finally block.
 */
package app.pico.events;

import Af.Unit;
import F0.J_2;
import Jd.m_2;
import T2.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class DeleteByIdsCallable implements Callable {
    public final PicoEventDaoImpl dao;
    public final ArrayList<String> ids;

    public DeleteByIdsCallable(PicoEventDaoImpl dao, ArrayList<String> ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        StringBuilder builder = m_2.a("DELETE FROM pico_events WHERE id IN (");
        J_2.e(ids.size(), builder);
        // Listed ids whose rows are still uncommitted are left in place.
        builder.append(") AND committed = 1");
        String sql = builder.toString();
        SupportSQLiteStatement statement = dao.database.d(sql);
        // Bind positions are 1-based: for ids [a, b] the loop pairs a with 1 and b with 2.
        int index = 1;
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            String id = (String) it.next();
            statement.p(index, id);
            index++;
        }
        dao.database.c();
        try {
            statement.s();
            dao.database.t();
            return Unit.a;
        } finally {
            dao.database.o();
        }
    }
}
