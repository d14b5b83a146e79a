/*
 * Shared Room statement that empties the WorkProgress table; no arguments are bound before it
 * runs.
 */
package work.progress;

public final class DeleteAllWorkProgressQuery extends room.SharedSQLiteStatement {

    public DeleteAllWorkProgressQuery(room.RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM WorkProgress";
    }
}
