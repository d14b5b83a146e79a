/*
 * Creates, drops, opens and checks a fixed SQLite schema of twenty tables, their indexes and
 * seventeen views, through the hooks of Room's RoomOpenDelegate. createAllTables issues every
 * CREATE statement and then stores the first constructor string in room_master_table, while
 * dropAllTables removes the same tables and views by name. onOpen turns on foreign-key enforcement
 * for the connection before it hands that connection to the database object for invalidation
 * tracking. onValidateSchema builds an expected description of each table and view, compares it
 * with what it reads back from the connection, and stops at the first difference. The schema is
 * written out twice, as SQL in createAllTables and as expected values in onValidateSchema, so any
 * change to one must be copied exactly into the other.
 */
package app.db.schema;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.brivirel.productive.data.db.DefaultDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class SchemaDelegate extends RoomOpenDelegate {
    /**
     * Used only by onOpen, which passes it the open connection to start invalidation tracking; no
     * other method here reads it.
     */
    public final DefaultDatabase_Impl database;

    /**
     * The number and both strings go straight to RoomOpenDelegate. The first string is also written into
     * room_master_table at the end of createAllTables, so the two copies must change together.
     */
    public SchemaDelegate(DefaultDatabase_Impl impl) {
        super(14, "81e6f48f60e1a71d33ccd41c3893ea9a", "c5369afcd96507fbd5056258bcce041e");
        this.database = impl;
    }

    /**
     * Runs tables and their indexes first, then views, then the identity row. The table and index
     * statements carry IF NOT EXISTS, so they do nothing for objects already present. The CREATE
     * VIEW statements have no such guard, so SQLite fails on any view that already exists;
     * dropAllTables must have removed the views before this runs on a database that holds them.
     * The identity row at the end is the only row this method writes.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection connection) {
        // Each CREATE TABLE string must describe the same columns, types, NOT NULL flags and keys
        // as the matching TableInfo block in onValidateSchema. A column added here without the
        // same column there makes validation fail on that table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `background` TEXT NOT NULL, `color` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // type is the whole primary key, so the table holds at most one row per type value. A
        // plain insert that repeats a type is rejected by the key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `generalReminders` (`type` INTEGER NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // presetId is a plain integer and has no foreign key to presets. reminderDetails treats -1
        // in it as "no preset". A set deleted flag leaves the row in place, and orderedHabits
        // keeps only rows whose deleted is 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `habits` (`id` INTEGER NOT NULL, `presetId` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `alwaysFree` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // With foreign keys enabled in onOpen, deleting a habits row also deletes every reminder
        // whose habitId equals that row's id. Changing a habit's id is not carried over, because
        // ON UPDATE is NO ACTION.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `habitReminders` (`id` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`habitId`) REFERENCES `habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign-key column, so the cascade and the join in reminderDetails can look
        // up a habit's reminders by habitId. onValidateSchema expects this exact index name, with
        // habitId as its only column, ascending and not unique.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_habitReminders_habitId` ON `habitReminders` (`habitId`)");
        // Holds several version rows per habit, each covering start to endInclusive. There is no
        // foreign key to habits, so deleting a habit leaves its versions in place. orderedHabits
        // and recordDetails select versions through endInclusive, timeOfDayMask and versionId.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `habitVersions` (`id` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeatMask` INTEGER NOT NULL, `timeOfDayMask` INTEGER NOT NULL, `oneTimeDate` INTEGER NOT NULL, `start` INTEGER NOT NULL, `endInclusive` INTEGER NOT NULL, `withGoal` INTEGER NOT NULL, `unitOfMeasurement` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `withFiniteGoal` INTEGER NOT NULL, `finiteType` INTEGER NOT NULL, `finiteGoal` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Has no foreign key, so pauses keep their habitId even after the habit row is gone.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `habitPauses` (`id` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `start` INTEGER NOT NULL, `endInclusive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // categoryIds and sortOrders are stored as TEXT. No statement here reads inside them;
        // presetDetails copies them out unchanged.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `presets` (`id` INTEGER NOT NULL, `categoryIds` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeatMask` INTEGER NOT NULL, `timeOfDayMask` INTEGER NOT NULL, `oneTimeDate` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `sortOrders` TEXT NOT NULL, `alwaysFree` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // habitId and versionId are plain integers with no foreign keys. recordDetails joins
        // versionId to habitVersions.id, and the stats views group rows by habitId and dateTime.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL, `timeOfDay` INTEGER NOT NULL, `status` INTEGER NOT NULL, `streak` INTEGER NOT NULL, `missed` INTEGER NOT NULL, `actioned` INTEGER NOT NULL, `required` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `lastChange` INTEGER NOT NULL, `relativeId` INTEGER NOT NULL, `periodId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scheduleUpdate` (`id` INTEGER NOT NULL, `localDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite primary key allows one sortOrder per habit and timeOfDay pair. A second
        // row for the same pair is rejected. orderedHabits and recordDetails join on exactly these
        // two columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sortOrders` (`habitId` INTEGER NOT NULL, `timeOfDay` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`habitId`, `timeOfDay`))");
        // The separate habitId index lets lookups by habitId alone use an index. onValidateSchema
        // expects it under this name.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sortOrders_habitId` ON `sortOrders` (`habitId`)");
        // type has DEFAULT 0, so an insert that leaves type out stores 0 as part of the (date,
        // type) key. The validation block expects the default as the string "0".
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `day_popups` (`date` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `congratsShown` INTEGER NOT NULL, PRIMARY KEY(`date`, `type`))");
        // Deleting a preset cascades to its units once onOpen has enabled foreign keys. No index
        // is created on presetId, and onValidateSchema expects none.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `presetUnits` (`id` INTEGER NOT NULL, `presetId` INTEGER NOT NULL, `unitOfMeasurement` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `system` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`presetId`) REFERENCES `presets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `challengePresets` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `background` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `isRemindersEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `challengeStats` (`presetId` INTEGER NOT NULL, `startedCount` INTEGER NOT NULL, `completedCount` INTEGER NOT NULL, `missedCount` INTEGER NOT NULL, `stoppedCount` INTEGER NOT NULL, PRIMARY KEY(`presetId`))");
        // Has no foreign key to challengePresets. The views link the two by presetId through inner
        // or left joins.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `challenges` (`id` INTEGER NOT NULL, `presetId` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `start` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `bet` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `challengeTemplates` (`id` INTEGER NOT NULL, `presetId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` INTEGER NOT NULL, `repeatMask` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a challenges row cascades here. Through the foreign key on challengeRecords
        // below, the cascade goes on to each deleted habit row's records.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `challengeHabits` (`id` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `challengeId` INTEGER NOT NULL, `repeatMask` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`challengeId`) REFERENCES `challenges`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_challengeHabits_challengeId` ON `challengeHabits` (`challengeId`)");
        // habitId here refers to challengeHabits.id, not to the habits table. So a challenge's
        // records are removed in two cascade steps: challenges, then challengeHabits, then
        // challengeRecords.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `challengeRecords` (`id` INTEGER NOT NULL, `challengeId` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`habitId`) REFERENCES `challengeHabits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_challengeRecords_habitId` ON `challengeRecords` (`habitId`)");
        // Deleting a challengePresets row cascades to its reminders. The index on presetId below
        // serves both that cascade and the join in challengeReminderView.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `challengeReminders` (`id` INTEGER NOT NULL, `presetId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `titles` TEXT NOT NULL, `descriptions` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`presetId`) REFERENCES `challengePresets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_challengeReminders_presetId` ON `challengeReminders` (`presetId`)");
        // contentId has no foreign key. The views decide what it points at: presetDetails matches
        // it to presets.id with type 0, and challengeView matches it to challengePresets.id with
        // type 1.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `infoText` (`id` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Returns one row per live habit and timeOfDay in sortOrders, paired with the version
        // whose endInclusive equals the subquery value. The subquery only looks at versions whose
        // timeOfDayMask contains that timeOfDay. For example, a mask of 5 with timeOfDay 4 gives 5
        // & 4 = 4, which equals 4, so the version counts. With timeOfDay 2 it gives 0, so it does
        // not. A habit whose versions all lack the bit gets a NULL subquery and no row.
        SQLite.execSQL(connection, "CREATE VIEW `orderedHabits` AS SELECT h.id, h.name, h.icon, h.color, s.timeOfDay AS timeOfDay, s.sortOrder AS sortOrder, hv.repeat AS repeat, hv.oneTimeDate AS oneTimeDate, hv.isLocked AS isLocked FROM habits h INNER JOIN sortOrders s ON h.id = s.habitId AND h.deleted = 0 INNER JOIN habitVersions hv ON hv.habitId = h.id WHERE hv.endInclusive = (SELECT MAX(endInclusive) FROM habitVersions WHERE habitVersions.habitId = h.id AND (habitVersions.timeOfDayMask & s.timeOfDay) == s.timeOfDay ORDER BY habitVersions.start ASC LIMIT 1)");
        // The LEFT JOIN keeps every preset. When no infoText row has this preset's id as contentId
        // and type 0, it.id is NULL and infoTextId becomes -1. A preset with two such infoText
        // rows appears twice.
        SQLite.execSQL(connection, "CREATE VIEW `presetDetails` AS SELECT p.id, p.categoryIds, p.name, p.description, p.icon AS icon, p.color AS color, p.repeat, p.repeatMask, p.timeOfDayMask, p.oneTimeDate, p.name AS name, p.sortOrders AS sortOrders, IFNULL(it.id,-1) AS infoTextId FROM presets p LEFT JOIN infoText it ON p.id = it.contentId AND it.type = 0");
        // Columns come from the record, its version (matched by versionId) and the habit. The LEFT
        // JOIN keeps records that have no matching sortOrders row, and sortOrder is then NULL. A
        // sortOrders row matches when the status is 0 or 1, or when the version's timeOfDayMask
        // contains the record's timeOfDay. habitId is taken from the version row.
        SQLite.execSQL(connection, "CREATE VIEW `recordDetails` AS SELECT r.id, r.dateTime, hv.habitId, hv.id AS versionId, r.timeOfDay, r.status, r.streak, r.missed, r.actioned, h.name AS name, h.icon AS icon, h.color AS color, h.deleted AS deleted, hv.repeat AS repeat, hv.repeatMask AS repeatMask, s.sortOrder AS sortOrder, hv.withGoal AS withUnitsGoal, hv.unitOfMeasurement AS unitOfMeasurement, hv.goal AS unitsGoal, r.progress AS unitsProgress, r.lastChange AS lastChange, hv.withFiniteGoal AS withFiniteGoal, hv.finiteType AS finiteType, hv.finiteGoal AS finiteGoal FROM records r INNER JOIN habits h ON h.id = hv.habitId INNER JOIN habitVersions hv ON hv.id = r.versionId LEFT JOIN sortOrders s ON s.habitId = r.habitId AND s.timeOfDay = r.timeOfDay AND (r.status BETWEEN 0 AND 1 OR (hv.timeOfDayMask & s.timeOfDay) == s.timeOfDay)");
        // Each comparison inside SUM yields 1 or 0, so the SUMs count matching rows per habitId
        // and dateTime. For example, three records with statuses 0, 0 and 7 give doneCount 2,
        // skippedCount 0, pausedCount 1 and totalCount 3. status is NOT NULL, so COUNT(status) is
        // the row count.
        SQLite.execSQL(connection, "CREATE VIEW `statsView` AS SELECT habitId, dateTime, SUM(r.status = 0) AS doneCount, SUM(r.status = 1) AS skippedCount, SUM(r.status = 7) AS pausedCount, SUM(r.progress > 0) AS inProgressCount, COUNT(status) AS totalCount FROM records r GROUP BY habitId, dateTime");
        // INNER JOIN drops reminders whose habit row is missing. presetDescription is NULL when
        // presetId is -1. It is also NULL when no preset has that id, because the presets join is
        // a LEFT JOIN.
        SQLite.execSQL(connection, "CREATE VIEW `reminderDetails` AS SELECT hr.id, hr.time, hr.habitId, h.name AS habitName, CASE h.presetId WHEN -1 THEN NULL ELSE p.description END AS presetDescription FROM habitReminders hr INNER JOIN habits h ON hr.habitId = h.id LEFT JOIN presets p ON h.presetId = p.id");
        // Groups all habits' records by dateTime. The four per-timeOfDay counts leave out status
        // 7. For example, records at timeOfDay 1 with statuses 0 and 7 give morningCount 1,
        // doneCount 1, pausedCount 1 and totalCount 2. A timeOfDay other than 1, 2, 4 or 8 adds
        // only to the status and total counts.
        SQLite.execSQL(connection, "CREATE VIEW `reminderStatsView` AS SELECT dateTime, SUM(r.timeOfDay = 1 AND r.status != 7) AS morningCount, SUM(r.timeOfDay = 2 AND r.status != 7) AS afternoonCount, SUM(r.timeOfDay = 4 AND r.status != 7) AS eveningCount, SUM(r.timeOfDay = 8 AND r.status != 7) AS anyTimeCount, SUM(r.status = 0) AS doneCount, SUM(r.status = 1) AS skippedCount, SUM(r.status = 7) AS pausedCount, COUNT(status) AS totalCount FROM records r GROUP BY dateTime");
        // Gives one row per challenge and date that has records. doneCount counts status 0. For
        // example, records with statuses 0, 2 and 0 give doneCount 2 and totalCount 3. Dates
        // without records have no row at all.
        SQLite.execSQL(connection, "CREATE VIEW `challengeDailyCountView` AS SELECT cr.challengeId AS challengeId, cr.date AS date, SUM(cr.status = 0) AS doneCount, COUNT(cr.status) AS totalCount FROM challengeRecords cr GROUP BY challengeId, date");
        // Starts from templates, so every template appears even if no challengeHabits row uses it.
        // Such a row gets habitId -1, challengeId -1 and the template's own repeatMask. When a
        // habit row exists, its repeatMask takes precedence. The string holds two spaces after
        // "templateId,", and the ViewInfo copy in onValidateSchema must keep them.
        SQLite.execSQL(connection, "CREATE VIEW `challengeHabitView` AS SELECT IFNULL(ch.id, -1) AS habitId, ct.id AS templateId,  IFNULL(ch.challengeId, -1) AS challengeId, ct.presetId AS presetId, ct.name AS name, ct.description AS description, ct.icon AS icon, ct.color AS color, IFNULL(ch.repeatMask, ct.repeatMask) AS repeatMask FROM challengeTemplates ct LEFT JOIN challengeHabits ch ON ct.id = ch.templateId");
        // INNER JOIN keeps only reminders whose presetId matches an existing challenge preset.
        // title comes from the preset, while titles and descriptions come from the reminder row.
        SQLite.execSQL(connection, "CREATE VIEW `challengeReminderView` AS SELECT cr.id AS id, cp.id AS presetId, cr.type AS type, cr.time AS time, cp.title AS title, cr.titles AS titles, cr.descriptions AS descriptions FROM challengeReminders cr INNER JOIN challengePresets cp ON cr.presetId = cp.id");
        // Matches infoText to challenge presets by contentId alone. No type filter is applied
        // here, unlike challengeView.
        SQLite.execSQL(connection, "CREATE VIEW `challengeInfoTextView` AS SELECT it.id AS id, it.contentId AS contentId, it.type AS type, it.description AS description, cp.title AS name FROM infoText it INNER JOIN challengePresets cp ON it.contentId = cp.id");
        // Reads statsView, so it is placed after it. Moving it above statsView would create it
        // before its source exists. It adds up the per-habit rows of one dateTime. For example,
        // habits with doneCount 2 and 1 on the same dateTime give 3. Rows are ordered by dateTime.
        SQLite.execSQL(connection, "CREATE VIEW `dailyStatsView` AS SELECT s.dateTime AS dateTime, SUM(s.doneCount) AS doneCount, SUM(s.skippedCount) AS skippedCount, SUM(s.totalCount) AS totalCount, SUM(s.inProgressCount) AS inProgressCount, SUM(s.pausedCount) AS pausedCount FROM statsView s GROUP BY s.dateTime ORDER BY s.dateTime");
        // Reads challengeDailyCountView, which is created above. It adds up every date of one
        // challenge. For example, days with 2 of 3 and 3 of 3 done give doneCount 5 and totalCount
        // 6.
        SQLite.execSQL(connection, "CREATE VIEW `challengeGlobalCountView` AS SELECT cdcv.challengeId AS challengeId, SUM(cdcv.doneCount) AS doneCount, SUM(cdcv.totalCount) AS totalCount FROM challengeDailyCountView cdcv GROUP BY challengeId");
        // Joins records to challengeHabitView on habitId. Template-only rows there carry habitId
        // -1, so they can only match a record whose habitId is -1. It must stay below
        // challengeHabitView, which it reads.
        SQLite.execSQL(connection, "CREATE VIEW `challengeRecordView` AS SELECT cr.id AS recordId, chv.habitId AS habitId, chv.challengeId AS challengeId, chv.templateId AS templateId, cr.date AS date, cr.status AS status, chv.name AS name, chv.description AS description, chv.icon AS icon, chv.color AS color FROM challengeRecords cr INNER JOIN challengeHabitView chv ON cr.habitId = chv.habitId");
        // Gives one row per challenge and per date that has records, because both joins are inner.
        // A challenge with no records, or whose preset is missing, does not appear.
        SQLite.execSQL(connection, "CREATE VIEW `challengeStatusView` AS SELECT c.id AS challengeId, cp.id AS presetId, cp.title AS title, cp.background AS background, c.isPremium AS isPremium, c.start AS start, cdcv.date AS date, c.duration AS duration, cp.sortOrder AS sortOrder, cdcv.doneCount AS doneCount, cdcv.totalCount AS totalCount, c.bet AS bet FROM challenges c INNER JOIN challengePresets cp ON c.presetId = cp.id INNER JOIN challengeDailyCountView cdcv ON c.id = cdcv.challengeId");
        // Reads presetDetails, so it must be created after it. Matches on contentId alone, so an
        // infoText row of any type whose contentId equals a preset id is included.
        SQLite.execSQL(connection, "CREATE VIEW `habitInfoTextView` AS SELECT it.id AS id, it.contentId AS contentId, it.type AS type, it.description AS description, pd.name AS name, pd.icon AS icon, pd.color AS color FROM infoText it INNER JOIN presetDetails pd ON it.contentId = pd.id");
        // Starts from presets, so a preset with no challenge still gives one row. That row has
        // challengeId -1, isActive 0, start -1, zero counts, and the preset's own isPremium and
        // duration. bet has no IFNULL and is NULL in that case. A preset with two challenges gives
        // two rows.
        SQLite.execSQL(connection, "CREATE VIEW `challengeView` AS SELECT IFNULL(c.id, -1) AS challengeId, cp.id AS presetId, cp.title AS title, cp.background AS background, IFNULL(c.isActive, 0) AS isActive, IFNULL(c.isPremium, cp.isPremium) AS isPremium, IFNULL(c.start, -1) AS start, IFNULL(c.duration, cp.duration) AS duration, cp.isVisible AS isVisible, cp.sortOrder AS sortOrder, IFNULL(crs.totalCount, 0) AS totalRecordsCount, IFNULL(crs.doneCount, 0) AS doneRecordsCount, IFNULL(it.id,-1) AS infoTextId, c.bet AS bet FROM challengePresets cp LEFT JOIN challenges c ON cp.id = c.presetId LEFT JOIN challengeGlobalCountView crs ON c.id = crs.challengeId LEFT JOIN infoText it ON cp.id = it.contentId AND it.type = 1");
        // Gets one row per challenge and recorded date from challengeStatusView, which it reads
        // and must follow. isDone is 1 when every record of that date is done. For example, 3 of 3
        // gives 1 and 2 of 3 gives 0.
        SQLite.execSQL(connection, "CREATE VIEW `challengeRemindersView` AS SELECT c.id AS challengeId, cp.id AS presetId, cp.title AS title, c.isActive AS isActive, cp.sortOrder AS sortOrder, cp.isRemindersEnabled AS isRemindersEnabled, CASE WHEN cgcv.doneCount = cgcv.totalCount THEN 1 ELSE 0 END AS isDone, cgcv.date AS date FROM challenges c INNER JOIN challengePresets cp ON c.presetId = cp.id INNER JOIN challengeStatusView cgcv ON c.id = cgcv.challengeId");
        // Not dropped by dropAllTables, so its row survives a drop-and-recreate cycle.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is the integer primary key. INSERT OR REPLACE with the fixed id 42 therefore
        // overwrites the same single row on every run instead of adding a new one. The string must
        // equal the first one passed to the constructor.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81e6f48f60e1a71d33ccd41c3893ea9a')");
    }

    /**
     * IF EXISTS turns each statement into a no-op when its object is absent, so this can run
     * against a partial schema. Indexes are not dropped by name, because SQLite removes an index
     * together with its table. Every table and view that createAllTables creates is listed here,
     * apart from room_master_table.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `generalReminders`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `habits`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `habitReminders`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `habitVersions`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `habitPauses`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `presets`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `records`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `scheduleUpdate`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sortOrders`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `day_popups`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `presetUnits`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `challengePresets`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `challengeStats`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `challenges`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `challengeTemplates`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `challengeHabits`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `challengeRecords`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `challengeReminders`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `infoText`");
        // The views must be gone before createAllTables runs again, because its CREATE VIEW
        // statements would fail on a view that still exists. Adding a view there therefore also
        // needs a DROP VIEW here.
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `orderedHabits`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `presetDetails`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `recordDetails`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `statsView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `reminderDetails`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `reminderStatsView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeDailyCountView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeHabitView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeReminderView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeInfoTextView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `dailyStatsView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeGlobalCountView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeRecordView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeStatusView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `habitInfoTextView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeView`");
        SQLite.execSQL(connection, "DROP VIEW IF EXISTS `challengeRemindersView`");
    }

    /**
     * Has nothing to do after a fresh creation; all schema work happens in createAllTables.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection connection) {
        // SQLite leaves foreign-key enforcement off by default and sets it per connection, so it
        // is issued on every open. Without it, none of the five ON DELETE CASCADE clauses would
        // remove child rows.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        database.initInvalidationTracker(connection);
    }

    /**
     * No work is needed before migrations run.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection db) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection db) {
        // Runs after migrations have been applied. No FTS tables are declared anywhere in this
        // schema.
        DBUtil.dropFtsSyncTriggers(db);
    }

    // Compares every expected table and view with the one found in the database.
    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each block fills a column map, a foreign-key set and an index set, builds the expected
        // TableInfo, reads the actual one with TableInfo.read and compares them. The first
        // mismatch returns a failure, so later tables and views are not checked. The numbers
        // passed to HashMap and HashSet are only initial capacities, matching each table's column,
        // key or index count; equality depends on the contents alone.
        HashMap hashMap = new HashMap(6);
        // The arguments are the column name, SQL type, not-null flag, primary-key position and
        // default value; the last argument is 1 for every column. Position 1 marks the only key
        // column, and 0 marks a column outside the key.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        hashMap.put("background", new TableInfo.Column("background", "TEXT", true, 0, null, 1));
        hashMap.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        // The foreign-key set is sized 0 here, where categories has no foreign key. It is 1 for the
        // tables that add one foreign key right after it.
        hashMap.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet hashSet = new HashSet(0);
        // The four arguments are the table name, columns, foreign keys and indices. An empty set
        // here expects the live table to have no foreign keys or indexes at all.
        TableInfo tableInfo = new TableInfo("categories", hashMap, foreignKeys, hashSet);
        // Reads what the connection actually holds for this table name, so a table missing from
        // the database gives a description that differs from the expected one.
        TableInfo tableInfoRead = TableInfo.read(connection, "categories");
        if (!tableInfo.equals(tableInfoRead)) {
            // The message names the table and an entity class, then prints both descriptions so
            // the differing column or key can be read off directly.
            return new RoomOpenDelegate.ValidationResult(false, "categories(com.brivirel.productive.data.model.entity.CategoryEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        HashMap hashMap2 = new HashMap(4);
        hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, 1));
        hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        hashMap2.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys2 = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("generalReminders", hashMap2, foreignKeys2, hashSet2);
        TableInfo tableInfoRead2 = TableInfo.read(connection, "generalReminders");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new RoomOpenDelegate.ValidationResult(false, "generalReminders(com.brivirel.productive.data.model.entity.GeneralReminderEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
        }
        HashMap hashMap3 = new HashMap(9);
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("presetId", new TableInfo.Column("presetId", "INTEGER", true, 0, null, 1));
        hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap3.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        hashMap3.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        hashMap3.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        hashMap3.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        hashMap3.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        hashMap3.put("alwaysFree", new TableInfo.Column("alwaysFree", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys3 = new HashSet(0);
        HashSet hashSet3 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("habits", hashMap3, foreignKeys3, hashSet3);
        TableInfo tableInfoRead3 = TableInfo.read(connection, "habits");
        if (!tableInfo3.equals(tableInfoRead3)) {
            return new RoomOpenDelegate.ValidationResult(false, "habits(com.brivirel.productive.data.model.entity.HabitEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
        }
        HashMap hashMap4 = new HashMap(7);
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("habitId", new TableInfo.Column("habitId", "INTEGER", true, 0, null, 1));
        hashMap4.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        hashMap4.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        hashMap4.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        hashMap4.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        hashMap4.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys4 = new HashSet(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. They mirror the FOREIGN KEY clause on
        // habitReminders, and swapping CASCADE and NO ACTION would fail the check.
        foreignKeys4.add(new TableInfo.ForeignKey("habits", "CASCADE", "NO ACTION", Arrays.asList("habitId"), Arrays.asList("id")));
        HashSet hashSet4 = new HashSet(1);
        // The arguments are the index name, the unique flag, the columns and their sort orders.
        // The flag is false because createAllTables uses CREATE INDEX rather than CREATE UNIQUE
        // INDEX.
        hashSet4.add(new TableInfo.Index("index_habitReminders_habitId", false, Arrays.asList("habitId"), Arrays.asList("ASC")));
        TableInfo tableInfo4 = new TableInfo("habitReminders", hashMap4, foreignKeys4, hashSet4);
        TableInfo tableInfoRead4 = TableInfo.read(connection, "habitReminders");
        if (!tableInfo4.equals(tableInfoRead4)) {
            return new RoomOpenDelegate.ValidationResult(false, "habitReminders(com.brivirel.productive.data.model.entity.HabitReminderEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
        }
        HashMap hashMap5 = new HashMap(15);
        hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap5.put("habitId", new TableInfo.Column("habitId", "INTEGER", true, 0, null, 1));
        hashMap5.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
        hashMap5.put("repeatMask", new TableInfo.Column("repeatMask", "INTEGER", true, 0, null, 1));
        hashMap5.put("timeOfDayMask", new TableInfo.Column("timeOfDayMask", "INTEGER", true, 0, null, 1));
        hashMap5.put("oneTimeDate", new TableInfo.Column("oneTimeDate", "INTEGER", true, 0, null, 1));
        hashMap5.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        hashMap5.put("endInclusive", new TableInfo.Column("endInclusive", "INTEGER", true, 0, null, 1));
        hashMap5.put("withGoal", new TableInfo.Column("withGoal", "INTEGER", true, 0, null, 1));
        hashMap5.put("unitOfMeasurement", new TableInfo.Column("unitOfMeasurement", "INTEGER", true, 0, null, 1));
        hashMap5.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, 1));
        hashMap5.put("withFiniteGoal", new TableInfo.Column("withFiniteGoal", "INTEGER", true, 0, null, 1));
        hashMap5.put("finiteType", new TableInfo.Column("finiteType", "INTEGER", true, 0, null, 1));
        hashMap5.put("finiteGoal", new TableInfo.Column("finiteGoal", "INTEGER", true, 0, null, 1));
        hashMap5.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys5 = new HashSet(0);
        HashSet hashSet5 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("habitVersions", hashMap5, foreignKeys5, hashSet5);
        TableInfo tableInfoRead5 = TableInfo.read(connection, "habitVersions");
        if (!tableInfo5.equals(tableInfoRead5)) {
            return new RoomOpenDelegate.ValidationResult(false, "habitVersions(com.brivirel.productive.data.model.entity.HabitVersionEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
        }
        HashMap hashMap6 = new HashMap(4);
        hashMap6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap6.put("habitId", new TableInfo.Column("habitId", "INTEGER", true, 0, null, 1));
        hashMap6.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        hashMap6.put("endInclusive", new TableInfo.Column("endInclusive", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys6 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("habitPauses", hashMap6, foreignKeys6, hashSet6);
        TableInfo tableInfoRead6 = TableInfo.read(connection, "habitPauses");
        if (!tableInfo6.equals(tableInfoRead6)) {
            return new RoomOpenDelegate.ValidationResult(false, "habitPauses(com.brivirel.productive.data.model.entity.HabitPauseEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
        }
        HashMap hashMap7 = new HashMap(13);
        hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap7.put("categoryIds", new TableInfo.Column("categoryIds", "TEXT", true, 0, null, 1));
        hashMap7.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap7.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        hashMap7.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        hashMap7.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        hashMap7.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
        hashMap7.put("repeatMask", new TableInfo.Column("repeatMask", "INTEGER", true, 0, null, 1));
        hashMap7.put("timeOfDayMask", new TableInfo.Column("timeOfDayMask", "INTEGER", true, 0, null, 1));
        hashMap7.put("oneTimeDate", new TableInfo.Column("oneTimeDate", "INTEGER", true, 0, null, 1));
        hashMap7.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        hashMap7.put("sortOrders", new TableInfo.Column("sortOrders", "TEXT", true, 0, null, 1));
        hashMap7.put("alwaysFree", new TableInfo.Column("alwaysFree", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys7 = new HashSet(0);
        HashSet hashSet7 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("presets", hashMap7, foreignKeys7, hashSet7);
        TableInfo tableInfoRead7 = TableInfo.read(connection, "presets");
        if (!tableInfo7.equals(tableInfoRead7)) {
            return new RoomOpenDelegate.ValidationResult(false, "presets(com.brivirel.productive.data.model.entity.PresetEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
        }
        HashMap hashMap8 = new HashMap(14);
        hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap8.put("habitId", new TableInfo.Column("habitId", "INTEGER", true, 0, null, 1));
        hashMap8.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
        hashMap8.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
        hashMap8.put("timeOfDay", new TableInfo.Column("timeOfDay", "INTEGER", true, 0, null, 1));
        hashMap8.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        hashMap8.put("streak", new TableInfo.Column("streak", "INTEGER", true, 0, null, 1));
        hashMap8.put("missed", new TableInfo.Column("missed", "INTEGER", true, 0, null, 1));
        hashMap8.put("actioned", new TableInfo.Column("actioned", "INTEGER", true, 0, null, 1));
        hashMap8.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, 1));
        hashMap8.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        hashMap8.put("lastChange", new TableInfo.Column("lastChange", "INTEGER", true, 0, null, 1));
        hashMap8.put("relativeId", new TableInfo.Column("relativeId", "INTEGER", true, 0, null, 1));
        hashMap8.put("periodId", new TableInfo.Column("periodId", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys8 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo8 = new TableInfo("records", hashMap8, foreignKeys8, hashSet8);
        TableInfo tableInfoRead8 = TableInfo.read(connection, "records");
        if (!tableInfo8.equals(tableInfoRead8)) {
            return new RoomOpenDelegate.ValidationResult(false, "records(com.brivirel.productive.data.model.entity.HabitRecordEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
        }
        HashMap hashMap9 = new HashMap(2);
        hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap9.put("localDate", new TableInfo.Column("localDate", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys9 = new HashSet(0);
        HashSet hashSet9 = new HashSet(0);
        TableInfo tableInfo9 = new TableInfo("scheduleUpdate", hashMap9, foreignKeys9, hashSet9);
        TableInfo tableInfoRead9 = TableInfo.read(connection, "scheduleUpdate");
        if (!tableInfo9.equals(tableInfoRead9)) {
            return new RoomOpenDelegate.ValidationResult(false, "scheduleUpdate(com.brivirel.productive.data.model.entity.ScheduleUpdateEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
        }
        HashMap hashMap10 = new HashMap(3);
        // habitId is at key position 1 and timeOfDay at position 2, matching PRIMARY KEY(habitId,
        // timeOfDay). Swapping them would describe a key in the other order and fail against the
        // live table.
        hashMap10.put("habitId", new TableInfo.Column("habitId", "INTEGER", true, 1, null, 1));
        hashMap10.put("timeOfDay", new TableInfo.Column("timeOfDay", "INTEGER", true, 2, null, 1));
        hashMap10.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys10 = new HashSet(0);
        HashSet hashSet10 = new HashSet(1);
        hashSet10.add(new TableInfo.Index("index_sortOrders_habitId", false, Arrays.asList("habitId"), Arrays.asList("ASC")));
        TableInfo tableInfo10 = new TableInfo("sortOrders", hashMap10, foreignKeys10, hashSet10);
        TableInfo tableInfoRead10 = TableInfo.read(connection, "sortOrders");
        if (!tableInfo10.equals(tableInfoRead10)) {
            return new RoomOpenDelegate.ValidationResult(false, "sortOrders(com.brivirel.productive.data.model.entity.SortOrderEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10);
        }
        HashMap hashMap11 = new HashMap(3);
        hashMap11.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
        // type is at key position 2, after date, and carries the default "0" to match DEFAULT 0 in
        // createAllTables. Dropping that default in either place alone would cause a mismatch.
        hashMap11.put("type", new TableInfo.Column("type", "INTEGER", true, 2, "0", 1));
        hashMap11.put("congratsShown", new TableInfo.Column("congratsShown", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys11 = new HashSet(0);
        HashSet hashSet11 = new HashSet(0);
        TableInfo tableInfo11 = new TableInfo("day_popups", hashMap11, foreignKeys11, hashSet11);
        TableInfo tableInfoRead11 = TableInfo.read(connection, "day_popups");
        if (!tableInfo11.equals(tableInfoRead11)) {
            return new RoomOpenDelegate.ValidationResult(false, "day_popups(com.brivirel.productive.data.model.entity.PopupEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11);
        }
        HashMap hashMap12 = new HashMap(5);
        hashMap12.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap12.put("presetId", new TableInfo.Column("presetId", "INTEGER", true, 0, null, 1));
        hashMap12.put("unitOfMeasurement", new TableInfo.Column("unitOfMeasurement", "INTEGER", true, 0, null, 1));
        hashMap12.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, 1));
        hashMap12.put("system", new TableInfo.Column("system", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys12 = new HashSet(1);
        foreignKeys12.add(new TableInfo.ForeignKey("presets", "CASCADE", "NO ACTION", Arrays.asList("presetId"), Arrays.asList("id")));
        // No index is expected here even though presetId has a foreign key. An index added in
        // createAllTables would need a matching Index entry here.
        HashSet hashSet12 = new HashSet(0);
        TableInfo tableInfo12 = new TableInfo("presetUnits", hashMap12, foreignKeys12, hashSet12);
        TableInfo tableInfoRead12 = TableInfo.read(connection, "presetUnits");
        if (!tableInfo12.equals(tableInfoRead12)) {
            return new RoomOpenDelegate.ValidationResult(false, "presetUnits(com.brivirel.productive.data.model.entity.PresetUnitEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12);
        }
        HashMap hashMap13 = new HashMap(8);
        hashMap13.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap13.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap13.put("background", new TableInfo.Column("background", "TEXT", true, 0, null, 1));
        hashMap13.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        hashMap13.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        hashMap13.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        hashMap13.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        hashMap13.put("isRemindersEnabled", new TableInfo.Column("isRemindersEnabled", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys13 = new HashSet(0);
        HashSet hashSet13 = new HashSet(0);
        TableInfo tableInfo13 = new TableInfo("challengePresets", hashMap13, foreignKeys13, hashSet13);
        TableInfo tableInfoRead13 = TableInfo.read(connection, "challengePresets");
        if (!tableInfo13.equals(tableInfoRead13)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengePresets(com.brivirel.productive.data.model.entity.ChallengePresetEntity).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13);
        }
        HashMap hashMap14 = new HashMap(5);
        hashMap14.put("presetId", new TableInfo.Column("presetId", "INTEGER", true, 1, null, 1));
        hashMap14.put("startedCount", new TableInfo.Column("startedCount", "INTEGER", true, 0, null, 1));
        hashMap14.put("completedCount", new TableInfo.Column("completedCount", "INTEGER", true, 0, null, 1));
        hashMap14.put("missedCount", new TableInfo.Column("missedCount", "INTEGER", true, 0, null, 1));
        hashMap14.put("stoppedCount", new TableInfo.Column("stoppedCount", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys14 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableInfo tableInfo14 = new TableInfo("challengeStats", hashMap14, foreignKeys14, hashSet14);
        TableInfo tableInfoRead14 = TableInfo.read(connection, "challengeStats");
        if (!tableInfo14.equals(tableInfoRead14)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeStats(com.brivirel.productive.data.model.entity.ChallengeStatsEntity).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14);
        }
        HashMap hashMap15 = new HashMap(7);
        hashMap15.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap15.put("presetId", new TableInfo.Column("presetId", "INTEGER", true, 0, null, 1));
        hashMap15.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        hashMap15.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        hashMap15.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        hashMap15.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        hashMap15.put("bet", new TableInfo.Column("bet", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys15 = new HashSet(0);
        HashSet hashSet15 = new HashSet(0);
        TableInfo tableInfo15 = new TableInfo("challenges", hashMap15, foreignKeys15, hashSet15);
        TableInfo tableInfoRead15 = TableInfo.read(connection, "challenges");
        if (!tableInfo15.equals(tableInfoRead15)) {
            return new RoomOpenDelegate.ValidationResult(false, "challenges(com.brivirel.productive.data.model.entity.ChallengeEntity).\n Expected:\n" + tableInfo15 + "\n Found:\n" + tableInfoRead15);
        }
        HashMap hashMap16 = new HashMap(7);
        hashMap16.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap16.put("presetId", new TableInfo.Column("presetId", "INTEGER", true, 0, null, 1));
        hashMap16.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap16.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        hashMap16.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        hashMap16.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        hashMap16.put("repeatMask", new TableInfo.Column("repeatMask", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys16 = new HashSet(0);
        HashSet hashSet16 = new HashSet(0);
        TableInfo tableInfo16 = new TableInfo("challengeTemplates", hashMap16, foreignKeys16, hashSet16);
        TableInfo tableInfoRead16 = TableInfo.read(connection, "challengeTemplates");
        if (!tableInfo16.equals(tableInfoRead16)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeTemplates(com.brivirel.productive.data.model.entity.ChallengeTemplateEntity).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfoRead16);
        }
        HashMap hashMap17 = new HashMap(4);
        hashMap17.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap17.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, 1));
        hashMap17.put("challengeId", new TableInfo.Column("challengeId", "INTEGER", true, 0, null, 1));
        hashMap17.put("repeatMask", new TableInfo.Column("repeatMask", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys17 = new HashSet(1);
        // Mirrors the cascade from challenges to challengeHabits, together with the challengeId
        // index added just below.
        foreignKeys17.add(new TableInfo.ForeignKey("challenges", "CASCADE", "NO ACTION", Arrays.asList("challengeId"), Arrays.asList("id")));
        HashSet hashSet17 = new HashSet(1);
        hashSet17.add(new TableInfo.Index("index_challengeHabits_challengeId", false, Arrays.asList("challengeId"), Arrays.asList("ASC")));
        TableInfo tableInfo17 = new TableInfo("challengeHabits", hashMap17, foreignKeys17, hashSet17);
        TableInfo tableInfoRead17 = TableInfo.read(connection, "challengeHabits");
        if (!tableInfo17.equals(tableInfoRead17)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeHabits(com.brivirel.productive.data.model.entity.ChallengeHabitEntity).\n Expected:\n" + tableInfo17 + "\n Found:\n" + tableInfoRead17);
        }
        HashMap hashMap18 = new HashMap(5);
        hashMap18.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap18.put("challengeId", new TableInfo.Column("challengeId", "INTEGER", true, 0, null, 1));
        hashMap18.put("habitId", new TableInfo.Column("habitId", "INTEGER", true, 0, null, 1));
        hashMap18.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        hashMap18.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys18 = new HashSet(1);
        // References challengeHabits, not habits. A foreign key pointing at any other table would
        // not equal what TableInfo.read finds.
        foreignKeys18.add(new TableInfo.ForeignKey("challengeHabits", "CASCADE", "NO ACTION", Arrays.asList("habitId"), Arrays.asList("id")));
        HashSet hashSet18 = new HashSet(1);
        hashSet18.add(new TableInfo.Index("index_challengeRecords_habitId", false, Arrays.asList("habitId"), Arrays.asList("ASC")));
        TableInfo tableInfo18 = new TableInfo("challengeRecords", hashMap18, foreignKeys18, hashSet18);
        TableInfo tableInfoRead18 = TableInfo.read(connection, "challengeRecords");
        if (!tableInfo18.equals(tableInfoRead18)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeRecords(com.brivirel.productive.data.model.entity.ChallengeRecordEntity).\n Expected:\n" + tableInfo18 + "\n Found:\n" + tableInfoRead18);
        }
        HashMap hashMap19 = new HashMap(6);
        hashMap19.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap19.put("presetId", new TableInfo.Column("presetId", "INTEGER", true, 0, null, 1));
        hashMap19.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        hashMap19.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        hashMap19.put("titles", new TableInfo.Column("titles", "TEXT", true, 0, null, 1));
        hashMap19.put("descriptions", new TableInfo.Column("descriptions", "TEXT", true, 0, null, 1));
        HashSet foreignKeys19 = new HashSet(1);
        foreignKeys19.add(new TableInfo.ForeignKey("challengePresets", "CASCADE", "NO ACTION", Arrays.asList("presetId"), Arrays.asList("id")));
        HashSet hashSet19 = new HashSet(1);
        hashSet19.add(new TableInfo.Index("index_challengeReminders_presetId", false, Arrays.asList("presetId"), Arrays.asList("ASC")));
        TableInfo tableInfo19 = new TableInfo("challengeReminders", hashMap19, foreignKeys19, hashSet19);
        TableInfo tableInfoRead19 = TableInfo.read(connection, "challengeReminders");
        if (!tableInfo19.equals(tableInfoRead19)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeReminders(com.brivirel.productive.data.model.entity.ChallengeReminderEntity).\n Expected:\n" + tableInfo19 + "\n Found:\n" + tableInfoRead19);
        }
        HashMap hashMap20 = new HashMap(4);
        hashMap20.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap20.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, 1));
        hashMap20.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        hashMap20.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        HashSet foreignKeys20 = new HashSet(0);
        HashSet hashSet20 = new HashSet(0);
        TableInfo tableInfo20 = new TableInfo("infoText", hashMap20, foreignKeys20, hashSet20);
        TableInfo tableInfoRead20 = TableInfo.read(connection, "infoText");
        if (!tableInfo20.equals(tableInfoRead20)) {
            return new RoomOpenDelegate.ValidationResult(false, "infoText(com.brivirel.productive.data.model.entity.InfoTextEntity).\n Expected:\n" + tableInfo20 + "\n Found:\n" + tableInfoRead20);
        }
        // A view is compared by its name and its full SQL text, so this string must match the
        // createAllTables statement character for character. A change in spacing or in the order
        // of columns alone makes validation fail.
        ViewInfo viewInfo = new ViewInfo("orderedHabits", "CREATE VIEW `orderedHabits` AS SELECT h.id, h.name, h.icon, h.color, s.timeOfDay AS timeOfDay, s.sortOrder AS sortOrder, hv.repeat AS repeat, hv.oneTimeDate AS oneTimeDate, hv.isLocked AS isLocked FROM habits h INNER JOIN sortOrders s ON h.id = s.habitId AND h.deleted = 0 INNER JOIN habitVersions hv ON hv.habitId = h.id WHERE hv.endInclusive = (SELECT MAX(endInclusive) FROM habitVersions WHERE habitVersions.habitId = h.id AND (habitVersions.timeOfDayMask & s.timeOfDay) == s.timeOfDay ORDER BY habitVersions.start ASC LIMIT 1)");
        ViewInfo viewInfoRead = ViewInfo.read(connection, "orderedHabits");
        if (!viewInfo.equals(viewInfoRead)) {
            return new RoomOpenDelegate.ValidationResult(false, "orderedHabits(com.brivirel.productive.data.model.view.OrderedHabitView).\n Expected:\n" + viewInfo + "\n Found:\n" + viewInfoRead);
        }
        ViewInfo viewInfo2 = new ViewInfo("presetDetails", "CREATE VIEW `presetDetails` AS SELECT p.id, p.categoryIds, p.name, p.description, p.icon AS icon, p.color AS color, p.repeat, p.repeatMask, p.timeOfDayMask, p.oneTimeDate, p.name AS name, p.sortOrders AS sortOrders, IFNULL(it.id,-1) AS infoTextId FROM presets p LEFT JOIN infoText it ON p.id = it.contentId AND it.type = 0");
        ViewInfo viewInfoRead2 = ViewInfo.read(connection, "presetDetails");
        if (!viewInfo2.equals(viewInfoRead2)) {
            return new RoomOpenDelegate.ValidationResult(false, "presetDetails(com.brivirel.productive.data.model.view.PresetDetailView).\n Expected:\n" + viewInfo2 + "\n Found:\n" + viewInfoRead2);
        }
        ViewInfo viewInfo3 = new ViewInfo("recordDetails", "CREATE VIEW `recordDetails` AS SELECT r.id, r.dateTime, hv.habitId, hv.id AS versionId, r.timeOfDay, r.status, r.streak, r.missed, r.actioned, h.name AS name, h.icon AS icon, h.color AS color, h.deleted AS deleted, hv.repeat AS repeat, hv.repeatMask AS repeatMask, s.sortOrder AS sortOrder, hv.withGoal AS withUnitsGoal, hv.unitOfMeasurement AS unitOfMeasurement, hv.goal AS unitsGoal, r.progress AS unitsProgress, r.lastChange AS lastChange, hv.withFiniteGoal AS withFiniteGoal, hv.finiteType AS finiteType, hv.finiteGoal AS finiteGoal FROM records r INNER JOIN habits h ON h.id = hv.habitId INNER JOIN habitVersions hv ON hv.id = r.versionId LEFT JOIN sortOrders s ON s.habitId = r.habitId AND s.timeOfDay = r.timeOfDay AND (r.status BETWEEN 0 AND 1 OR (hv.timeOfDayMask & s.timeOfDay) == s.timeOfDay)");
        ViewInfo viewInfoRead3 = ViewInfo.read(connection, "recordDetails");
        if (!viewInfo3.equals(viewInfoRead3)) {
            return new RoomOpenDelegate.ValidationResult(false, "recordDetails(com.brivirel.productive.data.model.view.HabitRecordView).\n Expected:\n" + viewInfo3 + "\n Found:\n" + viewInfoRead3);
        }
        // The same SQL as in createAllTables, down to the column aliases. Editing the aggregation
        // in only one of the two places makes this view fail validation.
        ViewInfo viewInfo4 = new ViewInfo("statsView", "CREATE VIEW `statsView` AS SELECT habitId, dateTime, SUM(r.status = 0) AS doneCount, SUM(r.status = 1) AS skippedCount, SUM(r.status = 7) AS pausedCount, SUM(r.progress > 0) AS inProgressCount, COUNT(status) AS totalCount FROM records r GROUP BY habitId, dateTime");
        ViewInfo viewInfoRead4 = ViewInfo.read(connection, "statsView");
        if (!viewInfo4.equals(viewInfoRead4)) {
            return new RoomOpenDelegate.ValidationResult(false, "statsView(com.brivirel.productive.data.model.view.StatsView).\n Expected:\n" + viewInfo4 + "\n Found:\n" + viewInfoRead4);
        }
        ViewInfo viewInfo5 = new ViewInfo("reminderDetails", "CREATE VIEW `reminderDetails` AS SELECT hr.id, hr.time, hr.habitId, h.name AS habitName, CASE h.presetId WHEN -1 THEN NULL ELSE p.description END AS presetDescription FROM habitReminders hr INNER JOIN habits h ON hr.habitId = h.id LEFT JOIN presets p ON h.presetId = p.id");
        ViewInfo viewInfoRead5 = ViewInfo.read(connection, "reminderDetails");
        if (!viewInfo5.equals(viewInfoRead5)) {
            return new RoomOpenDelegate.ValidationResult(false, "reminderDetails(com.brivirel.productive.data.model.view.ReminderDetailView).\n Expected:\n" + viewInfo5 + "\n Found:\n" + viewInfoRead5);
        }
        ViewInfo viewInfo6 = new ViewInfo("reminderStatsView", "CREATE VIEW `reminderStatsView` AS SELECT dateTime, SUM(r.timeOfDay = 1 AND r.status != 7) AS morningCount, SUM(r.timeOfDay = 2 AND r.status != 7) AS afternoonCount, SUM(r.timeOfDay = 4 AND r.status != 7) AS eveningCount, SUM(r.timeOfDay = 8 AND r.status != 7) AS anyTimeCount, SUM(r.status = 0) AS doneCount, SUM(r.status = 1) AS skippedCount, SUM(r.status = 7) AS pausedCount, COUNT(status) AS totalCount FROM records r GROUP BY dateTime");
        ViewInfo viewInfoRead6 = ViewInfo.read(connection, "reminderStatsView");
        if (!viewInfo6.equals(viewInfoRead6)) {
            return new RoomOpenDelegate.ValidationResult(false, "reminderStatsView(com.brivirel.productive.data.model.view.ReminderStatsView).\n Expected:\n" + viewInfo6 + "\n Found:\n" + viewInfoRead6);
        }
        ViewInfo viewInfo7 = new ViewInfo("challengeDailyCountView", "CREATE VIEW `challengeDailyCountView` AS SELECT cr.challengeId AS challengeId, cr.date AS date, SUM(cr.status = 0) AS doneCount, COUNT(cr.status) AS totalCount FROM challengeRecords cr GROUP BY challengeId, date");
        ViewInfo viewInfoRead7 = ViewInfo.read(connection, "challengeDailyCountView");
        if (!viewInfo7.equals(viewInfoRead7)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeDailyCountView(com.brivirel.productive.data.model.view.ChallengeDailyCountView).\n Expected:\n" + viewInfo7 + "\n Found:\n" + viewInfoRead7);
        }
        // Keeps the double space after "templateId," exactly as createAllTables writes it.
        // Collapsing it in only one place would make the texts differ.
        ViewInfo viewInfo8 = new ViewInfo("challengeHabitView", "CREATE VIEW `challengeHabitView` AS SELECT IFNULL(ch.id, -1) AS habitId, ct.id AS templateId,  IFNULL(ch.challengeId, -1) AS challengeId, ct.presetId AS presetId, ct.name AS name, ct.description AS description, ct.icon AS icon, ct.color AS color, IFNULL(ch.repeatMask, ct.repeatMask) AS repeatMask FROM challengeTemplates ct LEFT JOIN challengeHabits ch ON ct.id = ch.templateId");
        ViewInfo viewInfoRead8 = ViewInfo.read(connection, "challengeHabitView");
        if (!viewInfo8.equals(viewInfoRead8)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeHabitView(com.brivirel.productive.data.model.view.ChallengeHabitView).\n Expected:\n" + viewInfo8 + "\n Found:\n" + viewInfoRead8);
        }
        ViewInfo viewInfo9 = new ViewInfo("challengeReminderView", "CREATE VIEW `challengeReminderView` AS SELECT cr.id AS id, cp.id AS presetId, cr.type AS type, cr.time AS time, cp.title AS title, cr.titles AS titles, cr.descriptions AS descriptions FROM challengeReminders cr INNER JOIN challengePresets cp ON cr.presetId = cp.id");
        ViewInfo viewInfoRead9 = ViewInfo.read(connection, "challengeReminderView");
        if (!viewInfo9.equals(viewInfoRead9)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeReminderView(com.brivirel.productive.data.model.view.ChallengeReminderView).\n Expected:\n" + viewInfo9 + "\n Found:\n" + viewInfoRead9);
        }
        ViewInfo viewInfo10 = new ViewInfo("challengeInfoTextView", "CREATE VIEW `challengeInfoTextView` AS SELECT it.id AS id, it.contentId AS contentId, it.type AS type, it.description AS description, cp.title AS name FROM infoText it INNER JOIN challengePresets cp ON it.contentId = cp.id");
        ViewInfo viewInfoRead10 = ViewInfo.read(connection, "challengeInfoTextView");
        if (!viewInfo10.equals(viewInfoRead10)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeInfoTextView(com.brivirel.productive.data.model.view.ChallengeInfoTextView).\n Expected:\n" + viewInfo10 + "\n Found:\n" + viewInfoRead10);
        }
        // Validation compares only this view's own text. It does not check that statsView, which
        // it reads, produces the expected columns; that view is checked in its own block above.
        ViewInfo viewInfo11 = new ViewInfo("dailyStatsView", "CREATE VIEW `dailyStatsView` AS SELECT s.dateTime AS dateTime, SUM(s.doneCount) AS doneCount, SUM(s.skippedCount) AS skippedCount, SUM(s.totalCount) AS totalCount, SUM(s.inProgressCount) AS inProgressCount, SUM(s.pausedCount) AS pausedCount FROM statsView s GROUP BY s.dateTime ORDER BY s.dateTime");
        ViewInfo viewInfoRead11 = ViewInfo.read(connection, "dailyStatsView");
        if (!viewInfo11.equals(viewInfoRead11)) {
            return new RoomOpenDelegate.ValidationResult(false, "dailyStatsView(com.brivirel.productive.data.model.view.DailyStatsView).\n Expected:\n" + viewInfo11 + "\n Found:\n" + viewInfoRead11);
        }
        ViewInfo viewInfo12 = new ViewInfo("challengeGlobalCountView", "CREATE VIEW `challengeGlobalCountView` AS SELECT cdcv.challengeId AS challengeId, SUM(cdcv.doneCount) AS doneCount, SUM(cdcv.totalCount) AS totalCount FROM challengeDailyCountView cdcv GROUP BY challengeId");
        ViewInfo viewInfoRead12 = ViewInfo.read(connection, "challengeGlobalCountView");
        if (!viewInfo12.equals(viewInfoRead12)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeGlobalCountView(com.brivirel.productive.data.model.view.ChallengeGlobalCountView).\n Expected:\n" + viewInfo12 + "\n Found:\n" + viewInfoRead12);
        }
        ViewInfo viewInfo13 = new ViewInfo("challengeRecordView", "CREATE VIEW `challengeRecordView` AS SELECT cr.id AS recordId, chv.habitId AS habitId, chv.challengeId AS challengeId, chv.templateId AS templateId, cr.date AS date, cr.status AS status, chv.name AS name, chv.description AS description, chv.icon AS icon, chv.color AS color FROM challengeRecords cr INNER JOIN challengeHabitView chv ON cr.habitId = chv.habitId");
        ViewInfo viewInfoRead13 = ViewInfo.read(connection, "challengeRecordView");
        if (!viewInfo13.equals(viewInfoRead13)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeRecordView(com.brivirel.productive.data.model.view.ChallengeRecordView).\n Expected:\n" + viewInfo13 + "\n Found:\n" + viewInfoRead13);
        }
        // Checked after challengeDailyCountView, which it reads. A failure in that view has
        // already returned before this point.
        ViewInfo viewInfo14 = new ViewInfo("challengeStatusView", "CREATE VIEW `challengeStatusView` AS SELECT c.id AS challengeId, cp.id AS presetId, cp.title AS title, cp.background AS background, c.isPremium AS isPremium, c.start AS start, cdcv.date AS date, c.duration AS duration, cp.sortOrder AS sortOrder, cdcv.doneCount AS doneCount, cdcv.totalCount AS totalCount, c.bet AS bet FROM challenges c INNER JOIN challengePresets cp ON c.presetId = cp.id INNER JOIN challengeDailyCountView cdcv ON c.id = cdcv.challengeId");
        ViewInfo viewInfoRead14 = ViewInfo.read(connection, "challengeStatusView");
        if (!viewInfo14.equals(viewInfoRead14)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeStatusView(com.brivirel.productive.data.model.view.ChallengeStatusView).\n Expected:\n" + viewInfo14 + "\n Found:\n" + viewInfoRead14);
        }
        ViewInfo viewInfo15 = new ViewInfo("habitInfoTextView", "CREATE VIEW `habitInfoTextView` AS SELECT it.id AS id, it.contentId AS contentId, it.type AS type, it.description AS description, pd.name AS name, pd.icon AS icon, pd.color AS color FROM infoText it INNER JOIN presetDetails pd ON it.contentId = pd.id");
        ViewInfo viewInfoRead15 = ViewInfo.read(connection, "habitInfoTextView");
        if (!viewInfo15.equals(viewInfoRead15)) {
            return new RoomOpenDelegate.ValidationResult(false, "habitInfoTextView(com.brivirel.productive.data.model.view.HabitInfoTextView).\n Expected:\n" + viewInfo15 + "\n Found:\n" + viewInfoRead15);
        }
        // The long IFNULL list must match createAllTables exactly, including "IFNULL(it.id,-1)",
        // which has no space after the comma.
        ViewInfo viewInfo16 = new ViewInfo("challengeView", "CREATE VIEW `challengeView` AS SELECT IFNULL(c.id, -1) AS challengeId, cp.id AS presetId, cp.title AS title, cp.background AS background, IFNULL(c.isActive, 0) AS isActive, IFNULL(c.isPremium, cp.isPremium) AS isPremium, IFNULL(c.start, -1) AS start, IFNULL(c.duration, cp.duration) AS duration, cp.isVisible AS isVisible, cp.sortOrder AS sortOrder, IFNULL(crs.totalCount, 0) AS totalRecordsCount, IFNULL(crs.doneCount, 0) AS doneRecordsCount, IFNULL(it.id,-1) AS infoTextId, c.bet AS bet FROM challengePresets cp LEFT JOIN challenges c ON cp.id = c.presetId LEFT JOIN challengeGlobalCountView crs ON c.id = crs.challengeId LEFT JOIN infoText it ON cp.id = it.contentId AND it.type = 1");
        ViewInfo viewInfoRead16 = ViewInfo.read(connection, "challengeView");
        if (!viewInfo16.equals(viewInfoRead16)) {
            return new RoomOpenDelegate.ValidationResult(false, "challengeView(com.brivirel.productive.data.model.view.ChallengeView).\n Expected:\n" + viewInfo16 + "\n Found:\n" + viewInfoRead16);
        }
        ViewInfo viewInfo17 = new ViewInfo("challengeRemindersView", "CREATE VIEW `challengeRemindersView` AS SELECT c.id AS challengeId, cp.id AS presetId, cp.title AS title, c.isActive AS isActive, cp.sortOrder AS sortOrder, cp.isRemindersEnabled AS isRemindersEnabled, CASE WHEN cgcv.doneCount = cgcv.totalCount THEN 1 ELSE 0 END AS isDone, cgcv.date AS date FROM challenges c INNER JOIN challengePresets cp ON c.presetId = cp.id INNER JOIN challengeStatusView cgcv ON c.id = cgcv.challengeId");
        ViewInfo viewInfoRead17 = ViewInfo.read(connection, "challengeRemindersView");
        // The last check is turned around: a match returns success with a null message. It can
        // only be reached after all twenty tables and the sixteen earlier views have matched.
        if (viewInfo17.equals(viewInfoRead17)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        // Reached only when challengeRemindersView alone differs, since every earlier mismatch has
        // already returned.
        return new RoomOpenDelegate.ValidationResult(false, "challengeRemindersView(com.brivirel.productive.data.model.view.ChallengeRemindersView).\n Expected:\n" + viewInfo17 + "\n Found:\n" + viewInfoRead17);
    }
}
