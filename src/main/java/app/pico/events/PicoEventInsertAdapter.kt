/*
 * Binds a PicoEventEntity to the parameters of an insert-or-replace statement for the pico_events
 * table. The event and its additional info are copied into storage data classes. They are then
 * serialized to JSON with the converter adapter held by PicoEventDaoImpl and bound together with
 * the id and the committed flag, in placeholder order.
 */
package app.pico.events

import I2.k
import T2.g_2
import com.dormevan.pico.data.repository.internal.PicoEventDatabase_Impl
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoAdditionalInfoData
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventData
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

class PicoEventInsertAdapter(
    private val picoEventDaoImpl: PicoEventDaoImpl,
    database: PicoEventDatabase_Impl,
) : k<PicoEventEntity>(database) {

    /**
     * OR REPLACE means a row whose id already exists is overwritten instead of the insert failing.
     */
    override fun b(): String = "INSERT OR REPLACE INTO `pico_events` (`id`,`eventData`,`committed`) VALUES (?,?,?)"

    override fun d(statement: g_2, value: PicoEventEntity) {
        val _tmp = value.id
        statement.p(1, _tmp)
        val adapter = picoEventDaoImpl.converter.jsonAdapter.value
        val eventData = value.eventData
        val event = eventData.event
        val data = PicoEventData(event.id, event.type, event.data.content)
        val additionalInfo = eventData.additionalInfo
        // Segmented keeps its segments with the flag false, Baseline stores an empty segment map
        // with the flag true, and no experiment stays null.
        val experiment = when (val info = additionalInfo.experiment) {
            null -> null
            is PicoAdditionalInfo.Experiment.Segmented -> PicoAdditionalInfoData.Experiment(info.segments, false)
            is PicoAdditionalInfo.Experiment.Baseline -> PicoAdditionalInfoData.Experiment(emptyMap(), true)
        }
        val additionalInfoData = PicoAdditionalInfoData(
            additionalInfo.app,
            additionalInfo.device,
            additionalInfo.install,
            additionalInfo.monetization,
            experiment,
            additionalInfo.userIds
        )
        val _tmp_1 =
            adapter.toJson(PicoInternalEventData(data, eventData.baseInfo, additionalInfoData, eventData.extraData))
        statement.p(2, _tmp_1)
        // committed is stored as an integer, 1 for true and 0 for false, and PicoEventLoader reads
        // any nonzero value back as true.
        val _tmp_2 = if (value.committed) 1L else 0L
        statement.g(3, _tmp_2)
    }
}
