package app.storage.debugevents;

import F0.J_2;

import I2.A_2;

import app.tasks2.StringUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeleteByIdsCallable implements Callable {

    public final EventDao dao;
    public final ArrayList ids;

    public DeleteByIdsCallable(EventDao dao, ArrayList ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        StringBuilder stringBuilder = StringUtil.newStringBuilder("DELETE FROM ralvolix_complete_debug_events WHERE id IN (");
        int size = this.ids.size();

        // One placeholder per id must be in the SQL before binding.
        J_2.e(size, stringBuilder);
        stringBuilder.append(")");
        String sql = stringBuilder.toString();

        EventDao dao = this.dao;
        T2.g_2 statement = dao.database.d(sql);
        // Bind positions are 1-based. For example, three ids bind positions 1, 2 and 3.
        int index = 1;
        // Elements are cast to String, so any other element type throws ClassCastException.
        for (String id : (ArrayList<String>) this.ids) {
            statement.p(index, id);
            index++;
        }
        Integer deleted;

        A_2 abstractDatabase = dao.database;
        abstractDatabase.c();
        try {
            Integer count = statement.s();
            abstractDatabase.t();
            deleted = count;
        } finally {
            abstractDatabase.o();
        }
        return deleted;
    }
}
