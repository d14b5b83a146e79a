/*
 * Keeps the entries of a string map whose key or value contains the current text of a Compose
 * state, ignoring case; the text is reread on every invoke.
 */
package app.search

import androidx.compose.runtime.MutableState

class CaseInsensitiveFilter(
    private val map: Map<String, String>,
    private val target: MutableState<String>,
) : () -> Map<String, String> {
    override fun invoke() = map.filter { entry ->
        entry.key.lowercase()
            .contains(target.value.lowercase()) ||
                entry.value.lowercase()
                    .contains(target.value.lowercase())
    }
}
