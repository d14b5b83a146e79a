package com.brivirel.productive.ui.screens.new_habit

import android.os.Parcelable
import com.brivirel.productive.data.model.NonNullId
import kotlinx.parcelize.Parcelize

/**
 * Data class for Editor
 */
@Parcelize
data class EditorPayload(
    val habitId: NonNullId,
    val presetId: NonNullId,
    val isOneTime: Boolean
) : Parcelable
