/*
 * Converts a Period into a map of lowercase unit name and value.
 */
package app.paywall.webui

import com.dormevan.monopoly.Period
import java.util.Locale

internal fun Period.toPeriodMap(): Map<String, Any?> =
  mapOf(
    "period" to timeUnit.name.lowercase(Locale.ROOT),
    "value" to value,
  )
