/*
 * Room adapter that deletes a single profile row by primary key, binding only the entity's id.
 */
package profile.db;

import room.EntityDeletionOrUpdateAdapter;
import room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

import entity.ProfileEntity;

public final class ProfileDeleteAdapter extends EntityDeletionOrUpdateAdapter<ProfileEntity> {

    public ProfileDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `profile` WHERE `id` = ?";
    }

    @Override // room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, ProfileEntity profileEntity) {
        statement.bindLong(1, profileEntity.getId());
    }
}
