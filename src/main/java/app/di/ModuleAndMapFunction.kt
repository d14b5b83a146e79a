/*
 * A function object that picks one mapping by its kind. Kind 1 reads a habit record's relativeId,
 * kind 2 registers two session observers as Koin singletons, and kind 3 formats a map entry. Kind
 * 0 and any kind above 3 throw IllegalStateException.
 */
package app.di

import app.di2.asDefinition
import app.di2.FeatureDefinitions
import app.di2.KoinDefinitions
import app.reminders2.ReminderSessionObserver
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import oracle2.OracleSessionObserver
import org.koin.core.module.Module

/** Runs one of several small mapping functions, selected by [kind]. */
class ModuleAndMapFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kind 0 and the kinds above 3 stand in ModuleAndMapFunctionOtherParts until their classes compile.
            0 -> throw IllegalStateException("ModuleAndMapFunction: kind $kind is left out")
            1 -> (value as HabitRecordEntity).relativeId
            // With single, Koin creates each observer once, on its first get, and then returns
            // that same shared instance every time.
            2 -> (value as Module).let { module ->
                module.single<ReminderSessionObserver>(definition = FeatureDefinitions(2).asDefinition())
                module.single<OracleSessionObserver>(definition = KoinDefinitions(3).asDefinition())
                Unit
            }

            // The entry is destructured into its key and value and joined without any escaping, so
            // the entry ("lang", "en") becomes "lang=en".
            3 -> (value as Map.Entry<String, String>).let { (key, entryValue) ->
                "$key=$entryValue"
            }

            else -> throw IllegalStateException("ModuleAndMapFunction: kind $kind is left out")
        }
}
