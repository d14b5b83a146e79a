package profile.db;

import room.EntityDeletionOrUpdateAdapter;
import room.RoomDatabase;

import entity.ProfileEntity;

public final class ProfileDeleteAdapter extends EntityDeletionOrUpdateAdapter<ProfileEntity> {

    public ProfileDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        // Rows are matched by id alone. Other entity columns play no part.
        return "DELETE FROM `profile` WHERE `id` = ?";
    }
}
