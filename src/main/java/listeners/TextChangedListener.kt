package listeners

import android.text.Editable
import android.text.TextWatcher

/** A [TextWatcher] whose implementers handle only [onTextChanged] (written from its callers). */
interface TextChangedListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)

    override fun afterTextChanged(s: Editable?) {}
}
