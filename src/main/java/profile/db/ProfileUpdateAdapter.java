/*
 * Room adapter that updates a profile row located by its id, rewriting paymentCustomerId and the
 * id itself under UPDATE OR ABORT.
 */
package profile.db;

import room.EntityDeletionOrUpdateAdapter;
import room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

import entity.ProfileEntity;

public final class ProfileUpdateAdapter extends EntityDeletionOrUpdateAdapter<ProfileEntity> {

    public ProfileUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        // The third placeholder is the entity's id, which picks the row. A conflict aborts the
        // statement.
        return "UPDATE OR ABORT `profile` SET `paymentCustomerId` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override // room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, ProfileEntity profileEntity) {
        // Placeholder 1 gets the customer id or SQL NULL; placeholders 2 and 3 both take getId(),
        // so the id column keeps its value, e.g. id 7 yields SET id = 7 WHERE id = 7.
        if (profileEntity.getPaymentCustomerId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileEntity.getPaymentCustomerId());
        }
        statement.bindLong(2, profileEntity.getId());
        statement.bindLong(3, profileEntity.getId());
    }
}
