package app.codec3

import android.text.InputFilter
import android.text.Spanned

// Blocks further input while the text starts with a zero
class LeadingZeroFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Returning "" drops the typed text, and null accepts it. A lone "0" can still be deleted.
        return if (dest.isNotEmpty() && dest.length + source.length > 1 && dest[0] == '0') "" else null
    }
}
