package profile.db;

import room.EntityDeletionOrUpdateAdapter;
import room.RoomDatabase;

import entity.ProfileEntity;

public final class ProfileUpdateAdapter extends EntityDeletionOrUpdateAdapter<ProfileEntity> {

    public ProfileUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        // The third placeholder is the current id, so id itself can change. A conflict aborts the
        // statement.
        return "UPDATE OR ABORT `profile` SET `paymentCustomerId` = ?,`id` = ? WHERE `id` = ?";
    }
}
