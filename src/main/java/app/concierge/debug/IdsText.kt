package app.concierge.debug

import com.dormevan.concierge.domain.entities.Id

/** The ids as "name: value" lines, sorted by name. */
internal fun idsText(ids: Collection<Id>): String =
    ids.sortedBy { it.name }.joinToString("\n") { "${it.name}: ${it.value}" }
