/*
 * Turns reminders on or off for one challenge preset by writing 1 or 0 into isRemindersEnabled for
 * the row whose id matches presetId. The statement runs once on the SQLiteConnection passed to
 * invoke and is closed in finally, and invoke returns null.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.ValidId;

import kotlin.jvm.functions.Function1;

public final class PresetReminderUpdate implements Function1 {
    public final ChallengeDaoImpl dao;
    public final boolean enabled;
    public final ValidId presetId;

    public PresetReminderUpdate(ChallengeDaoImpl dao, boolean enabled, ValidId presetId) {
        this.dao = dao;
        this.enabled = enabled;
        this.presetId = presetId;
    }

    @Override
    public final Object invoke(Object o) {
        SQLiteConnection db = (SQLiteConnection) o;
        SQLiteStatement stmt = db.prepare("UPDATE challengePresets SET isRemindersEnabled = ? WHERE id = ?");

        try {
            long value = this.enabled ? 1 : 0;
            stmt.bindLong(1, value);
            stmt.bindLong(2, TypeConverters.validIdToLong(this.presetId));
            // If no preset has this id, nothing changes and no error is raised.
            stmt.step();
        } finally {
            stmt.close();
        }

        return null;
    }
}
