/*
 * Builds the list shown by an icon or color picker and finds which entry is currently selected. In
 * init it reads resource ids from an array resource and turns each into a picker item. It then
 * locates the selected entry and posts the list with its index to resourcesWithSelection.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.picker.ColorPickerItem
import app.picker.IconTintPickerItem
import app.picker.PickerItem
import app.prefs3.BaseCoroutineViewModel
import app.resources2.getResourceId
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerType
import kotlinx.coroutines.launch

class ResourcePickerViewModel(
    application: Application,
    val resourceType: ResourcePickerType,
    private val selectedResourceId: Int,
    private val selectedColor: Int
) :
    BaseCoroutineViewModel(application) {

    val resourcesWithSelection = MutableLiveData<Pair<List<PickerItem>, Int>>()
    val selectedIndex = MutableLiveData<Int>()
    val resultIndex = MutableLiveData<Int>()

    init {
        launch {

            // Any type other than ICON falls back to the color array.
            val arrayId: Int = when (resourceType) {
                ResourcePickerType.ICON -> R.array.new_habit_icons_ids
                else -> R.array.new_habit_colors_ids
            }

            // The typed array is read in full before recycle(), which releases it; an entry
            // without a resource id gives 0.
            val indices = application.resources.obtainTypedArray(arrayId).run {
                IntArray(length()) {
                    getResourceId(it, 0)
                }.also {
                    recycle()
                }
            }

            val itemList = indices.map {
                when (resourceType) {
                    ResourcePickerType.ICON ->
                        IconTintPickerItem(
                            application.resources.getResourceName(it),
                            it,
                            selectedColor
                        )
                    else ->
                        ColorPickerItem(application.resources.getResourceName(it), application.getColor(it))

                }
            }
            // For icons the selection is matched by resource name; for colors selectedResourceId
            // is compared with a resolved color int, so it must hold a color value.
            val selectionObject = when (resourceType) {
                ResourcePickerType.ICON -> application.resources.getResourceName(selectedResourceId)
                else -> selectedResourceId
            }

            val selectedIndex = itemList.indexOfFirst {
                when (resourceType) {
                    ResourcePickerType.ICON -> it.id == selectionObject
                    else ->
                        application.getColor(
                            application.getResourceId(
                                it.id,
                                "color"
                            )
                        ) ==
                                selectionObject
                }
            }

            // indexOfFirst yields -1 when nothing matches, and that -1 is posted as is.
            resourcesWithSelection.postValue(itemList to selectedIndex)
        }
    }

}
