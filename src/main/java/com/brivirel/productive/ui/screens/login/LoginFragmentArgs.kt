package com.brivirel.productive.ui.screens.login

import android.os.Bundle
import androidx.navigation.NavArgs

/** The login screen's argument (written from LoginFragment): the screen it was opened from. */
data class LoginFragmentArgs(val from: String = "") : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("from", from) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs = LoginFragmentArgs(bundle.getString("from") ?: "")
    }
}
