package app.di

import com.brivirel.productive.data.model.entity.HabitRecordEntity
import org.koin.core.module.Module

/** Runs one of several small mapping functions, selected by [kind]. */
class ModuleAndMapFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kind 0 and the kinds above 3 stand in ModuleAndMapFunctionOtherParts until their classes compile.
            0 -> throw IllegalStateException("ModuleAndMapFunction: kind $kind is left out")
            1 -> (value as HabitRecordEntity).relativeId
            // Registers two singletons, then returns Unit so the branch still yields a value.
            2 -> (value as Module).let { module ->
                // Its two singles (FeatureDefinitions 2, KoinDefinitions 3: left out in other parts)
                // stand in ModuleAndMapFunctionOtherParts.
                Unit
            }

            // Destructures the entry into key and value, so "a" mapped to "1" becomes "a=1".
            3 -> (value as Map.Entry<String, String>).let { (key, entryValue) ->
                "$key=$entryValue"
            }

            else -> throw IllegalStateException("ModuleAndMapFunction: kind $kind is left out")
        }
}
