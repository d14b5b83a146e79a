package app.viewmodel

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.create_habit.CategoryItem

/**
 * Turns a clicked category row into the (categoryId, position) pair the create-habit screen
 * navigates with; the row's id is the category id as a string.
 */
class IdToPairMapper(private val position: Int) : (CategoryItem) -> Pair<ValidId, Int> {
    override fun invoke(item: CategoryItem): Pair<ValidId, Int> = ValidId(item.id.toLong()) to position
}
