/*
 * Runs the query and turns each row into a PicoEventEntity. The eventData JSON is decoded with the
 * same converter adapter that PicoEventInsertAdapter uses to write it, and a nonzero committed
 * column maps to true.
 */
package app.pico.events

import I2.F_2
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity
import java.util.concurrent.Callable

class PicoEventLoader(
    private val database: PicoEventDaoImpl,
    private val query: F_2
) : Callable<List<PicoEventEntity>> {

    override fun call(): List<PicoEventEntity> {
        val cursor = O2.b_2.f(database.database, query)
        try {
            val columnIndexOf = O2.a_2.a(cursor, "id")
            val eventDataIndex = O2.a_2.a(cursor, "eventData")
            val committedIndex = O2.a_2.a(cursor, "committed")

            val list = ArrayList<PicoEventEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getString(columnIndexOf)
                val eventDataJson = cursor.getString(eventDataIndex)
                // A row whose JSON decodes to null fails the whole call with IllegalStateException
                // instead of being skipped.
                val eventData = database.converter.jsonAdapter.value.fromJson(eventDataJson)?.toDomain()
                    ?: throw IllegalStateException("Expected NON-NULL 'com.dormevan.pico.domain.internal.PicoInternalEvent', but it was NULL.")
                val committed = cursor.getInt(committedIndex) != 0
                list.add(
                    PicoEventEntity(
                        id = id,
                        eventData = eventData,
                        committed = committed
                    )
                )
            }
            return list
        } finally {
            cursor.close()
            query.m()
        }
    }
}
