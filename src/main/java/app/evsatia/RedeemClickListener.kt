/*
 * Click handler that needs viewRef.element to be a TextInputEditText. Its window token is used to
 * hide the keyboard, and its current text is read at click time as the code.
 */
package app.evsatia

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.dormevan.oracle.brimedex.RedeemGiftCodeActivity
import com.dormevan.oracle.brimedex.RedeemGiftCodeCoroutine
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** Hides the keyboard and redeems the gift code typed into the referenced field. */
class RedeemClickListener(private val owner: RedeemGiftCodeActivity.ClickOwner, private val viewRef: Ref.ObjectRef<Any?>, dialog: androidx.appcompat.app.d_2, private val activity: RedeemGiftCodeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val view = viewRef.element as View
        // If the input method service is null, only the keyboard step is skipped.
        val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        val code = (viewRef.element as TextInputEditText).text.toString()
        val host = owner.host
        // Runs on the main dispatcher in the host's lifecycle scope, so it is cancelled along with
        // that lifecycle.
        host.lifecycleScope.launch(Dispatchers.Main) {
            RedeemGiftCodeCoroutine(code, host).run()
        }
    }
}
