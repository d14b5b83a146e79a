/*
 * Reusable Room statement that deletes every row of the profile table; it binds no arguments, so
 * it runs as is.
 */
package profile.db;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

public final class DeleteAllProfilesQuery extends SharedSQLiteStatement {

    public DeleteAllProfilesQuery(RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM profile";
    }
}
