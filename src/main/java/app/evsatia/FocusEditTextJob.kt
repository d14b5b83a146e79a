/*
 * Focuses a text field after a half-second pause and asks the keyboard to appear; the field is
 * read from the ref only after the pause.
 */
package app.evsatia

import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun focusEditText(editTextRef: Ref.ObjectRef<TextInputEditText>, editTextInputMethodManager: InputMethodManager?){
    delay(500)
    editTextRef.element.isFocusableInTouchMode = true
    editTextRef.element.requestFocus()
    editTextInputMethodManager?.showSoftInput(editTextRef.element, InputMethodManager.SHOW_IMPLICIT)
}
