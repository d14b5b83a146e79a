package com.brivirel.productive.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.R as MaterialR

/**
 * The editor's toggle group: Material's MaterialButtonToggleGroup with listeners given as
 * (group, checkedId, isChecked) functions, as the habit-editor fragments pass them.
 */
class MaterialButtonToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.materialButtonToggleGroupStyle
) : com.google.android.material.button.MaterialButtonToggleGroup(context, attrs, defStyleAttr) {

    /** Ids of the checked buttons, in the order the buttons stand. */
    val checkedButtonsIds: List<Int>
        get() = checkedButtonIds

    /** True when every button of the group is checked. */
    val allChecked: Boolean
        get() = (0 until childCount).all { getChildButton(it).isChecked }

    fun getChildButton(index: Int): MaterialButton = getChildAt(index) as MaterialButton

    fun addOnButtonCheckedListener(listener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit) {
        addOnButtonCheckedListener(OnButtonCheckedListener { _, checkedId, isChecked ->
            listener(this, checkedId, isChecked)
        })
    }
}
