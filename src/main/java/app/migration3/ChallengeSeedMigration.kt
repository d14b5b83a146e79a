/*
 * Seeds the data added in schema version 12: challenge presets for id 8 with a zeroed stats row
 * each, a morning and an evening reminder for that preset, and seven templates with one-day repeat
 * masks. Each group is built by its factory, flattened into ContentValues through TypeConverters
 * and inserted row by row. Presets and stats go in first, then the reminders, then the templates.
 * The reminders and templates all carry presetId 8, which ties them to the preset written first.
 * The morning reminder time is read from the existing PLAN general reminder before the reminder
 * rows are built.
 */
package app.migration3

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.db.schema.TypeConverters
import app.entity.factory.ChallengePresetFactory
import app.entity.factory.ChallengeReminderFactory
import app.entity.factory.ChallengeTemplateFactory
import schedule.RepeatMasks
import androidx.room.migration.Migration
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import com.brivirel.productive.data.model.entity.ChallengeReminderEntity
import com.brivirel.productive.data.model.entity.ChallengeStatsEntity
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import org.threeten.bp.LocalTime
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * DB update from version 11 to version 12.
 *
 * Changes:
 * - Add challenge presets, challenge templates and challenge reminders.
 */
class ChallengeSeedMigration(
    val presetProvider: ChallengePresetFactory,
    val reminderProvider: ChallengeReminderFactory,
    val templateProvider: ChallengeTemplateFactory,
    typeConverters: TypeConverters,
) : Migration(
    11,
    12
) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val presets = ArrayList<ChallengePresetEntity>()
        // Preset id 8 is the presetId that every reminder and template below refers to, so
        // changing it here means changing all those calls too.
        presets.addAll(presetProvider.createChallengePreset(8L, 2132017326, 2131230905, true, 1).toList())
        presets.forEach {
            val values = ContentValues()
            // Ids and resource references are stored in their TypeConverters form rather than as
            // raw entity types, the same way every table in this migration does it.
            values.put("id", TypeConverters.fromId(it.id))
            values.put("title", TypeConverters.fromStringResId(it.title))
            values.put("background", TypeConverters.fromDrawableResId(it.background))
            values.put("isPremium", it.isPremium)
            values.put("duration", it.duration)
            values.put("isVisible", it.isVisible)
            values.put("sortOrder", it.sortOrder)
            // With CONFLICT_REPLACE, SQLite deletes an existing row with the same key and inserts
            // this one, so a preset id that is already present is overwritten rather than aborting
            // the migration.
            database.insert("challengePresets", SQLiteDatabase.CONFLICT_REPLACE, values)

            // Every preset starts with empty stats
            val stats = ChallengeStatsEntity(it.id, 0, 0, 0, 0)
            // The stats row is keyed by the preset's id, and all four counters start at zero;
            // because it is inserted with replace, an existing stats row for that preset is reset
            // to zeros.
            val statsValues = ContentValues()
            statsValues.put("presetId", TypeConverters.fromId(stats.presetId))
            statsValues.put("startedCount", stats.startedCount)
            statsValues.put("completedCount", stats.completedCount)
            statsValues.put("missedCount", stats.missedCount)
            statsValues.put("stoppedCount", stats.stoppedCount)
            database.insert("challengeStats", SQLiteDatabase.CONFLICT_REPLACE, statsValues)
        }

        // Morning reminder follows the plan reminder time
        val cursor = database.query("SELECT time FROM generalReminders WHERE type = ?", arrayOf<Any?>(ReminderType.PLAN.ordinal))
        // moveToFirst is false when no PLAN reminder exists, and then the default morning time is
        // used; if several PLAN rows exist, only the first returned is read.
        val planTime = if (cursor.moveToFirst()) {
            // The time column holds seconds since midnight, so 28800 becomes 08:00. ofSecondOfDay
            // throws for values outside 0 to 86399.
            LocalTime.ofSecondOfDay(cursor.getLong(cursor.getColumnIndex("time")))
        } else {
            GeneralReminderEntity.DEFAULT_MORNING_TIME
        }
        cursor.close()
        // The offset wraps past midnight: a plan time of 08:00 gives 08:15, and 23:50 gives 00:05.
        val morningTime = planTime.plusMinutes(15L)
        val eveningTime = ChallengeReminderEntity.DEFAULT_EVENING_TIME

        val reminders = ArrayList<ChallengeReminderEntity>()
        // Reminder 15 is the morning reminder for preset 8; the two integer arguments are passed
        // through as given.
        reminders.addAll(
            reminderProvider.createChallengeReminder(
                15L,
                8L,
                ChallengeReminderType.MORNING,
                morningTime,
                2130903052,
                2130903051
            ).toList()
        )
        // Reminder 16 is the evening one for the same preset, at the fixed default evening time
        // rather than a derived one.
        reminders.addAll(
            reminderProvider.createChallengeReminder(
                16L,
                8L,
                ChallengeReminderType.EVENING,
                eveningTime,
                2130903043,
                2130903042
            ).toList()
        )
        reminders.forEach {
            val values = ContentValues()
            values.put("id", TypeConverters.fromId(it.id))
            values.put("presetId", TypeConverters.fromId(it.presetId))
            // The type is stored as the enum ordinal, so reordering the ChallengeReminderType
            // constants would change what existing rows mean.
            values.put("type", it.type.ordinal)
            // Time goes through fromLocalTime, so it stays in the same form that the read at the
            // top of this method decodes from generalReminders.
            values.put("time", TypeConverters.fromLocalTime(it.time))
            // The titles and descriptions wrappers are stored through their v property.
            values.put("titles", it.titles.v)
            values.put("descriptions", it.descriptions.v)
            database.insert("challengeReminders", SQLiteDatabase.CONFLICT_REPLACE, values)
        }

        val templates = ArrayList<ChallengeTemplateEntity>()
        // Template ids 26 to 32 pair with day sets {0} through {6} in order, so each template
        // repeats on exactly one day index, and all belong to preset 8.
        templates.addAll(
            templateProvider.createChallengeTemplate(
                26L,
                8L,
                2132017362,
                2132017361,
                2131231281,
                2131099749,
                RepeatMasks.fromDays(setOf(0))
            ).toList()
        )
        templates.addAll(
            templateProvider.createChallengeTemplate(
                27L,
                8L,
                2132017364,
                2132017363,
                2131231117,
                2131099746,
                RepeatMasks.fromDays(setOf(1))
            ).toList()
        )
        templates.addAll(
            templateProvider.createChallengeTemplate(
                28L,
                8L,
                2132017366,
                2132017365,
                2131231188,
                2131099745,
                RepeatMasks.fromDays(setOf(2))
            ).toList()
        )
        templates.addAll(
            templateProvider.createChallengeTemplate(
                29L,
                8L,
                2132017368,
                2132017367,
                2131231180,
                2131099748,
                RepeatMasks.fromDays(setOf(3))
            ).toList()
        )
        templates.addAll(
            templateProvider.createChallengeTemplate(
                30L,
                8L,
                2132017372,
                2132017371,
                2131231270,
                2131099749,
                RepeatMasks.fromDays(setOf(4))
            ).toList()
        )
        templates.addAll(
            templateProvider.createChallengeTemplate(
                31L,
                8L,
                2132017374,
                2132017373,
                2131231279,
                2131099745,
                RepeatMasks.fromDays(setOf(5))
            ).toList()
        )
        templates.addAll(
            templateProvider.createChallengeTemplate(
                32L,
                8L,
                2132017376,
                2132017375,
                2131231151,
                2131099747,
                RepeatMasks.fromDays(setOf(6))
            ).toList()
        )
        templates.forEach {
            val values = ContentValues()
            values.put("id", TypeConverters.fromId(it.id))
            values.put("presetId", TypeConverters.fromId(it.presetId))
            values.put("name", TypeConverters.fromStringResId(it.name))
            values.put("description", TypeConverters.fromStringResId(it.description))
            values.put("icon", TypeConverters.fromDrawableResId(it.icon))
            values.put("color", TypeConverters.fromColorResId(it.color))
            // The repeat mask built by RepeatMasks.fromDays is stored through fromRepeatMask.
            values.put("repeatMask", TypeConverters.fromRepeatMask(it.repeatMask))
            // Replace on conflict lets a rerun overwrite templates 26 to 32 instead of failing on
            // duplicate ids.
            database.insert("challengeTemplates", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }
}
