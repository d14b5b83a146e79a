package com.brivirel.productive.ui.screens.forgotPassword

import android.os.Bundle
import androidx.navigation.NavArgs

/** The forgot-password screen's argument (written from ForgotPasswordFragment): the e-mail typed so far. */
data class ForgotPasswordFragmentArgs(val email: String = "") : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs = ForgotPasswordFragmentArgs(bundle.getString("email") ?: "")
    }
}
