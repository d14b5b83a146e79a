package app.viewmodel

import android.graphics.Bitmap

class ChallengeInviteShareCoroutine(val viewModel: ChallengeInviteViewModel, val bitmap: Bitmap, val isBet: Boolean) {
        suspend fun run() {
            val id = "challenge_${viewModel.presetId.v}_invite"
            // When the save returns null, nothing is shared, but the bitmap is still recycled and
            // the share still tracked.
            when (val path = viewModel.imageStore.save(bitmap, id)) {
                null -> Unit
                else -> viewModel.shareUri.postValue(path)
            }
            // The bitmap must not be drawn or reused after this call.
            bitmap.recycle()

            val source = if (isBet) "Bet" else "Invite"
            viewModel.analytics.trackSetName("Challenge Shared", source)
        }
    }
