/*
 * Moves the schema from 13 to 14. It creates the infoText table, adds a bet column to challenges,
 * rebuilds three views to read from them and adds two info-text views. The delegate runs last, so
 * its steps see the new schema. Each view is dropped before it is created again, because SQLite
 * has no way to alter a view.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration13To14(val delegate: Migration) : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows are keyed by id. contentId points at a preset when type is 0 and at a challenge
        // preset when type is 1, matching the filters in the views below.
        database.execSQL("CREATE TABLE `infoText` (`id` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Existing challenges get a bet of 0.
        database.execSQL("ALTER TABLE challenges ADD COLUMN bet INTEGER NOT NULL DEFAULT 0")
        database.execSQL("DROP VIEW `presetDetails`")
        // The LEFT JOIN keeps presets that have no type-0 info text, and IFNULL turns the missing
        // match into -1. For example, a preset with no infoText row gets infoTextId -1.
        database.execSQL("CREATE VIEW `presetDetails` AS SELECT p.id, p.categoryIds, p.name, p.description, p.icon AS icon, p.color AS color, p.repeat, p.repeatMask, p.timeOfDayMask, p.oneTimeDate, p.name AS name, p.sortOrders AS sortOrders, IFNULL(it.id,-1) AS infoTextId FROM presets p LEFT JOIN infoText it ON p.id = it.contentId AND it.type = 0")
        database.execSQL("DROP VIEW `challengeView`")
        // There is one row per challenge preset. When no challenge exists for it, IFNULL yields
        // ids of -1, inactive, and the preset's own premium flag and duration. bet has no IFNULL,
        // so it is null in that case.
        database.execSQL("CREATE VIEW `challengeView` AS SELECT IFNULL(c.id, -1) AS challengeId, cp.id AS presetId, cp.title AS title, cp.background AS background, IFNULL(c.isActive, 0) AS isActive, IFNULL(c.isPremium, cp.isPremium) AS isPremium, IFNULL(c.start, -1) AS start, IFNULL(c.duration, cp.duration) AS duration, cp.isVisible AS isVisible, cp.sortOrder AS sortOrder, IFNULL(crs.totalCount, 0) AS totalRecordsCount, IFNULL(crs.doneCount, 0) AS doneRecordsCount, IFNULL(it.id,-1) AS infoTextId, c.bet AS bet FROM challengePresets cp LEFT JOIN challenges c ON cp.id = c.presetId LEFT JOIN challengeGlobalCountView crs ON c.id = crs.challengeId LEFT JOIN infoText it ON cp.id = it.contentId AND it.type = 1")
        database.execSQL("DROP VIEW `challengeStatusView`")
        // The INNER JOINs list only challenges that have both a preset and matching daily-count
        // rows. Each daily-count row produces one row.
        database.execSQL("CREATE VIEW `challengeStatusView` AS SELECT c.id AS challengeId, cp.id AS presetId, cp.title AS title, cp.background AS background, c.isPremium AS isPremium, c.start AS start, cdcv.date AS date, c.duration AS duration, cp.sortOrder AS sortOrder, cdcv.doneCount AS doneCount, cdcv.totalCount AS totalCount, c.bet AS bet FROM challenges c INNER JOIN challengePresets cp ON c.presetId = cp.id INNER JOIN challengeDailyCountView cdcv ON c.id = cdcv.challengeId")
        // habitInfoTextView joins presetDetails, which was rebuilt just above.
        database.execSQL("CREATE VIEW `habitInfoTextView` AS SELECT it.id AS id, it.contentId AS contentId, it.type AS type, it.description AS description, pd.name AS name, pd.icon AS icon, pd.color AS color FROM infoText it INNER JOIN presetDetails pd ON it.contentId = pd.id")
        database.execSQL("CREATE VIEW `challengeInfoTextView` AS SELECT it.id AS id, it.contentId AS contentId, it.type AS type, it.description AS description, cp.title AS name FROM infoText it INNER JOIN challengePresets cp ON it.contentId = cp.id")
        delegate.migrate(database)
    }
}
