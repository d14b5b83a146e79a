/*
 * Writes fixed seed rows into the categories, presets and infoText tables as the Room step from
 * schema 13 to 14. The three injected factories build entity objects from hard-coded ids and
 * resource numbers. Each list is then walked once, and each entity is flattened into ContentValues
 * through the static TypeConverters helpers, so the stored column formats match what those
 * converters produce elsewhere. Categories are written first, then presets, then info texts.
 * Preset categoryIds point at the category ids 1 to 16, and HABIT info texts point at preset ids.
 */
package app.migration3

import androidx.room.migration.Migration
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.ContentValues
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.Repeat
import app.db.schema.TypeConverters
import app.entity.factory.CategoryEntityFactory
import app.entity.factory.DefaultHabits
import app.entity.factory.InfoTextFactory
import org.threeten.bp.LocalDate
import support.collectionOf

/**
 * Seeds the default categories, presets and info texts when migrating from version 13 to 14.
 */
class SeedDataMigration13To14(
    private val categoryFactory: CategoryEntityFactory,
    private val presetFactory: DefaultHabits,
    private val infoTextFactory: InfoTextFactory,
    typeConverters: TypeConverters
): Migration(13, 14) {

    /**
     * Builds and inserts everything in one pass and reads nothing back from the database, so the
     * result does not depend on what the tables held before. Rows whose ids already exist are
     * overwritten rather than duplicated. If a column is renamed in the schema for version 14, the
     * matching string key in the put calls below must change with it.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Init categories
        val categories = listOf(
            categoryFactory.createCategory(1, 2132017244, 2132017243, 2131230884, 2131099702, 0),
            categoryFactory.createCategory(2, 2132017246, 2132017245, 2131230892, 2131099710, 0),
            categoryFactory.createCategory(3, 2132017248, 2132017247, 2131230893, 2131099711, 0),
            categoryFactory.createCategory(4, 2132017250, 2132017249, 2131230894, 2131099712, 0),
            categoryFactory.createCategory(5, 2132017252, 2132017251, 2131230895, 2131099713, 0),
            categoryFactory.createCategory(6, 2132017254, 2132017253, 2131230896, 2131099714, 0),
            categoryFactory.createCategory(7, 2132017256, 2132017255, 2131230897, 2131099730, 0),
            categoryFactory.createCategory(8, 2132017258, 2132017257, 2131230898, 2131099715, 0),
            categoryFactory.createCategory(9, 2132017260, 2132017259, 2131230899, 2131099716, 0),
            categoryFactory.createCategory(10, 2132017230, 2132017229, 2131230885, 2131099703, 0),
            categoryFactory.createCategory(11, 2132017232, 2132017231, 2131230886, 2131099704, 0),
            categoryFactory.createCategory(12, 2132017234, 2132017233, 2131230887, 2131099705, 0),
            categoryFactory.createCategory(13, 2132017236, 2132017235, 2131230888, 2131099706, 0),
            categoryFactory.createCategory(14, 2132017238, 2132017237, 2131230889, 2131099707, 1),
            categoryFactory.createCategory(15, 2132017240, 2132017239, 2131230890, 2131099708, 2),
            categoryFactory.createCategory(16, 2132017242, 2132017241, 2131230891, 2131099709, 3),
        )

        // Walks the sixteen categories built above, ids 1 to 16, turning each into one row of the
        // categories table with one column per converted field.
        for (category in collectionOf(categories)) {
            val values = ContentValues()
            // The id goes through validIdToLong, so the column holds the plain numeric key.
            // Presets refer to that number inside their categoryIds string.
            values.put("id", TypeConverters.validIdToLong(category.id))
            // Title and description are stored in the form produced by stringResIdToString, not as
            // raw resource integers. Code that reads these columns must use the matching
            // converter.
            values.put("title", TypeConverters.stringResIdToString(category.title))
            values.put("description", TypeConverters.stringResIdToString(category.description))
            values.put("background", TypeConverters.drawableResIdToString(category.background))
            // Color is flattened to an Int by colorToInt, the same way as the presets' color
            // column below.
            values.put("color", TypeConverters.colorToInt(category.color))
            // sortOrder is stored as given, with no converter.
            values.put("sortOrder", category.sortOrder)
            // CONFLICT_REPLACE makes SQLite delete any row with a clashing key before inserting.
            // Running the step on a table that already holds id 5, for example, leaves a single id
            // 5 row with only these columns set.
            database.insert("categories", SQLiteDatabase.CONFLICT_REPLACE, values)
        }

        // Init presets
        val presets = listOf(
            presetFactory.createHabit(77L, arrayListOf(14L, 16L), 2132018078, 2132018077,
                2131231241, 2131099748, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(6, 0)),
            presetFactory.createHabit(78L, arrayListOf(14L), 2132018080, 2132018079,
                2131231339, 2131099746, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(5)),
            presetFactory.createHabit(79L, arrayListOf(14L), 2132018082, 2132018081,
                2131231279, 2131099748, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(4)),
            presetFactory.createHabit(80L, arrayListOf(14L), 2132018086, 2132018085,
                2131231274, 2131099744, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(3)),
            presetFactory.createHabit(81L, arrayListOf(14L), 2132018088, 2132018087,
                2131231171, 2131099745, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(2)),
            presetFactory.createHabit(82L, arrayListOf(14L), 2132018090, 2132018089,
                2131231222, 2131099749, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(1)),
            presetFactory.createHabit(83L, arrayListOf(14L), 2132018092, 2132018091,
                2131231330, 2131099748, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(0)),

            presetFactory.createHabit(84L, arrayListOf(15L, 16L), 2132018094, 2132018093,
                2131231181, 2131099747, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(12, 12)),
            presetFactory.createHabit(85L, arrayListOf(15L), 2132018096, 2132018095,
                2131231262, 2131099744, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(11)),
            presetFactory.createHabit(86L, arrayListOf(15L), 2132018098, 2132018097,
                2131231143, 2131099746, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(10)),
            presetFactory.createHabit(87L, arrayListOf(15L), 2132018100, 2132018099,
                2131231290, 2131099748, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(9)),
            presetFactory.createHabit(88L, arrayListOf(15L, 16L), 2132018102, 2132018101,
                2131231196, 2131099745, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(8, 11)),
            presetFactory.createHabit(89L, arrayListOf(15L), 2132018104, 2132018103,
                2131231321, 2131099746, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(7)),
            presetFactory.createHabit(90L, arrayListOf(15L), 2132018108, 2132018107,
                2131231349, 2131099747, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(6)),
            presetFactory.createHabit(91L, arrayListOf(15L), 2132018110, 2132018109,
                2131231147, 2131099749, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(5)),
            presetFactory.createHabit(92L, arrayListOf(15L), 2132018112, 2132018111,
                2131231255, 2131099745, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(4)),
            presetFactory.createHabit(93L, arrayListOf(15L), 2132018114, 2132018113,
                2131231343, 2131099748, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(3)),
            presetFactory.createHabit(94L, arrayListOf(15L), 2132018116, 2132018115,
                2131231267, 2131099746, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(2)),
            presetFactory.createHabit(95L, arrayListOf(15L), 2132018118, 2132018117,
                2131231191, 2131099745, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(1)),
            presetFactory.createHabit(96L, arrayListOf(15L), 2132018120, 2132018119,
                2131231256, 2131099748, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(0)),

            presetFactory.createHabit(25L, arrayListOf(1L, 3L, 6L, 8L, 13L, 16L), 2132017964, 2132017963,
                2131231293, 2131099746, Repeat.DAILY, BitMask(128L), BitMask(4L),
                arrayListOf(0, 0, 0, 0, 2, 10)),
            presetFactory.createHabit(5L, arrayListOf(1L, 2L, 3L, 5L, 9L, 16L), 2132018040, 2132018039,
                2131231195, 2131099744, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(0, 0, 0, 0, 0, 9), LocalDate.ofEpochDay(0)),
            presetFactory.createHabit(11L, arrayListOf(1L, 2L, 9L, 16L), 2132017934, 2132017933,
                2131231200, 2131099746, Repeat.DAILY, BitMask(128L), BitMask(1L),
                arrayListOf(0, 0, 0, 8)),
            presetFactory.createHabit(6L, arrayListOf(2L, 16L), 2132018062, 2132018061,
                2131231338, 2131099749, Repeat.DAILY, BitMask(128L), BitMask(5L),
                arrayListOf(0, 7)),
            presetFactory.createHabit(24L, arrayListOf(1L, 2L, 3L, 6L, 7L, 13L, 16L), 2132017962, 2132017961,
                2131231351, 2131099749, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(0, 0, 0, 0, 0, 5, 6)),
            presetFactory.createHabit(3L, arrayListOf(2L, 5L, 9L, 16L), 2132017996, 2132017995,
                2131231191, 2131099747, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(0, 0, 0, 5)),
            presetFactory.createHabit(12L, arrayListOf(1L, 3L, 6L, 9L, 13L, 16L), 2132017936, 2132017935,
                2131231346, 2131099745, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(0, 0, 0, 0, 3, 4)),
            presetFactory.createHabit(21L, arrayListOf(2L, 16L), 2132017956, 2132017955,
                2131231224, 2131099748, Repeat.DAILY, BitMask(128L), BitMask(1L),
                arrayListOf(0, 3)),
            presetFactory.createHabit(37L, arrayListOf(2L, 4L, 16L), 2132017990, 2132017989,
                2131231324, 2131099745, Repeat.DAILY, BitMask(128L), BitMask(1L),
                arrayListOf(0, 0, 2)),
            presetFactory.createHabit(38L, arrayListOf(1L, 3L, 6L, 16L), 2132017992, 2132017991,
                2131231117, 2131099747, Repeat.DAILY, BitMask(128L), BitMask(8L),
                arrayListOf(0, 0, 0, 1)),
        )
        // Turns each preset into a presets row. In the list above, every preset's sortOrders list
        // has exactly one entry per category id. For example, preset 24 has seven category ids and
        // seven sort orders, and preset 84 pairs [15, 16] with [12, 12]. Keep the two lists the
        // same length when adding presets.
        for (preset in collectionOf(presets)) {
            val values = ContentValues()
            values.put("id", TypeConverters.validIdToLong(preset.id))
            // The list of category ids is packed into one string column by validIdListToString.
            // All ids used above fall within the seeded range 1 to 16.
            values.put("categoryIds", TypeConverters.validIdListToString(preset.categoryIds))
            values.put("name", TypeConverters.stringResIdToString(preset.name))
            values.put("description", TypeConverters.stringResIdToString(preset.description))
            values.put("icon", TypeConverters.drawableResIdToString(preset.icon))
            values.put("color", TypeConverters.colorToInt(preset.color))
            // repeat stores the enum's own value property rather than its ordinal, so reordering
            // Repeat constants does not change what this column means.
            values.put("repeat", preset.repeat.value)
            // Both masks become Longs through bitMaskToLong. Every preset here uses BitMask(128L)
            // for repeatMask, while timeOfDayMask varies between 1, 4, 5 and 8.
            values.put("repeatMask", TypeConverters.bitMaskToLong(preset.repeatMask))
            values.put("timeOfDayMask", TypeConverters.bitMaskToLong(preset.timeOfDayMask))
            // Only preset 5 passes an explicit date, LocalDate.ofEpochDay(0). The others take
            // whatever oneTimeDate the factory gives by default, and that value is what gets
            // converted here.
            values.put("oneTimeDate", TypeConverters.localDateToEpochDay(preset.oneTimeDate))
            // The single sortOrder column is written as 0 for every preset. Ordering within a
            // category comes from sortOrders instead, where the n-th number belongs to the n-th
            // category id.
            values.put("sortOrder", 0)
            // sortOrders is serialized by listToString. Preset 88, for example, stores orders 8
            // and 11 for categories 15 and 16.
            values.put("sortOrders", TypeConverters.listToString(preset.sortOrders))
            // alwaysFree is copied from the entity unchanged. None of the createHabit calls above
            // passes it, so it comes from the factory.
            values.put("alwaysFree", preset.alwaysFree)
            // Presets are upserted the same way as categories. A clashing id replaces the whole
            // row, so columns not set here fall back to their table defaults.
            database.insert("presets", SQLiteDatabase.CONFLICT_REPLACE, values)
        }

        // Init info text entities
        val infoTextEntities = listOf(
            // Habits
            infoTextFactory.createInfoText(1, 84, InfoTextType.HABIT, 2132017627),
            infoTextFactory.createInfoText(2, 88, InfoTextType.HABIT, 2132017628),
            infoTextFactory.createInfoText(3, 25, InfoTextType.HABIT, 2132017620),
            infoTextFactory.createInfoText(4, 5, InfoTextType.HABIT, 2132017624),
            infoTextFactory.createInfoText(5, 11, InfoTextType.HABIT, 2132017616),
            infoTextFactory.createInfoText(6, 6, InfoTextType.HABIT, 2132017625),
            infoTextFactory.createInfoText(7, 24, InfoTextType.HABIT, 2132017619),
            infoTextFactory.createInfoText(8, 3, InfoTextType.HABIT, 2132017621),
            infoTextFactory.createInfoText(9, 12, InfoTextType.HABIT, 2132017617),
            infoTextFactory.createInfoText(10, 21, InfoTextType.HABIT, 2132017618),
            infoTextFactory.createInfoText(11, 37, InfoTextType.HABIT, 2132017622),
            infoTextFactory.createInfoText(12, 38, InfoTextType.HABIT, 2132017623),
            infoTextFactory.createInfoText(13, 77, InfoTextType.HABIT, 2132017626),
            // Challenges
            infoTextFactory.createInfoText(14, 1, InfoTextType.CHALLENGE, 2132017608),
            infoTextFactory.createInfoText(15, 2, InfoTextType.CHALLENGE, 2132017609),
            infoTextFactory.createInfoText(16, 3, InfoTextType.CHALLENGE, 2132017610),
            infoTextFactory.createInfoText(17, 4, InfoTextType.CHALLENGE, 2132017611),
            infoTextFactory.createInfoText(18, 5, InfoTextType.CHALLENGE, 2132017612),
            infoTextFactory.createInfoText(19, 6, InfoTextType.CHALLENGE, 2132017613),
            infoTextFactory.createInfoText(20, 7, InfoTextType.CHALLENGE, 2132017614),
            infoTextFactory.createInfoText(21, 8, InfoTextType.CHALLENGE, 2132017615)
        )
        // Inserts 21 info texts: ids 1 to 13 are HABIT entries and ids 14 to 21 are CHALLENGE
        // entries. Each HABIT contentId (84, 88, 25, 5, 11, 6, 24, 3, 12, 21, 37, 38, 77) matches
        // a preset id seeded above.
        for (text in collectionOf(infoTextEntities)) {
            val values = ContentValues()
            values.put("id", TypeConverters.validIdToLong(text.id))
            // contentId is a foreign id whose target table depends on type. The same number 3
            // appears twice: once with HABIT, where it points to preset 3, and once with
            // CHALLENGE.
            values.put("contentId", TypeConverters.validIdToLong(text.contentId))
            // The enum is stored by ordinal. Inserting or reordering InfoTextType constants would
            // shift the meaning of every row already written.
            values.put("type", text.type.ordinal)
            values.put("description", TypeConverters.stringResIdToString(text.description))
            // Uses the same replace-on-conflict insert as the other tables, so ids 1 to 21 end up
            // with exactly these texts.
            database.insert("infoText", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

}
