package app.habit.schedule

import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.PresetUnitEntity
import org.koin.core.module.Module

/**
 * The behaviour is chosen by attrf, and input is cast without checks, so a mismatched type throws
 * ClassCastException. Any attrf other than 0 to 5 reads input as a CompositeHabit and returns its
 * habit id.
 */
class DispatchFunction3(private val  attrf: Int) : Function1<Any?, Any?> {

    override operator fun invoke(input: Any?): Any {
        when(attrf) {
            0 -> return (input as String)
                .let {
                    NonEmptyString.of(it)
                }
            // Ignores input.
            1 -> return Unit

            5 -> return (input as HabitVersionEntity).timeOfDayMask
            // The goal is always marked enabled, whatever the entity holds.
            3 -> {
                val entity = input as PresetUnitEntity
                val unitOfMeasurement = entity.unitOfMeasurement
                val goal = entity.goal
                return HabitEditor.UnitsGoal(goal, unitOfMeasurement, true)
            }
            // Every definition is a Factory in the root scope, so each lookup builds a new
            // instance. Input must be the Koin Module to fill. The function returns Unit, and its
            // only effect is on that module.
            2 -> {
                // The entity factories and the bundled migrations this module registers are built by
                // definition classes declared nowhere (app.di.definitions and friends); those
                // registrations stand in DispatchFunction3OtherParts, so the module stays empty.
                input as Module
                return Unit
            }
            4 -> throw IllegalStateException("DispatchFunction3: kind 4 stands in DispatchFunction3OtherParts")
            else -> return (input as CompositeHabit)
                .let {
                    it.habit.id
                }
        }
    }
}
