package eventrepository

import com.dormevan.pico.data.repository.internal.PicoEventDao
import com.dormevan.pico.data.repository.internal.PicoEventRow
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Keeps the tracked events, each as its network JSON, until they are uploaded. */
class PicoEventRepository(private val dao: PicoEventDao) {
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PicoNetworkEvent::class.java)

    /** A committed event may be uploaded; an uncommitted one waits until [commitAll] or [dropUncommitted]. */
    suspend fun store(event: PicoNetworkEvent<*>, committed: Boolean) =
        dao.insert(PicoEventRow(event.id, adapter.toJson(event), committed))

    suspend fun readBatch(limit: Int): List<PicoNetworkEvent<*>> =
        dao.getCommittedEvents(limit).mapNotNull { adapter.fromJson(it.eventData) }

    suspend fun delete(events: List<PicoNetworkEvent<*>>) = dao.deleteByIds(events.map { it.id })

    suspend fun commitAll() = dao.markAllCommitted()

    suspend fun dropUncommitted() = dao.deleteUncommitted()
}
