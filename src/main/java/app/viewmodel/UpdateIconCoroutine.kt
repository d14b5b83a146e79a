/*
 * Sets the customization model's icon from the resource id r. It then passes that icon and the
 * current color to EntityFactories.factory.update, whose callback result becomes habitRelation.
 */
package app.viewmodel

import app.common.applicationContext
import app.icons.EntityFactories
import com.brivirel.productive.data.model.DrawableResId

class UpdateIconCoroutine(private val  viewModel: HabitCustomizationViewModel, private val r: Int) {
    fun invoke() {
        viewModel.model.icon = DrawableResId.of(
            r,
            viewModel.applicationContext.resources
        )
        EntityFactories.factory.update(
            viewModel.model.icon,
            viewModel.model.color,
            { viewModel.habitRelation = it })
    }

}
