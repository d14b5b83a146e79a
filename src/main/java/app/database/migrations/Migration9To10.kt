/*
 * Creates the challenge tables and the views over them, then runs the next migration.
 * challengeHabits and challengeRecords hang off challenges through foreign keys with ON DELETE
 * CASCADE, and challengeReminders hangs off challengePresets the same way; each of these key
 * columns gets its own index. The views build on one another: daily counts per challenge roll up
 * into global counts, which feed challengeView, and challengeHabitView feeds challengeRecordView.
 * Plain CREATE TABLE and CREATE VIEW fail if a name already exists, so this step expects none of
 * these objects to exist.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10(@JvmField val nextMigration: Migration) : Migration(9, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            // isRemindersEnabled is the only column here with a default, so an insert that omits
            // it stores 1.
            execSQL(
                "CREATE TABLE `challengePresets` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `background` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `isRemindersEnabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))"
            )
            execSQL(
                "CREATE TABLE `challengeStats` (`presetId` INTEGER NOT NULL, `startedCount` INTEGER NOT NULL, `completedCount` INTEGER NOT NULL, `missedCount` INTEGER NOT NULL, `stoppedCount` INTEGER NOT NULL, PRIMARY KEY(`presetId`))"
            )
            execSQL(
                "CREATE TABLE `challenges` (`id` INTEGER NOT NULL, `presetId` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `start` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
            execSQL(
                "CREATE TABLE `challengeTemplates` (`id` INTEGER NOT NULL," +
                        "`presetId` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`icon` TEXT NOT NULL, " +
                        "`color` INTEGER NOT NULL, " +
                        "`repeatMask` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
            // While foreign keys are enforced, deleting a challenge removes its challengeHabits
            // rows, and deleting a habit removes its challengeRecords rows in turn.
            execSQL(
                "CREATE TABLE `challengeHabits` (`id` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `challengeId` INTEGER NOT NULL, `repeatMask` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`challengeId`) REFERENCES `challenges`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
            )
            execSQL(
                "CREATE INDEX `index_challengeHabits_challengeId` ON `challengeHabits` (`challengeId`)"
            )
            execSQL(
                "CREATE TABLE `challengeRecords` (`id` INTEGER NOT NULL, `challengeId` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`habitId`) REFERENCES `challengeHabits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
            )
            execSQL(
                "CREATE INDEX `index_challengeRecords_habitId` ON `challengeRecords` (`habitId`)"
            )
            execSQL(
                "CREATE TABLE `challengeReminders` (`id` INTEGER NOT NULL, `presetId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `titles` TEXT NOT NULL, `descriptions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`presetId`) REFERENCES `challengePresets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
            )
            execSQL(
                "CREATE INDEX `index_challengeReminders_presetId` ON `challengeReminders` (`presetId`)"
            )
            // SUM(cr.status = 0) adds 1 per record with status 0, so doneCount counts those
            // records per challenge and date while totalCount counts all of them.
            // challengeGlobalCountView below sums both across dates.
            execSQL(
                "CREATE VIEW `challengeDailyCountView` AS SELECT cr.challengeId AS challengeId, cr.date AS date, SUM(cr.status = 0) AS doneCount, COUNT(cr.status) AS totalCount FROM challengeRecords cr GROUP BY challengeId, date"
            )
            execSQL(
                "CREATE VIEW `challengeGlobalCountView` AS SELECT cdcv.challengeId AS challengeId, SUM(cdcv.doneCount) AS doneCount, SUM(cdcv.totalCount) AS totalCount FROM challengeDailyCountView cdcv GROUP BY challengeId"
            )
            // Starts from challengePresets with LEFT JOINs, so a preset with no challenge still
            // yields a row. That row has challengeId -1, isActive 0, start -1, isPremium and
            // duration from the preset, and both record counts 0. A preset with several challenges
            // yields one row per challenge.
            execSQL(
                "CREATE VIEW `challengeView` AS" +
                        " SELECT" +
                        " IFNULL(c.id, -1) AS challengeId," +
                        " cp.id AS presetId," +
                        " cp.title AS title," +
                        " cp.background AS background," +
                        " IFNULL(c.isActive, 0) AS isActive," +
                        " IFNULL(c.isPremium, cp.isPremium) AS isPremium," +
                        " IFNULL(c.start, -1) AS start," +
                        " IFNULL(c.duration, cp.duration) AS duration," +
                        " cp.isVisible AS isVisible," +
                        " cp.sortOrder AS sortOrder," +
                        " IFNULL(crs.totalCount, 0) AS totalRecordsCount," +
                        " IFNULL(crs.doneCount, 0) AS doneRecordsCount" +
                        " FROM challengePresets cp" +
                        " LEFT JOIN challenges c ON cp.id = c.presetId" +
                        " LEFT JOIN challengeGlobalCountView crs ON c.id = crs.challengeId"
            )
            // Lists every template in the same way. A template with no challengeHabits row gets
            // habitId and challengeId -1 and the template's repeatMask, while a habit's own
            // repeatMask takes precedence over the template's.
            execSQL(
                "CREATE VIEW `challengeHabitView` AS" +
                        " SELECT" +
                        " IFNULL(ch.id, -1) AS habitId," +
                        " ct.id AS templateId," +
                        "  IFNULL(ch.challengeId, -1) AS challengeId," +
                        " ct.presetId AS presetId," +
                        " ct.name AS name," +
                        " ct.description AS description," +
                        " ct.icon AS icon," +
                        " ct.color AS color," +
                        " IFNULL(ch.repeatMask, ct.repeatMask) AS repeatMask" +
                        " FROM challengeTemplates ct" +
                        " LEFT JOIN challengeHabits ch ON ct.id = ch.templateId"
            )
            // The inner join keeps only records whose habitId matches a habitId row in
            // challengeHabitView, and adds the template's name, description, icon and color.
            execSQL(
                "CREATE VIEW `challengeRecordView` AS" +
                        " SELECT" +
                        " cr.id AS recordId," +
                        " chv.habitId AS habitId," +
                        " chv.challengeId AS challengeId," +
                        " chv.templateId AS templateId," +
                        " cr.date AS date," +
                        " cr.status AS status," +
                        " chv.name AS name," +
                        " chv.description AS description," +
                        " chv.icon AS icon," +
                        " chv.color AS color" +
                        " FROM challengeRecords cr" +
                        " INNER JOIN challengeHabitView chv ON cr.habitId = chv.habitId"
            )
            // Gives one row per challenge and date that has records, with that day's done and
            // total counts. A challenge with no records does not appear.
            execSQL(
                "CREATE VIEW `challengeStatusView` AS" +
                        " SELECT c.id AS challengeId," +
                        " cp.id AS presetId," +
                        " cp.title AS title," +
                        " cp.background AS background," +
                        " c.isPremium AS isPremium," +
                        " c.start AS start," +
                        " cdcv.date AS date," +
                        " c.duration AS duration," +
                        " cp.sortOrder AS sortOrder," +
                        " cdcv.doneCount AS doneCount," +
                        " cdcv.totalCount AS totalCount" +
                        " FROM challenges c" +
                        " INNER JOIN challengePresets cp ON c.presetId = cp.id" +
                        " INNER JOIN challengeDailyCountView cdcv ON c.id = cdcv.challengeId"
            )
            // isDone is 1 for a date when every record that day has status 0. For example,
            // doneCount 3 of totalCount 3 gives 1, and 2 of 3 gives 0. The alias cgcv refers to
            // challengeStatusView, not challengeGlobalCountView.
            execSQL(
                "CREATE VIEW `challengeRemindersView` AS" +
                        " SELECT c.id AS challengeId," +
                        " cp.id AS presetId," +
                        " cp.title AS title," +
                        " c.isActive AS isActive," +
                        " cp.sortOrder AS sortOrder," +
                        " cp.isRemindersEnabled AS isRemindersEnabled," +
                        " CASE WHEN cgcv.doneCount = cgcv.totalCount THEN 1 ELSE 0 END AS isDone," +
                        " cgcv.date AS date" +
                        " FROM challenges c" +
                        " INNER JOIN challengePresets cp ON c.presetId = cp.id" +
                        " INNER JOIN challengeStatusView cgcv ON c.id = cgcv.challengeId"
            )
            // Pairs each reminder with its preset's title. The inner join leaves out reminders
            // whose preset is missing.
            execSQL(
                "CREATE VIEW `challengeReminderView` AS" +
                        " SELECT cr.id AS id," +
                        " cp.id AS presetId," +
                        " cr.type AS type," +
                        " cr.time AS time," +
                        " cp.title AS title," +
                        " cr.titles AS titles," +
                        " cr.descriptions AS descriptions" +
                        " FROM challengeReminders cr" +
                        " INNER JOIN challengePresets cp ON cr.presetId = cp.id"
            )
        }

        // The next migration runs only after every table and view above has been created, on the
        // same database.
        nextMigration.migrate(database)
    }
}
