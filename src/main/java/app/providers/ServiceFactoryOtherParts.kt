package app.providers

import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment

/**
 * Split from ServiceFactory: types 2 to 4 of this R8-merged lambda group (the picker's decoration, the one-time
 * date screen's parent store owner and Today's records params, members declared nowhere: `createDecoration`,
 * `getParentStoreOwner`, `createRecordsParams`). Lines kept as they were; left out of the build until those parts
 * compile.
 */
internal class ServiceFactoryOtherParts<T : Any>(private val context: Any, private val type: Int) : () -> T {

    override fun invoke(): T = when (type) {
        TYPE_PICKER_FILTER_DECORATION -> {
            context as ResourcePickerFragment
            context.createDecoration()
        }
        TYPE_HABIT_ONE_TIME_DATE_PARENT_STORE_OWNER -> {
            context as HabitOneTimeDateFragment
            context.getParentStoreOwner()
        }
        TYPE_RECORDS_PARAMS -> {
            context as RecordsFragment
            context.createRecordsParams()
        }
    } as T
}
