/*
 * Shows a list preference's choices in a dialog whose window background is an inset drawable
 * tinted with the theme's colorSurface, and stretches that window to full width. onCreateDialog
 * first reads the four inset dimensions and builds the tinted background inside them. It then lets
 * the base class create the dialog and puts the background and a DialogOutsideTouchListener on its
 * window. onStart runs once the dialog exists and widens its window.
 */
package com.brivirel.productive.ui.widget.preference

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.preference.ListPreferenceDialogFragmentCompat
import app.shared.common.ui.kit.AppThemeStyles
import app.shared.common.ui.kit.AttrResources
import app.shared.common.ui.kit.DimenResources
import app.shared.common.ui.kit.dialog.DialogOutsideTouchListener
import i.q.b.d.g0.g

class MaterialListPreferenceDialogFragment : ListPreferenceDialogFragmentCompat() {

    /**
     * Both are lateinit and assigned only in onCreateDialog, so reading them before that call
     * throws.
     */
    private lateinit var backgroundInsets: Rect
    private lateinit var background: Drawable

    companion object FragmentFactory {

        @StyleRes
        private val themeRes: Int = AppThemeStyles.AppTheme_Widget_TimePicker

        /**
         * The base preference dialog looks up its preference by the "key" argument, so the
         * fragment has to be built through this factory with the preference's key.
         */
        fun newInstance(key: String?) = MaterialListPreferenceDialogFragment().apply {
            val bundle = Bundle(1)
            bundle.putString("key", key)
            arguments = bundle
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        val left = context.resources
            .getDimensionPixelSize(DimenResources.dialog_background_inset_start)
        val top: Int = context.resources
            .getDimensionPixelSize(DimenResources.dialog_background_inset_top)
        val right: Int = context.resources
            .getDimensionPixelSize(DimenResources.dialog_background_inset_end)
        val bottom: Int = context.resources
            .getDimensionPixelSize(DimenResources.dialog_background_inset_bottom)
        backgroundInsets = Rect(left, top, right, bottom)

        val colorBackgroundTypedValue = TypedValue()
        // resolveRefs is true, so a reference to a color resource is followed and data ends up
        // holding the color value itself.
        context.theme.resolveAttribute(
            AttrResources.colorSurface,
            colorBackgroundTypedValue,
            true
        )

        val backgroundDrawable =
            g(context, null, androidx.appcompat.R.attr.alertDialogStyle, themeRes)
        backgroundDrawable.a(ColorStateList.valueOf(colorBackgroundTypedValue.data))
        this.background = InsetDrawable(
            backgroundDrawable,
            backgroundInsets.left,
            backgroundInsets.top,
            backgroundInsets.right,
            backgroundInsets.bottom
        )
        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(background)
            val decor = window.decorView
            // The listener gets the same insets as the InsetDrawable, so both work from the same
            // area inside the window.
            decor.setOnTouchListener(DialogOutsideTouchListener(dialog, backgroundInsets))
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The current attributes are copied so that only the width changes; -1 is
                // WindowManager.LayoutParams.MATCH_PARENT.
                val params = WindowManager.LayoutParams()
                val currentParams = dialog.window?.attributes
                params.copyFrom(currentParams)
                params.width = -1
                window.attributes = params
            }
        }
    }
}
