package app.migration3

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.schema.TypeConverters
import app.entity.factory.MeasurementRequestFactory
import androidx.room.migration.Migration
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.UnitSystem
import com.brivirel.productive.data.model.entity.PresetUnitEntity

/**
 * Inserts a fixed set of 34 default unit rows into presetUnits, with ids 1 to 34. The versions
 * come from the constructor, so the same set can be registered for any version step.
 */
class PresetUnitsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    /**
     * @see MeasurementRequestFactory
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows are collected in call order and inserted in that order, which is id order here.
        val units = ArrayList<PresetUnitEntity>()
        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 1,
                presetId = 1,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 2,
                presetId = 2,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 3,
                presetId = 3,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        // The first non-generic unit: a plain count with a goal of 1.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 4,
                presetId = 4,
                measurement = UnitOfMeasurement.QUANTITY,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        // Goal of 10 in glass units, with no unit system split.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 5,
                presetId = 5,
                measurement = UnitOfMeasurement.GLASS,
                goal = 10,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 6,
                presetId = 6,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 7,
                presetId = 7,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 3,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 8,
                presetId = 8,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 9,
                presetId = 9,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 10,
                presetId = 10,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 3,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 11,
                presetId = 11,
                measurement = UnitOfMeasurement.MINUTE,
                goal = 30,
                system = UnitSystem.GENERIC
            ).entities
        )

        // Presets 12, 13 and 14 each get two rows, one METRIC and one IMPERIAL. From here on, unit
        // ids no longer equal preset ids. Example: preset 12 has unit 12 with goal 3 metric and
        // unit 13 with goal 2 imperial.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 12,
                presetId = 12,
                measurement = UnitOfMeasurement.DISTANCE,
                goal = 3,
                system = UnitSystem.METRIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 13,
                presetId = 12,
                measurement = UnitOfMeasurement.DISTANCE,
                goal = 2,
                system = UnitSystem.IMPERIAL
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 14,
                presetId = 13,
                measurement = UnitOfMeasurement.DISTANCE,
                goal = 6,
                system = UnitSystem.METRIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 15,
                presetId = 13,
                measurement = UnitOfMeasurement.DISTANCE,
                goal = 4,
                system = UnitSystem.IMPERIAL
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 16,
                presetId = 14,
                measurement = UnitOfMeasurement.DISTANCE,
                goal = 10,
                system = UnitSystem.METRIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 17,
                presetId = 14,
                measurement = UnitOfMeasurement.DISTANCE,
                goal = 6,
                system = UnitSystem.IMPERIAL
            ).entities
        )

        // The preset ids skip values from here on. A preset not listed gets no unit row from this
        // migration.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 18,
                presetId = 15,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 19,
                presetId = 16,
                measurement = UnitOfMeasurement.MINUTE,
                goal = 30,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 20,
                presetId = 17,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        // Minute goals repeat across presets: 30 appears for presets 11, 16, 24, 51 and 57.
        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 21,
                presetId = 24,
                measurement = UnitOfMeasurement.MINUTE,
                goal = 30,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 22,
                presetId = 25,
                measurement = UnitOfMeasurement.PAGE,
                goal = 50,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 23,
                presetId = 29,
                measurement = UnitOfMeasurement.HOUR,
                goal = 2,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 24,
                presetId = 30,
                measurement = UnitOfMeasurement.HOUR,
                goal = 2,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 25,
                presetId = 35,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 26,
                presetId = 44,
                measurement = UnitOfMeasurement.HOUR,
                goal = 12,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 27,
                presetId = 51,
                measurement = UnitOfMeasurement.MINUTE,
                goal = 30,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 28,
                presetId = 57,
                measurement = UnitOfMeasurement.MINUTE,
                goal = 30,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 29,
                presetId = 59,
                measurement = UnitOfMeasurement.MINUTE,
                goal = 60,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 30,
                presetId = 61,
                measurement = UnitOfMeasurement.MINUTE,
                goal = 15,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 31,
                presetId = 62,
                measurement = UnitOfMeasurement.MINUTE,
                goal = 15,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 32,
                presetId = 72,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 33,
                presetId = 74,
                measurement = UnitOfMeasurement.HOUR,
                goal = 3,
                system = UnitSystem.GENERIC
            ).entities
        )

        units.addAll(
            MeasurementRequestFactory.createRequest(
                id = 34,
                presetId = 76,
                measurement = UnitOfMeasurement.GENERIC,
                goal = 1,
                system = UnitSystem.GENERIC
            ).entities
        )

        // There is no transaction or catch here. Rows are inserted one by one, and an exception
        // propagates to the caller.
        units.forEach { item ->
            val values = ContentValues()
            values.put("id", TypeConverters.validIdToLong(item.id))
            values.put("presetId", TypeConverters.validIdToLong(item.presetId))
            // Enums are stored by ordinal. Reordering UnitOfMeasurement or UnitSystem constants
            // would change the meaning of rows already stored.
            values.put("unitOfMeasurement", item.unitOfMeasurement.ordinal)
            values.put("goal", item.goal)
            values.put("system", item.system.ordinal)
            database.insert("presetUnits", values)
        }
    }
}
