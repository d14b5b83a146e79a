/*
 * Shows a non-cancelable dialog where the user types a gift code, then hands that code to
 * redeemGiftCodeCoroutine, which uses the companion's shared OracleService. The service must be
 * assigned to the companion before the activity starts, or onCreate finishes at once. The Done
 * button's real handler is attached only after show(), so tapping it hides the keyboard and starts
 * redemption without the dialog closing itself. Cancel, or any other dismissal, finishes the
 * activity.
 */
package com.dormevan.oracle.brimedex

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.content.DialogInterface
import app.oracle.OracleService
import com.brivirel.productive.R
import app.evsatia.DismissOnClickListener
import app.evsatia.FinishOnDismissListener
import app.evsatia.focusEditText
import kotlin.jvm.internal.Ref
import app.evsatia.NoOpClickListener

class RedeemGiftCodeActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared by every instance and read by redeemGiftCodeCoroutine, so it has to be set from
         * outside before the activity is launched.
         */
        lateinit var oracleService: OracleService

        /**
         * Checks the lateinit reference first, because reading it while unset throws
         * UninitializedPropertyAccessException.
         */
        fun hasOracleService() = ::oracleService.isInitialized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_redeem_gift_code)

        // finish() returns Unit, so this both ends the activity and leaves onCreate before any
        // dialog is built.
        if (!hasOracleService()) return finish()

        val redeemText = getString(R.string.redeem)
        val redeemTitle = getString(R.string.secret_menu_redeem_text)
        val codeHint = getString(R.string.secret_menu_redeem_code_hint)
        val doneText = getString(R.string.done)
        // Starts the redemption of the entered code
        val onRedeem: (String) -> Unit = { giftCode ->
            // On the main thread, where the result toast and finish() belong; the request itself
            // runs on the IO dispatcher.
            GlobalScope.launch(Dispatchers.Main) { redeemGiftCodeCoroutine(this@RedeemGiftCodeActivity, giftCode) }
        }
        val cancelText = getString(R.string.cancel)
        val exitListener = DialogInterface.OnClickListener { _, _ -> finish() }
        // Declared lateinit because it is assigned inside the builder's apply block but read later
        // by the Done click handler and the focus call.
        lateinit var editText: TextInputEditText
        val builder = MaterialAlertDialogBuilder(this).apply {
            setCancelable(false)
            setTitle(redeemTitle)
            setMessage(redeemText)

            val view = this@RedeemGiftCodeActivity.layoutInflater.inflate(R.layout.dialog_redeem, null)
            editText = view.findViewById<TextInputEditText>(R.id.edit_text)!!
            editText.hint = codeHint
            this.setView(view)
            editText.isFocusableInTouchMode = true
            editText.requestFocus()

            // Placeholder listener; the handler set after show() replaces it, so a Done click does
            // not dismiss the dialog.
            setPositiveButton(doneText, NoOpClickListener())
            if (cancelText != null) {
               setNegativeButton(cancelText as CharSequence, exitListener)
            } else if (cancelText != null) {
               setNegativeButton(cancelText as CharSequence, DismissOnClickListener())
            }
        }

        // getButton only returns the buttons once the dialog has been shown, so the handler below
        // must come after this call.
        val dialog = builder.show()

        val inputMethodManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard and redeems the typed code.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
            onRedeem(editText.text.toString())
        }

        GlobalScope.launch(Dispatchers.Main) { focusEditText(Ref.ObjectRef<TextInputEditText>().also { it.element = editText }, inputMethodManager) }

        // Finishes the activity whenever the dialog is dismissed, including after Cancel.
        dialog.setOnDismissListener(FinishOnDismissListener(this))
    }
}
