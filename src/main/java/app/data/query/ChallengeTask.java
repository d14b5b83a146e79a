/*
 * Deletes one challenge row by id on the connection passed to invoke. Kind 0 is the only supported
 * action, and the captured DAO supplies the converters that turn the id into the bound long.
 */
package app.data.query;

import com.brivirel.productive.data.model.ValidId;

import app.db.schema.TypeConverters;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ChallengeTask implements Function1 {
    public final int kind;
    public final Object dao;
    public final Object id;

    public ChallengeTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.dao = a;
        this.id = b;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                ValidId challengeId = (ValidId) this.id;
                SQLiteConnection db = (SQLiteConnection) arg;
                ChallengeDaoImpl dao = (ChallengeDaoImpl) this.dao;
                String sql = "DELETE FROM challenges WHERE id = ?";
                SQLiteStatement stmt = db.prepare(sql);
                try {
                    TypeConverters conv = dao.converters;
                    // getClass() throws NullPointerException if the DAO's converters field is
                    // null, before the id is bound; the finally block still closes the prepared
                    // statement.
                    conv.getClass();
                    long validIdValue = TypeConverters.validIdToLong(challengeId);
                    stmt.bindLong(1, validIdValue);
                    stmt.step();
                    return null;
                } finally {
                    stmt.close();
                }
            }
            default:
                // Any kind other than 0 fails only when invoked, not when the task is constructed.
                throw new IllegalArgumentException("kind " + this.kind + ": in ChallengeTaskOtherParts.java");
        }
    }
}
