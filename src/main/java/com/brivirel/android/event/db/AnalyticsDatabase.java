/*
 * Declares the Room database for analytics events, with one DAO accessor.
 */
package com.brivirel.android.event.db;

import androidx.room.RoomDatabase;

abstract class AnalyticsDatabase extends RoomDatabase {
    public static final String NAME = "analytics_sdk.db";

    public AnalyticsDatabase() {}

    public abstract AppEventDao appEventDao();
}
