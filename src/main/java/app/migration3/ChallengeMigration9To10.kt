/*
 * Seeds the challenge tables as a Room migration from schema version 9 to 10. `migrate` first
 * inserts seven presets, each with a zeroed stats row, then fourteen reminders and twenty-five
 * templates whose `presetId` values 1 to 7 match those preset ids. It writes through
 * `ContentValues` and `SupportSQLiteDatabase.insert` rather than DAOs. Before the reminders are
 * built, it reads one row of `generalReminders` to derive the shared morning time.
 */
package app.migration3

import app.db.schema.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import app.entity.factory.ChallengePresetFactory
import app.entity.factory.ChallengeReminderFactory
import app.entity.factory.ChallengeTemplateFactory
import androidx.room.migration.Migration
import schedule.RepeatMasks

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import com.brivirel.productive.data.model.entity.ChallengeReminderEntity
import com.brivirel.productive.data.model.entity.ChallengeStatsEntity
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity
import com.brivirel.productive.data.model.entity.GeneralReminderEntity

import org.threeten.bp.LocalTime

/**
 * The three factories supply the entities written here, and the `TypeConverters` companion
 * functions turn their fields into column values.
 */
class ChallengeMigration9To10(
    private val presetFactory: ChallengePresetFactory,
    private val reminderFactory: ChallengeReminderFactory,
    private val templateFactory: ChallengeTemplateFactory,
    typeConverters: TypeConverters
) : Migration(9, 10) {

    /**
     * Runs the steps in order: presets and stats, then the morning-time lookup, then reminders,
     * then templates. Every insert uses `CONFLICT_REPLACE`, so a row that conflicts on a unique
     * key is deleted and replaced rather than aborting the migration.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each factory call's result is flattened with `toList()` and added, so the list holds
        // whatever entities the seven calls return for preset ids 1 to 7.
        buildList<ChallengePresetEntity> {
            addAll(presetFactory.createChallengePreset(1L, 2132017319, 2131230907, false, 0).toList())
            addAll(presetFactory.createChallengePreset(2L, 2132017320, 2131230901, true, 0).toList())
            addAll(presetFactory.createChallengePreset(3L, 2132017321, 2131230921, true, 0).toList())
            addAll(presetFactory.createChallengePreset(4L, 2132017322, 2131230904, true, 0).toList())
            addAll(presetFactory.createChallengePreset(5L, 2132017323, 2131230900, true, 0).toList())
            addAll(presetFactory.createChallengePreset(6L, 2132017324, 2131230906, true, 0).toList())
            addAll(presetFactory.createChallengePreset(7L, 2132017325, 2131230920, true, 0).toList())
        }.forEach { preset ->
            with (ContentValues()) {
                // Ids are converted with `validIdToLong` before storage, so the column holds a
                // plain long.
                put("id", TypeConverters.validIdToLong(preset.id))
                // `title` and `background` are stored as the strings the converters produce from
                // the resource ids, not as the raw ints.
                put("title", TypeConverters.stringResIdToString(preset.title))
                put("background", TypeConverters.drawableResIdToString(preset.background))
                put("isPremium", preset.isPremium)
                put("duration", preset.duration)
                put("isVisible", preset.isVisible)
                put("sortOrder", preset.sortOrder)
                // Inserts with `CONFLICT_REPLACE`, so an existing row with the same id is
                // overwritten with these values.
                database.insert("challengePresets", SQLiteDatabase.CONFLICT_REPLACE, this)
            }
            // Every preset gets a stats row keyed by its own id, with all four counters starting
            // at zero.
            with (ChallengeStatsEntity(
                presetId = preset.id,
                startedCount = 0,
                completedCount = 0,
                missedCount = 0,
                stoppedCount = 0,
            )) {
                with (ContentValues()) {
                    put("presetId", TypeConverters.validIdToLong(presetId))
                    put("startedCount", startedCount)
                    put("completedCount", completedCount)
                    put("missedCount", missedCount)
                    put("stoppedCount", stoppedCount)
                    // This runs inside the preset loop, so each preset row is followed immediately
                    // by its stats row.
                    database.insert("challengeStats", SQLiteDatabase.CONFLICT_REPLACE, this)
                }
            }
        }

        // Slide morning to the right
        val morningTime = database.query("SELECT time FROM generalReminders WHERE type = ?", arrayOf<Any?>(ReminderType.PLAN.ordinal)).run {
            // Falls back to the default when the query returns no row or lacks a `time` column.
            // The result of this block then gets 15 minutes added; `LocalTime` wraps past
            // midnight, so 23:50 becomes 00:05.
            var result = GeneralReminderEntity.DEFAULT_MORNING_TIME
            // Only the first matching row is read, even if several rows share the PLAN type.
            if (moveToFirst()) {
                val index = getColumnIndex("time")
                // `getColumnIndex` returns -1 when the column is absent, which would otherwise
                // make `getLong` fail.
                if (index != -1) {
                    // The column holds seconds since midnight. For example, 28800 gives 08:00,
                    // which becomes 08:15 after the later `plusMinutes(15)`. `ofSecondOfDay`
                    // throws for values outside 0 to 86399.
                    result = LocalTime.ofSecondOfDay(getLong(index))
                }
            }
            // The cursor is closed before the block yields `result`, so the later code never
            // touches it.
            close()
            result
        }.plusMinutes(15)
        // Unlike the morning time, the evening time is not read from the database and is the same
        // constant for every preset.
        val eveningTime = ChallengeReminderEntity.DEFAULT_EVENING_TIME

        // Two reminders per preset, one MORNING and one EVENING, with ids running 1 to 14. The
        // last two int arguments are resource ids: the evening calls all share one pair, and the
        // morning calls share their first id but differ in the second.
        buildList<ChallengeReminderEntity> {
            // Challenge 1
            addAll(reminderFactory.createChallengeReminder(1L, 1L, ChallengeReminderType.MORNING, morningTime, 2130903052, 2130903044).toList())
            addAll(reminderFactory.createChallengeReminder(2L, 1L, ChallengeReminderType.EVENING, eveningTime, 2130903043, 2130903042).toList())
            // Challenge 2
            addAll(reminderFactory.createChallengeReminder(3L, 2L, ChallengeReminderType.MORNING, LocalTime.of(20, 0), 2130903052, 2130903045).toList())
            // Challenge 2 ignores the derived morning time and the evening default. Its morning
            // reminder is fixed at 20:00 and this evening one at 22:30.
            addAll(reminderFactory.createChallengeReminder(4L, 2L, ChallengeReminderType.EVENING, LocalTime.of(22, 30), 2130903043, 2130903042).toList())
            // Challenge 3
            addAll(reminderFactory.createChallengeReminder(5L, 3L, ChallengeReminderType.MORNING, morningTime, 2130903052, 2130903046).toList())
            addAll(reminderFactory.createChallengeReminder(6L, 3L, ChallengeReminderType.EVENING, eveningTime, 2130903043, 2130903042).toList())
            // Challenge 4
            addAll(reminderFactory.createChallengeReminder(7L, 4L, ChallengeReminderType.MORNING, morningTime, 2130903052, 2130903047).toList())
            addAll(reminderFactory.createChallengeReminder(8L, 4L, ChallengeReminderType.EVENING, eveningTime, 2130903043, 2130903042).toList())
            // Challenge 5
            addAll(reminderFactory.createChallengeReminder(9L, 5L, ChallengeReminderType.MORNING, morningTime, 2130903052, 2130903048).toList())
            addAll(reminderFactory.createChallengeReminder(10L, 5L, ChallengeReminderType.EVENING, eveningTime, 2130903043, 2130903042).toList())
            // Challenge 6
            addAll(reminderFactory.createChallengeReminder(11L, 6L, ChallengeReminderType.MORNING, morningTime, 2130903052, 2130903049).toList())
            addAll(reminderFactory.createChallengeReminder(12L, 6L, ChallengeReminderType.EVENING, eveningTime, 2130903043, 2130903042).toList())
            // Challenge 7
            addAll(reminderFactory.createChallengeReminder(13L, 7L, ChallengeReminderType.MORNING, morningTime, 2130903052, 2130903050).toList())
            addAll(reminderFactory.createChallengeReminder(14L, 7L, ChallengeReminderType.EVENING, eveningTime, 2130903043, 2130903042).toList())
        }.forEach { reminder ->
            with (ContentValues()) {
                // Both the reminder id and its preset id go through the same id converter used for
                // presets, so the stored `presetId` values match the ids written above.
                put("id", TypeConverters.validIdToLong(reminder.id))
                put("presetId", TypeConverters.validIdToLong(reminder.presetId))
                // The type is stored as its enum ordinal, so reordering `ChallengeReminderType`
                // would change what existing rows mean.
                put("type", reminder.type.ordinal)
                // Time is stored as seconds of day, the same form the `generalReminders` query
                // above reads back.
                put("time", TypeConverters.localTimeToSecondOfDay(reminder.time))
                // `titles` and `descriptions` store their `v` values directly, without a
                // `TypeConverters` call.
                put("titles", reminder.titles.v)
                put("descriptions", reminder.descriptions.v)
                database.insert("challengeReminders", SQLiteDatabase.CONFLICT_REPLACE, this)
            }
        }

        // Builds twenty-five templates with ids 1 to 25. Each template has name and description
        // string resources, an icon, a color, and a repeat mask built from a set of day indices 0
        // to 6.
        buildList<ChallengeTemplateEntity> {
            // Challenge 1
            addAll(templateFactory.createChallengeTemplate(1L, 1L, 2132017348, 2132017347, 2131231195, 2131099744, RepeatMasks.fromDays(setOf(0, 1, 2, 3, 4, 5))).toList())
            // Presets 1 and 2 each have four templates whose day sets shrink, from {0..5} through
            // {2..5} and {4,5} to {6}.
            addAll(templateFactory.createChallengeTemplate(2L, 1L, 2132017370, 2132017369, 2131231213, 2131099745, RepeatMasks.fromDays(setOf(2, 3, 4, 5))).toList())
            addAll(templateFactory.createChallengeTemplate(3L, 1L, 2132017378, 2132017377, 2131231200, 2131099746, RepeatMasks.fromDays(setOf(4, 5))).toList())
            addAll(templateFactory.createChallengeTemplate(4L, 1L, 2132017380, 2132017379, 2131231150, 2131099748, RepeatMasks.fromDays(setOf(6))).toList())

            // Challenge 2
            addAll(templateFactory.createChallengeTemplate(5L, 2L, 2132017382, 2132017381, 2131231341, 2131099745, RepeatMasks.fromDays(setOf(0, 1, 2, 3, 4, 5))).toList())
            addAll(templateFactory.createChallengeTemplate(6L, 2L, 2132017384, 2132017383, 2131231151, 2131099747, RepeatMasks.fromDays(setOf(2, 3, 4, 5))).toList())
            addAll(templateFactory.createChallengeTemplate(7L, 2L, 2132017386, 2132017385, 2131231281, 2131099749, RepeatMasks.fromDays(setOf(4, 5))).toList())
            addAll(templateFactory.createChallengeTemplate(8L, 2L, 2132017388, 2132017387, 2131231138, 2131099748, RepeatMasks.fromDays(setOf(6))).toList())

            // Challenge 3
            addAll(templateFactory.createChallengeTemplate(9L, 3L, 2132017390, 2132017389, 2131231150, 2131099749, RepeatMasks.fromDays(setOf(0, 1, 2, 3, 4, 5, 6))).toList())

            // Challenge 4
            addAll(templateFactory.createChallengeTemplate(10L, 4L, 2132017328, 2132017327, 2131231191, 2131099745, RepeatMasks.fromDays(setOf(0, 1, 2, 3, 4, 5, 6))).toList())

            // Challenge 5
            addAll(templateFactory.createChallengeTemplate(11L, 5L, 2132017330, 2132017329, 2131231138, 2131099749, RepeatMasks.fromDays(setOf(0, 1, 2, 3, 4, 5, 6))).toList())

            // Challenge 6
            addAll(templateFactory.createChallengeTemplate(12L, 6L, 2132017332, 2132017331, 2131231321, 2131099746, RepeatMasks.fromDays(setOf(0))).toList())
            // Preset 6 has one template for each single day index, 0 through 6. Preset 7 follows
            // the same pattern with templates 19 to 25.
            addAll(templateFactory.createChallengeTemplate(13L, 6L, 2132017334, 2132017333, 2131231258, 2131099745, RepeatMasks.fromDays(setOf(1))).toList())
            addAll(templateFactory.createChallengeTemplate(14L, 6L, 2132017336, 2132017335, 2131231171, 2131099747, RepeatMasks.fromDays(setOf(2))).toList())
            addAll(templateFactory.createChallengeTemplate(15L, 6L, 2132017338, 2132017337, 2131231199, 2131099746, RepeatMasks.fromDays(setOf(3))).toList())
            addAll(templateFactory.createChallengeTemplate(16L, 6L, 2132017340, 2132017339, 2131231181, 2131099748, RepeatMasks.fromDays(setOf(4))).toList())
            addAll(templateFactory.createChallengeTemplate(17L, 6L, 2132017342, 2132017341, 2131231262, 2131099744, RepeatMasks.fromDays(setOf(5))).toList())
            addAll(templateFactory.createChallengeTemplate(18L, 6L, 2132017344, 2132017343, 2131231151, 2131099747, RepeatMasks.fromDays(setOf(6))).toList())

            // Challenge 7
            addAll(templateFactory.createChallengeTemplate(19L, 7L, 2132017346, 2132017345, 2131231241, 2131099748, RepeatMasks.fromDays(setOf(0))).toList())
            // Preset 7's templates skip string resource ids 2132017347 and 2132017348, which
            // template 1 already uses.
            addAll(templateFactory.createChallengeTemplate(20L, 7L, 2132017350, 2132017349, 2131231199, 2131099749, RepeatMasks.fromDays(setOf(1))).toList())
            addAll(templateFactory.createChallengeTemplate(21L, 7L, 2132017352, 2132017351, 2131231284, 2131099746, RepeatMasks.fromDays(setOf(2))).toList())
            addAll(templateFactory.createChallengeTemplate(22L, 7L, 2132017354, 2132017353, 2131231279, 2131099745, RepeatMasks.fromDays(setOf(3))).toList())
            addAll(templateFactory.createChallengeTemplate(23L, 7L, 2132017356, 2132017355, 2131231167, 2131099747, RepeatMasks.fromDays(setOf(4))).toList())
            addAll(templateFactory.createChallengeTemplate(24L, 7L, 2132017358, 2132017357, 2131231211, 2131099744, RepeatMasks.fromDays(setOf(5))).toList())
            addAll(templateFactory.createChallengeTemplate(25L, 7L, 2132017360, 2132017359, 2131231206, 2131099748, RepeatMasks.fromDays(setOf(6))).toList())
        }.forEach { template ->
            with (ContentValues()) {
                // Name, description and icon are stored through the same resource converters as
                // the preset title and background.
                put("id", TypeConverters.validIdToLong(template.id))
                put("presetId", TypeConverters.validIdToLong(template.presetId))
                put("name", TypeConverters.stringResIdToString(template.name))
                put("description", TypeConverters.stringResIdToString(template.description))
                put("icon", TypeConverters.drawableResIdToString(template.icon))
                // Color and repeat mask are reduced to an int and a long by their converters.
                // `repeatMaskToLong` stores whatever `RepeatMasks.fromDays` built from the day
                // set.
                put("color", TypeConverters.colorToInt(template.color))
                put("repeatMask", TypeConverters.repeatMaskToLong(template.repeatMask))
                // This is the last write of the migration. It also uses `CONFLICT_REPLACE`, so
                // template ids that already exist are overwritten.
                database.insert("challengeTemplates", SQLiteDatabase.CONFLICT_REPLACE, this)
            }
        }
    }
}
