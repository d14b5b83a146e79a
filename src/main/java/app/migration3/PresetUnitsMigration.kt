/*
 * Room migration with caller-supplied versions that seeds the presetUnits table. It first collects
 * the entities from 34 MeasurementRequestFactory.createRequest calls into one list, then inserts
 * each one as a row whose enum fields are stored by ordinal. Nothing is written until every
 * createRequest call has returned, so an exception from the factory leaves this method's table
 * writes undone. Rows are upserted with CONFLICT_REPLACE, so running the migration again
 * overwrites the same ids rather than failing.
 */
package app.migration3

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.schema.TypeConverters
import app.entity.factory.MeasurementRequestFactory
import androidx.room.migration.Migration
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.UnitSystem
import com.brivirel.productive.data.model.entity.PresetUnitEntity

/**
 * Versions are constructor arguments rather than fixed values, so the caller decides which schema
 * step this seeding belongs to.
 */
class PresetUnitsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    /**
     * @see MeasurementRequestFactory
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Holds every entity before the first insert; rows are inserted in the same order as the
        // addAll calls below.
        val units = ArrayList<PresetUnitEntity>()
        // Each call's result goes through toList and is appended in order; how many entities one
        // call adds is decided by the factory.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                1,
                1,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                2,
                2,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                3,
                3,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        // Each call varies only the first two numbers, the UnitOfMeasurement, the number after it
        // and the UnitSystem; this is the first call with a unit other than GENERIC.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                4,
                4,
                UnitOfMeasurement.QUANTITY,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        // The only call using GLASS, and the only one here with 10 as its third number.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                5,
                5,
                UnitOfMeasurement.GLASS,
                10,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                6,
                6,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                7,
                7,
                UnitOfMeasurement.GENERIC,
                3,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                8,
                8,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                9,
                9,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                10,
                10,
                UnitOfMeasurement.GENERIC,
                3,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                11,
                11,
                UnitOfMeasurement.MINUTE,
                30,
                UnitSystem.GENERIC
            ).toList()
        )

        // First call with a unit system other than GENERIC; the DISTANCE calls come in METRIC and
        // IMPERIAL pairs.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                12,
                12,
                UnitOfMeasurement.DISTANCE,
                3,
                UnitSystem.METRIC
            ).toList()
        )

        // Repeats the previous call's second argument 12; the pair differs only in first argument,
        // the number (3 versus 2) and METRIC versus IMPERIAL. The second arguments 13 and 14 below
        // follow the same pattern.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                13,
                12,
                UnitOfMeasurement.DISTANCE,
                2,
                UnitSystem.IMPERIAL
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                14,
                13,
                UnitOfMeasurement.DISTANCE,
                6,
                UnitSystem.METRIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                15,
                13,
                UnitOfMeasurement.DISTANCE,
                4,
                UnitSystem.IMPERIAL
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                16,
                14,
                UnitOfMeasurement.DISTANCE,
                10,
                UnitSystem.METRIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                17,
                14,
                UnitOfMeasurement.DISTANCE,
                6,
                UnitSystem.IMPERIAL
            ).toList()
        )

        // From here on the first argument runs ahead of the second, 18 versus 15, because second
        // arguments 12, 13 and 14 each took two calls.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                18,
                15,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                19,
                16,
                UnitOfMeasurement.MINUTE,
                30,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                20,
                17,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        // The second argument jumps from 17 to 24; the values in between get no call in this list.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                21,
                24,
                UnitOfMeasurement.MINUTE,
                30,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                22,
                25,
                UnitOfMeasurement.PAGE,
                50,
                UnitSystem.GENERIC
            ).toList()
        )

        // HOUR appears in the calls with first argument 23, 24, 26 and 33, with 2, 2, 12 and 3 as
        // their numbers.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                23,
                29,
                UnitOfMeasurement.HOUR,
                2,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                24,
                30,
                UnitOfMeasurement.HOUR,
                2,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                25,
                35,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                26,
                44,
                UnitOfMeasurement.HOUR,
                12,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                27,
                51,
                UnitOfMeasurement.MINUTE,
                30,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                28,
                57,
                UnitOfMeasurement.MINUTE,
                30,
                UnitSystem.GENERIC
            ).toList()
        )

        // The only MINUTE call with 60; the other MINUTE calls use 30 or 15.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                29,
                59,
                UnitOfMeasurement.MINUTE,
                60,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                30,
                61,
                UnitOfMeasurement.MINUTE,
                15,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                31,
                62,
                UnitOfMeasurement.MINUTE,
                15,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                32,
                72,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                33,
                74,
                UnitOfMeasurement.HOUR,
                3,
                UnitSystem.GENERIC
            ).toList()
        )

        // The last call; its first argument, 34, equals the number of createRequest calls, because
        // the first argument counts up from 1 without gaps.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                34,
                76,
                UnitOfMeasurement.GENERIC,
                1,
                UnitSystem.GENERIC
            ).toList()
        )

        // Runs only after the list is complete; this method opens no transaction of its own, and
        // each insert is a separate statement.
        units.forEach { item ->
            val values = ContentValues()
            // Both ids go through validIdToLong, the same converter the other migrations use for
            // their id columns.
            values.put("id", TypeConverters.validIdToLong(item.id))
            values.put("presetId", TypeConverters.validIdToLong(item.presetId))
            // Enum fields are stored by ordinal. Reordering the constants of UnitOfMeasurement or
            // UnitSystem, or inserting new ones, would change which constant existing rows decode
            // to.
            values.put("unitOfMeasurement", item.unitOfMeasurement.ordinal)
            // goal is stored as the entity holds it, without a converter.
            values.put("goal", item.goal)
            values.put("system", item.system.ordinal)
            // An existing row with the same id is replaced whole rather than merged.
            database.insert("presetUnits", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }
}
