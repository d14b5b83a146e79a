/*
 * Room migration from version 4 to 5 that runs two independent phases, each in its own transaction
 * with its own error handling. The first phase upserts one category row with id 13. The second
 * phase walks every existing presets row, rewrites sortOrders for rows found in the habit
 * factory's list, then upserts the factory's extra habits. Exceptions from either phase are logged
 * and not rethrown, so the second phase still runs after the first fails and migrate returns
 * normally.
 */
package app.migration3

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.schema.TypeConverters
import app.entity.factory.CategoryEntityFactory
import app.entity.factory.DefaultHabits
import logging.AppLogger
import androidx.room.migration.Migration
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption as toOptional
import support.collectionOf
import com.brivirel.productive.R
import com.brivirel.productive.data.model.entity.CategoryEntity
import com.brivirel.productive.data.model.entity.PresetEntity

class Migration4To5(
    val categoryFactory: CategoryEntityFactory,
    val presetFactory: DefaultHabits,
    typeConverters: TypeConverters
) : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.beginTransaction()
            // The inner try/finally pairs the begun transaction with endTransaction, so a throw
            // during the insert still closes it, and the insert rolls back because
            // setTransactionSuccessful was not reached.
            try {
                collectionOf(
                    listOf(
                        categoryFactory.createCategory(
                            id = 13,
                            nameResId = 2132017236,
                            descriptionResId = 2132017235,
                            iconResId = R.drawable.ic_placeholder,
                            colorResId = R.color.category_color_1,
                            position = 0
                        )
                    )
                ).forEach { item ->
                    val values = categoryValues(entity = item)
                    // CONFLICT_REPLACE makes this an upsert: an existing row with the same id is
                    // replaced rather than failing, so running this step twice leaves one row with
                    // id 13.
                    database.insert("categories", SQLiteDatabase.CONFLICT_REPLACE, values)
                }

                // Must follow every insert; endTransaction commits only when this was called.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } catch (e: SQLiteException) {
            AppLogger.logger.error(
                e,
                "SQLiteException in migrate from database version $startVersion to version $endVersion"
            )
        } catch (e: Exception) {
            AppLogger.logger.error(
                e,
                "Failed to migrate database version $startVersion to version $endVersion"
            )
        }

        try {
            // Loaded once before the cursor loop and handed to updatePresetSortOrders for each
            // row.
            val presets = presetFactory.getHabits()

            // The cursor is opened before the transaction begins, and use closes it after the
            // transaction ends, including when an exception leaves the block.
            database.query("SELECT * FROM presets").use { cursor ->
                database.beginTransaction()

                try {
                    // An empty presets table makes moveToFirst return false, so no row is updated,
                    // but the extra habits below are still inserted and committed.
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            updatePresetSortOrders(database, cursor, presets)

                            cursor.moveToNext()
                        }
                    }

                    // These inserts share the transaction with the sort-order updates, so all of
                    // these writes commit together or none do.
                    presetFactory.getExtraHabits().forEach { item ->
                        val values = presetValues(entity = item)
                        database.insert("presets", SQLiteDatabase.CONFLICT_REPLACE, values)
                    }

                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        } catch (e: SQLiteException) {
            AppLogger.logger.error(
                e,
                "SQLiteException in migrate from database version $startVersion to version $endVersion"
            )
        } catch (e: Exception) {
            AppLogger.logger.error(
                e,
                "Failed to migrate database version $startVersion to version $endVersion"
            )
        }
    }

    /**
     * Column names must match the categories table; sortOrder is copied from the entity unchanged,
     * while the other fields go through TypeConverters helpers.
     */
    fun categoryValues(entity: CategoryEntity): ContentValues {
        val values = ContentValues()
        values.put("id", TypeConverters.validIdToLong(entity.id))
        values.put("title", TypeConverters.stringResIdToString(entity.title))
        values.put("description", TypeConverters.stringResIdToString(entity.description))
        values.put("background", TypeConverters.drawableResIdToString(entity.background))
        values.put("color", TypeConverters.colorToInt(entity.color))
        values.put("sortOrder", entity.sortOrder)
        return values
    }

    /**
     * sortOrder is written as 0 whatever the entity holds, and the entity's per-category values go
     * into sortOrders instead.
     */
    fun presetValues(entity: PresetEntity): ContentValues {
        val values = ContentValues()
        values.put("id", TypeConverters.validIdToLong(entity.id))
        values.put("categoryIds", TypeConverters.validIdListToString(entity.categoryIds))
        values.put("name", TypeConverters.stringResIdToString(entity.name))
        values.put("description", TypeConverters.stringResIdToString(entity.description))
        values.put("icon", TypeConverters.drawableResIdToString(entity.icon))
        values.put("color", TypeConverters.colorToInt(entity.color))
        values.put("repeat", entity.repeat.value)
        values.put("repeatMask", TypeConverters.bitMaskToLong(entity.repeatMask))
        values.put("timeOfDayMask", TypeConverters.bitMaskToLong(entity.timeOfDayMask))
        values.put("oneTimeDate", TypeConverters.localDateToEpochDay(entity.oneTimeDate))
        values.put("sortOrder", 0)
        values.put("sortOrders", TypeConverters.listToString(entity.sortOrders))
        return values
    }

    /**
     * Handles only the cursor's current row and never moves the cursor, because the caller
     * advances it; a row whose id matches no entry in presets is left unchanged.
     */
    fun updatePresetSortOrders(
        database: SupportSQLiteDatabase,
        cursor: Cursor,
        presets: ArrayList<PresetEntity>
    ) {
        val columnIndex = cursor.getColumnIndex("id")
        val id = cursor.getLong(columnIndex)
        // firstOrNull gives null when no preset has this id, and toOptional turns that into None
        // for the early return.
        when (val option = presets.firstOrNull { it.id.v == id }.toOptional()) {
            is None -> return
            is Some -> {
                val preset = option.value
                // one sort order of 0 for every category the preset belongs to
                val pairs = preset.categoryIds.items.map { 0 }
                // For example, a preset with three categoryIds gets listToString of [0, 0, 0];
                // only the sortOrders column changes.
                val values = ContentValues().apply {
                    put("sortOrders", TypeConverters.listToString(pairs))
                }

                // Only the row with the cursor's id is touched, and the id is passed as a bind
                // argument rather than placed in the where text.
                database.update(
                    "presets",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    values,
                    "id=?",
                    arrayOf(id)
                )
            }
        }
    }
}
