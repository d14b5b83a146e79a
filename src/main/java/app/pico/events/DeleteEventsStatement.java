/*
 * Supplies the SQL text for a statement shared across calls. PicoEventDaoImpl builds it with
 * variant 0, so it removes every pico_events row whose committed flag is still 0.
 */
package app.pico.events;

import I2.RoomDatabase;
import I2.SharedSQLiteStatement;

public final class DeleteEventsStatement extends SharedSQLiteStatement {
    public final int variant;

    public DeleteEventsStatement(RoomDatabase database, int type) {
        super(database);
        this.variant = type;
    }

    @Override
    public final String createQuery() {
        // variant 0 is the pico_events query; any other variant serves the workspec table
        switch (variant) {
            case 0:
                return "DELETE FROM pico_events WHERE committed = 0";
            default:
                return "UPDATE workspec SET state=? WHERE id=?";
        }
    }
}
