package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

// The soft keyboard helpers that the editor and onboarding screens call (written from their callers).

/** Hides the soft keyboard from the fragment's window. */
fun Fragment.hideKeyboard() {
    val root = view ?: return
    inputMethodManager(root.context).hideSoftInputFromWindow(root.windowToken, 0)
}

/** Shows the soft keyboard for [view], which first takes the focus when [requestFocus] is set. */
fun Fragment.showKeyboard(view: View, requestFocus: Boolean) {
    if (requestFocus) view.requestFocus()
    inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.setKeyboardVisible(view: View, visible: Boolean) {
    if (visible) showKeyboard(view, false) else inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the soft keyboard that [view] opened. */
fun Activity.hideSoftKeyboard(view: View) {
    inputMethodManager(this).hideSoftInputFromWindow(view.windowToken, 0)
}

private fun inputMethodManager(context: Context) =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
