/*
 * Shared Room statement removing WorkProgress rows for one work_spec_id, which callers must bind
 * to the single placeholder.
 */
package work.progress;

public final class DeleteWorkProgressQuery extends room.SharedSQLiteStatement {

    public DeleteWorkProgressQuery(room.RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE from WorkProgress where work_spec_id=?";
    }
}
