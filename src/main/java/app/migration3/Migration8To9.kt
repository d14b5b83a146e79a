/*
 * Room migration from version 8 to 9 that adds one category with id 14 and then seven presets with
 * ids 77 to 83, each created with defaultRelatedHabits of [14]. Both steps build entities through
 * the injected factories, turn them into column values inline, and upsert them with
 * CONFLICT_REPLACE, the category before the presets. Unlike Migration4To5, this method has no
 * explicit transaction and no try/catch, so an exception from a factory or an insert propagates
 * out of migrate.
 */
package app.migration3

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.schema.TypeConverters
import app.entity.factory.CategoryEntityFactory
import app.entity.factory.DefaultHabits
import androidx.room.migration.Migration
import android.database.sqlite.SQLiteDatabase
import support.collectionOf
import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat

class Migration8To9(
    val categoryFactory: CategoryEntityFactory,
    val presetFactory: DefaultHabits,
    typeConverters: TypeConverters
) : Migration(8, 9) {

    /**
     * Rows are written in call order: the category goes in first, then the presets that refer to
     * id 14.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The columns written below are the same set that Migration4To5.categoryValues writes, so
        // a change to the categories table has to be mirrored in both places.
        collectionOf(
            listOf(
                categoryFactory.createCategory(
                    id = 14,
                    nameResId = R.string.category_extra_health_wellness_title,
                    descriptionResId = R.string.category_extra_health_wellness_description,
                    iconResId = R.drawable.cat_health,
                    colorResId = R.color.category_color_2,
                    position = 1
                )
            )
        ).forEach { item ->
            val values = ContentValues()
            values.put("id", TypeConverters.validIdToLong(item.id))
            values.put("title", TypeConverters.stringResIdToString(item.title))
            values.put("description", TypeConverters.stringResIdToString(item.description))
            values.put("background", TypeConverters.drawableResIdToString(item.background))
            values.put("color", TypeConverters.colorToInt(item.color))
            // sortOrder is taken from the entity rather than a literal, so it is whatever
            // createCategory derives from its arguments.
            values.put("sortOrder", item.sortOrder)
            // An existing row with id 14 is replaced whole, so rerunning the migration still
            // leaves one such row.
            database.insert("categories", SQLiteDatabase.CONFLICT_REPLACE, values)
        }

        // All seven presets share repeat, daysOfWeek and timesOfDay and differ in id, strings,
        // icon, color and their single completionsRequiredPerUnitOfTime entry, which counts down
        // from 6 at id 77 to 0 at id 83. listOf evaluates every createHabit call before forEach
        // starts, so a factory failure here happens after the category insert but before any
        // preset insert.
        collectionOf(
            listOf(
                presetFactory.createHabit(
                    habitId = 77,
                    defaultRelatedHabits = arrayListOf(14L),
                    nameResId = R.string.preset_extra_vitamin_title,
                    descriptionResId = R.string.preset_extra_vitamin_description,
                    iconResId = R.drawable.ic_vitamin,
                    colorResId = R.color.preset_color_37,
                    repeat = Repeat.DAILY,
                    daysOfWeek = BitMask(128L),
                    timesOfDay = BitMask(8L),
                    completionsRequiredPerUnitOfTime = arrayListOf(6)
                ),
                presetFactory.createHabit(
                    habitId = 78,
                    defaultRelatedHabits = arrayListOf(14L),
                    nameResId = R.string.preset_extra_aspirin_title,
                    descriptionResId = R.string.preset_extra_aspirin_description,
                    iconResId = R.drawable.ic_aspirin,
                    colorResId = R.color.preset_color_35,
                    repeat = Repeat.DAILY,
                    daysOfWeek = BitMask(128L),
                    timesOfDay = BitMask(8L),
                    completionsRequiredPerUnitOfTime = arrayListOf(5)
                ),
                presetFactory.createHabit(
                    habitId = 79,
                    defaultRelatedHabits = arrayListOf(14L),
                    nameResId = R.string.preset_extra_morning_walk_title,
                    descriptionResId = R.string.preset_extra_morning_walk_description,
                    iconResId = R.drawable.ic_morning_walk,
                    colorResId = R.color.preset_color_37,
                    repeat = Repeat.DAILY,
                    daysOfWeek = BitMask(128L),
                    timesOfDay = BitMask(8L),
                    completionsRequiredPerUnitOfTime = arrayListOf(4)
                ),
                presetFactory.createHabit(
                    habitId = 80,
                    defaultRelatedHabits = arrayListOf(14L),
                    nameResId = R.string.preset_extra_make_bed_title,
                    descriptionResId = R.string.preset_extra_make_bed_description,
                    iconResId = R.drawable.ic_make_bed,
                    colorResId = R.color.preset_color_33,
                    repeat = Repeat.DAILY,
                    daysOfWeek = BitMask(128L),
                    timesOfDay = BitMask(8L),
                    completionsRequiredPerUnitOfTime = arrayListOf(3)
                ),
                presetFactory.createHabit(
                    habitId = 81,
                    defaultRelatedHabits = arrayListOf(14L),
                    nameResId = R.string.preset_extra_clean_bathroom_title,
                    descriptionResId = R.string.preset_extra_clean_bathroom_description,
                    iconResId = R.drawable.ic_bathtub,
                    colorResId = R.color.preset_color_34,
                    repeat = Repeat.DAILY,
                    daysOfWeek = BitMask(128L),
                    timesOfDay = BitMask(8L),
                    completionsRequiredPerUnitOfTime = arrayListOf(2)
                ),
                presetFactory.createHabit(
                    habitId = 82,
                    defaultRelatedHabits = arrayListOf(14L),
                    nameResId = R.string.preset_extra_change_sheets_title,
                    descriptionResId = R.string.preset_extra_change_sheets_description,
                    iconResId = R.drawable.ic_sheets,
                    colorResId = R.color.preset_color_38,
                    repeat = Repeat.DAILY,
                    daysOfWeek = BitMask(128L),
                    timesOfDay = BitMask(8L),
                    completionsRequiredPerUnitOfTime = arrayListOf(1)
                ),
                presetFactory.createHabit(
                    habitId = 83,
                    defaultRelatedHabits = arrayListOf(14L),
                    nameResId = R.string.preset_extra_read_bible_title,
                    descriptionResId = R.string.preset_extra_read_bible_description,
                    iconResId = R.drawable.ic_book,
                    colorResId = R.color.preset_color_37,
                    repeat = Repeat.DAILY,
                    daysOfWeek = BitMask(128L),
                    timesOfDay = BitMask(8L),
                    completionsRequiredPerUnitOfTime = arrayListOf(0)
                )
            )
        ).forEach { item ->
            val values = ContentValues()
            // Same column set as Migration4To5.presetValues, plus alwaysFree, which only this
            // migration writes.
            values.put("id", TypeConverters.validIdToLong(item.id))
            // The category id list is stored as one string from validIdListToString, inside a
            // single column.
            values.put("categoryIds", TypeConverters.validIdListToString(item.categoryIds))
            values.put("name", TypeConverters.stringResIdToString(item.name))
            values.put("description", TypeConverters.stringResIdToString(item.description))
            values.put("icon", TypeConverters.drawableResIdToString(item.icon))
            values.put("color", TypeConverters.colorToInt(item.color))
            // repeat is stored through the enum's value property, so every preset here gets
            // Repeat.DAILY's value.
            values.put("repeat", item.repeat.value)
            // Both masks are stored as Long through bitMaskToLong.
            values.put("repeatMask", TypeConverters.bitMaskToLong(item.repeatMask))
            values.put("timeOfDayMask", TypeConverters.bitMaskToLong(item.timeOfDayMask))
            // oneTimeDate is stored as an epoch day; its value for these daily presets is whatever
            // createHabit put on the entity.
            values.put("oneTimeDate", TypeConverters.localDateToEpochDay(item.oneTimeDate))
            // As in Migration4To5, sortOrder is written as 0 for every preset whatever the entity
            // holds.
            values.put("sortOrder", 0)
            values.put("sortOrders", TypeConverters.listToString(item.sortOrders))
            // alwaysFree is copied from the entity without conversion.
            values.put("alwaysFree", item.alwaysFree)
            // CONFLICT_REPLACE replaces any existing preset row with the same id, so changes
            // stored in rows 77 to 83 are overwritten.
            database.insert("presets", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }
}
