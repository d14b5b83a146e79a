/*
 * Keeps a Boolean focus state in step with a stream of interactions. collect registers an
 * InteractionCollector through interactionSource.store.k, giving it a fresh list and the state,
 * and each payload it receives updates the list before the state is rewritten.
 */
package app.channel

import state.compose.h0_2
import nh.g_2

class IsFocusedCollector(
    private val interactionSource: Store,
    private val isFocusedState: h0_2<Boolean>,
) {

    suspend fun collect() {
        val list = mutableListOf<ProposalsController>()

        interactionSource.store.k(
            InteractionCollector(
                list,
                isFocusedState
            )
        )
    }

    class InteractionCollector(
        private val list: MutableList<ProposalsController>,
        private val isFocusedState: h0_2<Boolean>
    ) : g_2<Payload> {

        // Tracks the focus interactions that are still active; focused while any remain.
        override suspend fun a(interaction: Payload) {
            // A BoxLayout removes the entry held in its a; other payloads leave the list
            // unchanged.
            when (interaction) {
                is ProposalsController -> list.add(interaction)
                is BoxLayout -> list.remove(interaction.a)
            }

            val isFocused = list.isNotEmpty()
            isFocusedState.value = isFocused
        }
    }

}
