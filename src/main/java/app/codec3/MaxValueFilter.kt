package app.codec3

import android.text.InputFilter
import android.text.Spanned

// Replaces the input with nothing unless the edited text parses as a number up to MAX
class MaxValueFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            // This builds the text as it would read after the edit. For example, "99" plus "9"
            // gives 999, which is accepted, while "9999" is rejected.
            val newVal = "${dest.substring(0, dstart)}${source.subSequence(start, end)}${dest.substring(dend, dest.length)}"
            if (newVal.toInt() <= MAX) {
                return null
            }
        } catch (ignore: NumberFormatException) {}
        // Text that is not a number also reaches this line, so the inserted text is dropped.
        return ""
    }

    private companion object {
        private const val MAX = 999
    }
}
