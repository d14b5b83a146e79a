package app.viewmodel

import android.graphics.Bitmap
import common.None
import common.Some
import optional.toOptional

class ChallengeInviteShareCoroutine(val viewModel: ChallengeInviteViewModel, val bitmap: Bitmap, val isBet: Boolean) {
        suspend fun run() {
            val id = "challenge_${viewModel.presetId.v}_invite"
            // When the save returns None, nothing is shared, but the bitmap is still recycled and
            // the share still tracked.
            when (val path = viewModel.imageStore.save(bitmap, id)) {
                is None -> Unit
                is Some -> viewModel.shareUri.post(path.value)
            }
            // The bitmap must not be drawn or reused after this call.
            bitmap.recycle()

            val source = (if (isBet) "Bet" else "Invite").toOptional()
            viewModel.analytics.trackChallengeShared(source)
        }
    }
