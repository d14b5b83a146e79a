package app.data.challenge

import arrow.core.Tuple2
import com.brivirel.productive.data.model.Counter
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.view.HabitRecordView
import com.google.firebase.firestore.DocumentSnapshot

// Holds several mappers in one class; [variant] selects the one that [invoke] applies
class CounterMapper(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            // Mapper for joined counts; a document without a counter counts as an empty one
            0 -> (value as Map<*, *>).mapValues { entry ->
                val counter = (entry.value as DocumentSnapshot).b() as Counter? ?: Counter()
                // Each key of the input map keeps an entry, because a missing counter counts as an
                // empty one.
                counter.joined
            }
            // Mapper for done status
            1 -> (value as HabitRecordView).status == Status.DONE
            // Whether the version changed and the new one has a finite goal
            else -> {
                val versions = value as Tuple2<*, *>
                // When a equals b, this returns false without casting b. The cast to
                // HabitVersionEntity only runs for differing values.
                versions.a != versions.b && (versions.b as HabitVersionEntity).withFiniteGoal
            }
        }
    }
}
