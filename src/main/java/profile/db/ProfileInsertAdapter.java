/*
 * Room insertion adapter for profile rows that writes paymentCustomerId and id, replacing any
 * existing row that conflicts.
 */
package profile.db;

import room.EntityInsertionAdapter;
import room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

import entity.ProfileEntity;

public final class ProfileInsertAdapter extends EntityInsertionAdapter {

    public ProfileInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0; any other id goes in as given, and a
        // conflicting row is replaced.
        return "INSERT OR REPLACE INTO `profile` (`paymentCustomerId`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override // room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ProfileEntity profileEntity = (ProfileEntity) obj;
        profileEntity.getClass();
        // A null customer id goes in as SQL NULL through bindNull.
        if (profileEntity.getPaymentCustomerId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, profileEntity.getPaymentCustomerId());
        }
        statement.bindLong(2, profileEntity.getId());
    }
}
