package com.brivirel.sos.variant.initial.data

import androidx.annotation.ColorRes

/**
 * An offer button's title and colours. Written from its caller, InsideTutorialSubsActivity, which
 * reads the title and the background.
 */
class ButtonInfo(
    val text: String,
    @ColorRes val backgroundColor: Int,
    @ColorRes pressedColor: Int,
    @ColorRes disabledColor: Int,
    @ColorRes strokeColor: Int,
)
