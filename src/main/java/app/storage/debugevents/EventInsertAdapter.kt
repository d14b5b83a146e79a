/*
 * Supplies insert SQL and binds parameters for two tables chosen by kind: 0 for debug events, any
 * other value for session stats. b and d both branch on kind, and d casts entity and value to that
 * kind's types, so mismatched arguments throw.
 */
package app.storage.debugevents

import I2.A_2
import I2.k
import T2.g_2
import app.session2.SessionStat
import app.sessionstats.SessionStatsDao
import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity

/** Insert adapter for debug events (kind 0) and session stats (any other kind). */
public class EventInsertAdapter(
    @JvmField public val `value`: Any,
    database: A_2,
    @JvmField public val kind: Int,
) : k<Any>(database) {
  public override fun b(): String =
      when (kind) {
        // INSERT OR IGNORE skips a debug event whose id collides, while session stats use INSERT
        // OR ABORT.
        0 ->
            "INSERT OR IGNORE INTO `ralvolix_complete_debug_events` (`id`,`storedAt`,`completeDebugEventData`) VALUES (?,?,?)"
        else ->
            "INSERT OR ABORT INTO `session_stats` (`_id`,`event_date`,`session_event`) VALUES (nullif(?, 0),?,?)"
      }

  public override fun d(statement: g_2, entity: Any) {
    when (kind) {
      0 -> {
        val debugEventEntity = entity as CompleteDebugEventEntity
        statement.p(1, debugEventEntity.id)
        statement.c(2, debugEventEntity.storedAt)
        statement.p(
            3, (`value` as EventDao).converter.toString(debugEventEntity.completeDebugEventData))
      }
      else -> {
        val sessionStat = entity as SessionStat
        // The 0 here meets nullif(?, 0) in the SQL, which turns it into NULL for _id.
        statement.g(1, 0L)
        (`value` as SessionStatsDao).converter
        statement.g(2, sessionStat.eventDate.time)
        statement.g(3, sessionStat.sessionEvent)
      }
    }
  }
}
