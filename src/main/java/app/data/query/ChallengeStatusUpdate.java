/*
 * Writes a new status into the one challengeRecords row whose id matches recordId, on the
 * SQLiteConnection handed to invoke. The status is stored as the number returned by getValue, and
 * the statement is closed in finally. invoke returns null because the update produces no result.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.ValidId;

import kotlin.jvm.functions.Function1;

public final class ChallengeStatusUpdate implements Function1 {
    public final ChallengeDaoImpl dao;
    public final Status status;
    public final ValidId recordId;

    public ChallengeStatusUpdate(ChallengeDaoImpl dao, Status status, ValidId recordId) {
        this.dao = dao;
        this.status = status;
        this.recordId = recordId;
    }

    @Override
    public final Object invoke(Object o) {
        SQLiteConnection db = (SQLiteConnection) o;
        SQLiteStatement stmt = db.prepare("UPDATE challengeRecords SET status = ? WHERE id = ?");

        try {
            long value = this.status.getValue();
            stmt.bindLong(1, value);
            stmt.bindLong(2, TypeConverters.validIdToLong(this.recordId));
            // If no row has this id, the update changes nothing and raises no error.
            stmt.step();
        } finally {
            stmt.close();
        }

        return null;
    }
}
