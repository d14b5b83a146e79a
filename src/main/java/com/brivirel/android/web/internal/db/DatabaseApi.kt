/*
 * Abstract Room database type whose single accessor hands out the content-info DAO.
 */
package com.brivirel.android.web.internal.db

import androidx.room.RoomDatabase
import com.brivirel.android.web.internal.db.content.ContentInfoDao

internal abstract class DatabaseApi : RoomDatabase() {

    abstract fun getContentDao(): ContentInfoDao

    companion object
}
