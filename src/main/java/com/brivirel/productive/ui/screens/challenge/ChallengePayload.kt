package com.brivirel.productive.ui.screens.challenge

import android.os.Parcelable
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every field type must itself be something Parcelize
 * can write.
 */
@Parcelize
data class ChallengePayload(
  val challengeId: NonNullId,
  val presetId: ValidId,
  val section: ChallengeSection,
  val position: Int
) : Parcelable
