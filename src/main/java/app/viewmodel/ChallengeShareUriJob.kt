/*
 * Saves the bitmap via the parent's image repository, named with the parent's preset id value.
 */
package app.viewmodel

import android.graphics.Bitmap

class ChallengeShareUriJob(
    private val parent: ChallengeCompletionAwardViewModel,
    private val bitmap: Bitmap

) {

    suspend fun run() = parent.imageRepository.save(
        bitmap = bitmap,
        name = "challenge_${parent.presetId.v}_completed"
    )
}
