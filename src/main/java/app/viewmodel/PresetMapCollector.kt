package app.viewmodel

import app.resources2.getDrawableId
import app.resources2.getStringRes
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.PresetDetailView
import com.brivirel.productive.ui.screens.category.CategoryBaseItem
import com.brivirel.productive.ui.screens.category.PresetHeaderItem
import com.brivirel.productive.ui.screens.category.PresetItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the presets of the view model's category into the category screen's rows: a header with
 * their count, then one row per preset in the category's sort order.
 */
internal class PresetMapCollector<T>(
    val downstream: FlowCollector<List<CategoryBaseItem<*>>>,
    val viewModel: CategoryViewModel
) : FlowCollector<List<PresetDetailView>> {
    override suspend fun emit(value: List<PresetDetailView>) {
        val app = viewModel.getApplication<android.app.Application>()
        val presets = value.sortedWith(CategorySortComparator<PresetDetailView>(viewModel)).map {
            PresetItem(
                it.id.v.toString(),
                false,
                app.getStringRes(it.name),
                app.getStringRes(it.description),
                app.getDrawableId(it.icon),
                it.color.v,
                // The info button shows only for presets that have an info text.
                it.infoTextId is ValidId
            )
        }
        downstream.emit(listOf<CategoryBaseItem<*>>(PresetHeaderItem(presets.size)) + presets)
    }
}
