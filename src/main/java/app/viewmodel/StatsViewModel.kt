package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.habit.schedule.HabitEditor
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData as MutableStateLiveData
import app.resources2.getDrawableId
import com.brivirel.productive.data.model.DrawableResId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The editor's name, icon and colour (registered as `habitCustomizationViewModel`; its helpers
 * call it HabitCustomizationViewModel). [model] is the customization under edit, and each change
 * is posted to [customizationResult], which the screen hands back to the editor.
 */
class StatsViewModel(application: Application) : BaseCoroutineViewModel(application) {

    /**
     * The customization under edit, set by [setPendingResult] before anything else is called.
     */
    lateinit var model: HabitEditor.Customization
    val customizationResult = MutableLiveData<HabitEditor.Customization>()
    val nameEvent = MutableLiveData<String>()

    /** The icon's drawable id and the colour to tint it with. */
    val iconEvent = MutableLiveData<Pair<Int, Int>>()
    val colorEvent = MutableLiveData<Int>()
    val openIconPickerEvent = MutableStateLiveData<Pair<Int, Int>>(false)

    val openColorPickerEvent = MutableStateLiveData<Int>(false)

    fun setPendingResult(customization: HabitEditor.Customization) {
        model = customization
    }

    /** Shows the customization: its name, then its icon tinted with its colour. */
    fun initCustomization(customization: HabitEditor.Customization) {
        customization.name.onSome { nameEvent.value = it }
        val color = customization.color.fold({ 0 }, { it.v })
        customization.icon.onSome { iconEvent.value = Pair(iconResId(it), color) }
        colorEvent.value = color
    }

    fun updateName(name: String) {
        launch(Dispatchers.Main.immediate) { UpdateHabitNameCoroutine(this@StatsViewModel, name)() }
    }

    fun updateIcon(resId: Int) {
        model.icon = DrawableResId.of(resId, getApplication<Application>().resources)
        iconEvent.value = Pair(resId, model.color.fold({ 0 }, { it.v }))
        customizationResult.value = model
    }

    fun updateColor(color: Int) {
        launch(Dispatchers.Main.immediate) { HabitColorUpdater(this@StatsViewModel, color).update(this) }
    }

    fun openIconPicker() {
        openIconPickerEvent.setValue(Pair(model.icon.fold({ 0 }, { iconResId(it) }), model.color.fold({ 0 }, { it.v })))
    }

    fun openColorPicker() {
        openColorPickerEvent.setValue(model.color.fold({ 0 }, { it.v }))
    }

    private fun iconResId(icon: DrawableResId) = getApplication<Application>().getDrawableId(icon)
}
