package extensions

import org.threeten.bp.LocalDate

/** The day before this one (DateLabelFormatter's "yesterday", the streak counter's range end). */
fun LocalDate.previousDay(): LocalDate = minusDays(1)
