package com.brivirel.productive.ui.screens.infoText

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId

/**
 * The info text screen's arguments: the info text's id and whether it is a habit's or a
 * challenge's. Written from its callers (InfoTextFragment, ChallengeViewModel).
 */
data class InfoTextFragmentArgs(
    val id: ValidId,
    val type: InfoTextType
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("id", id)
        putSerializable("type", type)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoTextFragmentArgs {
            bundle.classLoader = InfoTextFragmentArgs::class.java.classLoader
            val id = bundle.getParcelable<ValidId>("id")
                ?: throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            val type = bundle.getSerializable("type") as InfoTextType?
                ?: throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            return InfoTextFragmentArgs(id, type)
        }
    }
}
