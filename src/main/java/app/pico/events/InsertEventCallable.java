/*
 * Writes one PicoEventEntity through the DAO's insert adapter, wrapped in the database's c, t and
 * o calls, and returns Unit.
 */
package app.pico.events;

import Af.Unit;

import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity;

import java.util.concurrent.Callable;

public final class InsertEventCallable implements Callable {
    public final PicoEventDaoImpl dao;
    public final PicoEventEntity entity;

    public InsertEventCallable(PicoEventDaoImpl dao, PicoEventEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        Unit result;
        dao.database.c();
        try {
            dao.insertAdapter.e(entity);
            dao.database.t();
            result = Unit.a;
        } finally {
            dao.database.o();
        }
        return result;
    }
}
