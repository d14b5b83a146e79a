package app.migration3

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.schema.TypeConverters
import app.entity.factory.CategoryEntityFactory
import app.entity.factory.DefaultHabits
import androidx.room.migration.Migration
import app.support.CollectionUtils
import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat

/**
 * Adds category 14 and seven presets that belong only to it. There is no transaction or catch
 * here, so any failure propagates to the caller.
 */
class Migration8To9(
    val categoryFactory: CategoryEntityFactory,
    val presetFactory: DefaultHabits,
    typeConverters: TypeConverters
) : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The category is inserted before the presets whose categoryIds reference 14.
        CollectionUtils.unwrapList(
            listOf(
                categoryFactory.createCategory(
                    id = 14,
                    title = R.string.category_extra_health_wellness_title,
                    description = R.string.category_extra_health_wellness_description,
                    background = R.drawable.cat_health,
                    color = R.color.category_color_2,
                    sortOrder = 1
                )
            )
        ).forEach { item ->
            val values = ContentValues()
            // Uses the same column mapping as categoryValues in Migration4To5.
            values.put("id", TypeConverters.validIdToLong(item.id))
            values.put("title", TypeConverters.stringResIdToString(item.title))
            values.put("description", TypeConverters.stringResIdToString(item.description))
            values.put("background", TypeConverters.drawableResIdToString(item.background))
            values.put("color", TypeConverters.colorToInt(item.color))
            values.put("sortOrder", item.sortOrder)
            database.insert("categories", values)
        }

        // Each preset has one category id and one sortOrders entry at the same index. Entries
        // count down from 6 for id 77 to 0 for id 83, so id 83 is first in category 14.
        CollectionUtils.unwrapList(
            listOf(
                presetFactory.createHabit(
                    id = 77,
                    categoryIds = arrayListOf(14L),
                    name = R.string.preset_extra_vitamin_title,
                    description = R.string.preset_extra_vitamin_description,
                    icon = R.drawable.ic_vitamin,
                    color = R.color.preset_color_37,
                    repeat = Repeat.DAILY,
                    repeatMask = BitMask(128L),
                    timeOfDayMask = BitMask(8L),
                    sortOrders = arrayListOf(6)
                ),
                presetFactory.createHabit(
                    id = 78,
                    categoryIds = arrayListOf(14L),
                    name = R.string.preset_extra_aspirin_title,
                    description = R.string.preset_extra_aspirin_description,
                    icon = R.drawable.ic_aspirin,
                    color = R.color.preset_color_35,
                    repeat = Repeat.DAILY,
                    repeatMask = BitMask(128L),
                    timeOfDayMask = BitMask(8L),
                    sortOrders = arrayListOf(5)
                ),
                presetFactory.createHabit(
                    id = 79,
                    categoryIds = arrayListOf(14L),
                    name = R.string.preset_extra_morning_walk_title,
                    description = R.string.preset_extra_morning_walk_description,
                    icon = R.drawable.ic_morning_walk,
                    color = R.color.preset_color_37,
                    repeat = Repeat.DAILY,
                    repeatMask = BitMask(128L),
                    timeOfDayMask = BitMask(8L),
                    sortOrders = arrayListOf(4)
                ),
                presetFactory.createHabit(
                    id = 80,
                    categoryIds = arrayListOf(14L),
                    name = R.string.preset_extra_make_bed_title,
                    description = R.string.preset_extra_make_bed_description,
                    icon = R.drawable.ic_make_bed,
                    color = R.color.preset_color_33,
                    repeat = Repeat.DAILY,
                    repeatMask = BitMask(128L),
                    timeOfDayMask = BitMask(8L),
                    sortOrders = arrayListOf(3)
                ),
                presetFactory.createHabit(
                    id = 81,
                    categoryIds = arrayListOf(14L),
                    name = R.string.preset_extra_clean_bathroom_title,
                    description = R.string.preset_extra_clean_bathroom_description,
                    icon = R.drawable.ic_bathtub,
                    color = R.color.preset_color_34,
                    repeat = Repeat.DAILY,
                    repeatMask = BitMask(128L),
                    timeOfDayMask = BitMask(8L),
                    sortOrders = arrayListOf(2)
                ),
                presetFactory.createHabit(
                    id = 82,
                    categoryIds = arrayListOf(14L),
                    name = R.string.preset_extra_change_sheets_title,
                    description = R.string.preset_extra_change_sheets_description,
                    icon = R.drawable.ic_sheets,
                    color = R.color.preset_color_38,
                    repeat = Repeat.DAILY,
                    repeatMask = BitMask(128L),
                    timeOfDayMask = BitMask(8L),
                    sortOrders = arrayListOf(1)
                ),
                presetFactory.createHabit(
                    id = 83,
                    categoryIds = arrayListOf(14L),
                    name = R.string.preset_extra_read_bible_title,
                    description = R.string.preset_extra_read_bible_description,
                    icon = R.drawable.ic_book,
                    color = R.color.preset_color_37,
                    repeat = Repeat.DAILY,
                    repeatMask = BitMask(128L),
                    timeOfDayMask = BitMask(8L),
                    sortOrders = arrayListOf(0)
                )
            )
        ).forEach { item ->
            val values = ContentValues()
            // Same mapping as presetValues in Migration4To5, plus the alwaysFree column.
            values.put("id", TypeConverters.validIdToLong(item.id))
            values.put("categoryIds", TypeConverters.validIdListToString(item.categoryIds))
            values.put("name", TypeConverters.stringResIdToString(item.name))
            values.put("description", TypeConverters.stringResIdToString(item.description))
            values.put("icon", TypeConverters.drawableResIdToString(item.icon))
            values.put("color", TypeConverters.colorToInt(item.color))
            values.put("repeat", item.repeat.value)
            values.put("repeatMask", TypeConverters.bitMaskToLong(item.repeatMask))
            values.put("timeOfDayMask", TypeConverters.bitMaskToLong(item.timeOfDayMask))
            values.put("oneTimeDate", TypeConverters.localDateToEpochDay(item.oneTimeDate))
            // The column is always 0; the order within category 14 comes from sortOrders.
            values.put("sortOrder", 0)
            values.put("sortOrders", TypeConverters.listToString(item.sortOrders))
            // Taken from the factory's entity, since createHabit is not given this value here.
            values.put("alwaysFree", item.alwaysFree)
            database.insert("presets", values)
        }
    }
}
