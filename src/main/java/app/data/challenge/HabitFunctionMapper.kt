package app.data.challenge

import app.defaults.DefaultValues
import app.fallback.FallbackTrigger
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.getWithoutPausedCount
import com.google.firebase.firestore.QuerySnapshot

// Holds several mappers in one class; [variant] selects the one that [invoke] applies
class HabitFunctionMapper(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Variant 4 and any other unlisted value fall to the else branch. Each branch casts, so a
        // value of the wrong type throws ClassCastException.
        return when (variant) {
            // Mapper for snapshot
            0 -> (value as QuerySnapshot).documents
            // Mapper for habit
            1 -> (value as CompositeHabit).habit
            // Whether the day has any habit that is not paused
            2 -> (value as DailyStats).getWithoutPausedCount() != 0
            // Mapper for color value
            3 -> (value as Color).v
            // Ignores the trigger and supplies a fresh default value
            else -> {
                // This cast only checks the type and throws if the value is not a FallbackTrigger.
                value as FallbackTrigger
                DefaultValues.create()
            }
        }
    }
}
