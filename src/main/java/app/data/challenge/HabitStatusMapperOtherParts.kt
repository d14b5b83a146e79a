package app.data.challenge

import com.google.firebase.firestore.DocumentSnapshot

/**
 * Split from HabitStatusMapper: its branch 0 (Firestore documents; firebase-firestore is not a
 * dependency of the build), lines kept as they were. Left out of the build until that part comes in.
 */
class HabitStatusMapperOtherParts(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            // Mapper for documents, keyed by document id
            0 -> {
                // The element type is not checked here. A wrong element only fails when it is used
                // as a DocumentSnapshot.
                @Suppress("UNCHECKED_CAST")
                val documents = value as List<DocumentSnapshot>?
                documents!!.associateBy { it.id }
            }
            else -> throw IllegalArgumentException("variant $variant: in HabitStatusMapper.kt")
        }
    }
}
