/*
 * Shows a list preference's choices in a dialog with a Material background, closes it on touches
 * outside the drawn area, and widens its window to full width once started. onCreateDialog fills
 * the two lateinit fields that the background and the touch listener depend on.
 */
package com.brivirel.productive.material.preference

import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import androidx.preference.ListPreferenceDialogFragmentCompat
import com.brivirel.productive.R
import app.ui.dialog.DialogBackgroundFactory
import app.ui.dialog.DismissOnOutsideTouchListener

class MaterialListPreferenceDialogFragment : ListPreferenceDialogFragmentCompat() {

    /**
     * Set in onCreateDialog; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var background: Drawable
    private lateinit var backgroundInsets: Rect

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Computed first because the same Rect sizes the background and tells the touch listener
        // where outside begins, so the two agree.
        backgroundInsets = DialogBackgroundFactory.getInsets(requireContext())
        background = DialogBackgroundFactory.createBackground(
            requireContext(),
            backgroundInsets,
            DEF_STYLE_ATTR,
            DEF_STYLE_RES,
        )
        return super.onCreateDialog(savedInstanceState).also {
            val window = it.window
            // A dialog without a window keeps its default background and gets no outside-touch
            // handling.
            if (window != null) {
                window.setBackgroundDrawable(background)
                window.decorView.setOnTouchListener(DismissOnOutsideTouchListener(it, backgroundInsets))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // Keep the current window attributes and only stretch the width.
            window.attributes = WindowManager.LayoutParams().apply {
                copyFrom(dialog?.window?.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    companion object {
        /**
         * Must stay "key": the base preference dialog reads the preference key from its arguments
         * under that name.
         */
        private const val ARG_KEY ="key"

        /** The dialog for the list preference under [key] (the target fragment finds it by this key). */
        fun newInstance(key: String): MaterialListPreferenceDialogFragment =
            MaterialListPreferenceDialogFragment().apply {
                arguments = Bundle(1).apply { putString(ARG_KEY, key) }
            }

        /**
         * Both style values are passed to the background factory so the drawable follows the alert
         * dialog theme.
         */
        private val DEF_STYLE_ATTR = androidx.appcompat.R.attr.alertDialogStyle
        private val DEF_STYLE_RES = R.style.Material3Dialog
    }
}
