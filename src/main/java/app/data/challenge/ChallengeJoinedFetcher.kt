package app.data.challenge

import com.brivirel.productive.data.model.ValidId
import com.google.firebase.firestore.MetadataChanges
import firestore.FirestoreProvider
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ChallengeJoinedFetcher(
    private val presetId: ValidId,
) {
    /**
     * Listens to the Firestore document of the preset and removes the listener once [producerScope] is closed.
     */
    suspend fun fetch(producerScope: ProducerScope<ChallengeFirebaseData?>) {
        // Metadata-only changes are excluded, so the callback fires only when document data
        // changes.
        val registration = FirestoreProvider.getInstance().collection()
            .document(presetId.toString())
            .addSnapshotListener(MetadataChanges.EXCLUDE, CounterJoinedCallback(producerScope))
        // Suspends until the producer closes.
        producerScope.awaitClose { registration.remove() }
    }
}
