package com.dormevan.oracle.brimedex

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.oracle.OracleService
import app.evsatia.DialogClickListener
import app.evsatia.DismissOnClickListener
import app.evsatia.FinishOnDismissListener
import app.evsatia.FocusEditTextJob
import app.evsatia.NoOpClickListener
import app.evsatia.RedeemClickListener

class RedeemGiftCodeActivity : AppCompatActivity() {
    companion object {
        lateinit var oracleService: OracleService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_redeem_gift_code)

        // oracleService is assigned from outside this class; if it never was, the activity closes
        // at once rather than throwing when the service is first used.
        if (!::oracleService.isInitialized) return finish()

        val redeemText = getString(R.string.redeem)
        val redeemTitle = getString(R.string.secret_menu_redeem_text)
        val codeHint = getString(R.string.secret_menu_redeem_code_hint)
        val doneText = getString(R.string.done)
        // Starts the redemption of the entered code
        val onRedeem: (String) -> Unit = { giftCode ->
            GlobalScope.launch { redeemGiftCodeCoroutine(this@RedeemGiftCodeActivity, giftCode) }
        }
        val cancelText = getString(R.string.cancel)
        val exitListener = DialogClickListener(this)
        // Assigned inside the builder block, then read after show() by the redeem listener and the
        // focus job.
        lateinit var editText: TextInputEditText
        val builder = MaterialAlertDialogBuilder(this).apply {
            // Not cancelable, so back presses and outside taps cannot dismiss the dialog; only the
            // buttons can.
            setCancelable(false)
            setTitle(redeemTitle)
            setMessage(redeemText)

            val view = this@RedeemGiftCodeActivity.layoutInflater.inflate(R.layout.dialog_redeem, null)
            editText = view.findViewById(R.id.edit_text)
            editText.hint = codeHint
            this.setView(view)
            editText.isFocusableInTouchMode = true
            editText.requestFocus()

            // The listener here does nothing. The real handler is set on the button after show(),
            // because getButton returns null before then. Setting it on the button also means a
            // tap does not dismiss the dialog.
            setPositiveButton(doneText, NoOpClickListener())
            if (cancelText != null) {
               setNegativeButton(cancelText,  exitListener)
            } else if (cancelText != null) {
               setNegativeButton(cancelText, DismissOnClickListener())
            }
        }

        val dialog = builder.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(RedeemClickListener(onRedeem, editText, dialog, this))

        val inputMethodManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus and keyboard are requested from a coroutine once the dialog has been shown.
        GlobalScope.launch(block = FocusEditTextJob(editText, inputMethodManager))

        // Any dismissal of the dialog finishes the activity.
        dialog.setOnDismissListener(FinishOnDismissListener(this))
    }
}
