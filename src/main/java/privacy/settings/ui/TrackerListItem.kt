/*
 * A plain value holder for one tracker row, with no behaviour beyond data-class equality and
 * copying.
 */
package privacy.settings.ui

import app.holder3.Category
import app.holder3.NamedValue
import app.holder3.RetentionDuration

data class TrackerListItem(
    val name: String,
    val category: Category,
    val description: String,
    val retentionDuration: RetentionDuration,
    val privacyPolicyEntries: List<NamedValue>,
)
