package app.bootstrap

import app.provider.CustomIdSource
import com.dormevan.concierge.domain.entities.Id

/**
 * Name under which the id is reported; changing it changes the custom id name the concierge
 * receives.
 */
private const val firebaseInstanceId = "firebase_app_instance_id"

/** Custom Id source used to forward the Firebase App Instance ID value. */
internal class FirebaseInstanceIdProvider(private val value: String): CustomIdSource {
    override fun getCustomIds(): Set<Id> = setOf(
        Id.CustomId(firebaseInstanceId, value),
    )
}
