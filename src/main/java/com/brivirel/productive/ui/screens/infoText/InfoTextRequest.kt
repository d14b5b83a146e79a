package com.brivirel.productive.ui.screens.infoText

import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId

/** Which info text to open: its id and whether it belongs to a habit preset or a challenge. */
data class InfoTextRequest(val id: ValidId, val type: InfoTextType)
