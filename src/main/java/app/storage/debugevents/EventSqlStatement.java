package app.storage.debugevents;

import I2.A_2;
import I2.H_2;

/**
 * Shared statement whose SQL is selected by {@code variant}.
 */
public final class EventSqlStatement extends H_2 {

    public final int variant;

    public EventSqlStatement(A_2 dbImpl, int variant) {
        super(dbImpl);
        this.variant = variant;
    }

    @Override
    public final String b() {
        String result;
        // EventDao only creates variant 0. Every other value falls to the workspec update, so a
        // new variant needs its own case.
        switch (this.variant) {
            case 0:
                // The LIMIT placeholder is bound to 1000 by DeleteOldestCallable.
                result = "\n        DELETE FROM ralvolix_complete_debug_events WHERE id IN (\n            SELECT id from ralvolix_complete_debug_events ORDER BY storedAt LIMIT ?\n        )\n        ";
                break;
            default:
                result = "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
        }
        return result;
    }
}
