/*
 * Builds a horizontal editor row from a merged layout holding a check box and a label. The row's
 * properties pass straight through to those two views. The label is read once from android:text at
 * construction. A tap on the row toggles the box, which fires any listener set through
 * setOnCheckedChangeListener just as a tap on the box itself does.
 */
package com.brivirel.productive.widget.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.brivirel.productive.databinding.LayoutEditorCheckBoxBinding
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * A check box row of the habit editor: a check box and its label (layout_editor_check_box). The
 * label is the view's android:text; a tap anywhere on the row toggles the box.
 */
class EditorCheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate puts the layout's views directly into this LinearLayout, with no
     * extra parent.
     */
    private val binding = LayoutEditorCheckBoxBinding.inflate(LayoutInflater.from(context), this)

    val checkBoxView: MaterialCheckBox
        get() = binding.checkBox

    var isChecked: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            // Setting the value here also calls the check box's change listener, as a user's tap
            // would.
            binding.checkBox.isChecked = value
        }

    var text: CharSequence?
        get() = binding.labelText.text
        set(value) {
            binding.labelText.text = value
        }

    init {
        orientation = HORIZONTAL
        // Only an XML inflation passes attrs. A row built in code keeps the layout's own label
        // until text is set.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text))
            text = ta.getText(0)
            ta.recycle()
        }
        // Toggling through the box keeps one path for state and listener, whether the tap lands on
        // the label or the box.
        setOnClickListener { binding.checkBox.toggle() }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.checkBox.setOnCheckedChangeListener(listener)
    }

    /**
     * The box and the label are disabled along with the row. A disabled row also stops taking the
     * toggle tap above.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.checkBox.isEnabled = enabled
        binding.labelText.isEnabled = enabled
    }
}
