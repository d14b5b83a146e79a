package app.codec4

import app.di2.asDefinition
import app.habit.schedule.HabitDayBounds
import app.habit.schedule.RepeatDateCalculator
import app.di2.CoreDefinitions3
import app.di2.CoreDefinitions4
import org.koin.core.module.Module

/**
 * One class backs several unrelated lambdas. moduleId picks the body, so each call site must pass
 * the id that matches the argument type it supplies.
 */
class AppModuleBlock(
    private val moduleId: Int
) : Function1<Any?, Any> {

    /**
     * Every branch casts its argument unchecked, so a mismatched value throws ClassCastException
     * instead of falling back to a default.
     */
    override fun invoke(value: Any?): Any {
        return when (moduleId) {
            // Koin module setup. Only the registrations on the module matter, so the branch
            // returns Unit.
            1 -> {
                val module = value as Module
                module.factory<HabitDayBounds>(definition = CoreDefinitions3(1).asDefinition())
                module.factory<RepeatDateCalculator>(definition = CoreDefinitions4(1).asDefinition())
                // The registrations over definition classes still left out stand in
                // AppModuleBlockOtherParts.
                Unit
            }
            else -> throw IllegalStateException("AppModuleBlock: unknown kind $moduleId")
        }
    }
}
