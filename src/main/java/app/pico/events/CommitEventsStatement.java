/*
 * Supplies the SQL text for a statement shared across calls. PicoEventDaoImpl builds it with
 * variant 0, so it sets committed to 1 on every pico_events row, with no WHERE clause.
 */
package app.pico.events;

import I2.RoomDatabase;
import I2.SharedSQLiteStatement;

public final class CommitEventsStatement extends SharedSQLiteStatement {
    public final int variant;

    public CommitEventsStatement(RoomDatabase database, int type) {
        super(database);
        this.variant = type;
    }

    @Override
    public final String createQuery() {
        // variant 0 is the pico_events query; any other variant serves the workspec table
        switch (variant) {
            case 0:
                return "UPDATE pico_events SET committed = 1";
            default:
                return "DELETE FROM workspec WHERE id=?";
        }
    }
}
