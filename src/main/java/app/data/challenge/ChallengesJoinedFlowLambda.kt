package app.data.challenge

import app.data.remote.FirestoreCollections
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Listens to the counters query and keeps the listener until the channel is closed
val challengesJoinedFlowLambda: suspend ProducerScope<QuerySnapshot>.() -> Unit = {
    val registration = FirestoreCollections.getInstance().counters()
        .addSnapshotListener(CounterSnapshotListener(this))
    awaitClose(ListenerCloseAction(registration, 0))
}
