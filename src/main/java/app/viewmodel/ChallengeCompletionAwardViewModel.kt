package app.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeViewRepository
import app.habit.schedule.ChallengeSyncer
import app.paywall.PaywallLauncher
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import app.resources2.getStringRes
import app.sharing.ContextHelper
import app.sharing.ShareImageSaver
import com.brivirel.productive.data.model.ValidId
import kotlinx.coroutines.launch

class ChallengeCompletionAwardViewModel(
    application: Application,
    val challengeRepository: ChallengeViewRepository,
    val awardRepository: ChallengeSyncer,
    val shareRepository: ContextHelper,
    val analytics: CompositeHabitWriter,
    private val imageRepository: ShareImageSaver,
    preferences: PreferenceStore,
    subsNavigator: PaywallLauncher,
    val presetId: ValidId,
    challengeDuration: Int
) : BaseCoroutineViewModel(application) {

    val awardData = MutableLiveData<AwardData>()
    val imageUri = SingleEventLiveData<Uri>(false)
    val loadingState = SingleEventLiveData<Boolean>(false)

    /**
     * Becomes "Yes" only after a share URI is obtained; otherwise it stays "No".
     */
    var shareStatus: String = "No"

    init {
        launch {
            val isEligible = true
            val challengeResult = challengeRepository.loadChallenge(presetId)
            with(appContext) {
                val titleText = when (challengeResult) {
                    is LoadFailure -> ""
                    is LoadSuccess -> getString(2132017268, getStringRes(challengeResult.data.title))
                }
                // awardData is set through value, so this coroutine must run on the main thread.
                awardData.value = AwardData(
                    animationRawRes = 2131951616,
                    titleText = titleText,
                    descriptionText = getString(if (isEligible) {
                        2132018412
                    } else {
                        2132017267
                    }),
                    buttonText = getString(if (isEligible) {
                        2132018232
                    } else {
                        2132017266
                    }),
                    buttonIcon = if (isEligible) ContextCompat.getDrawable(this, 2131231308) else null
                )
            }
        }
        launch {
        }
    }

    suspend fun loadAwardImage() {
        // Each step runs on the previous step's success; a failure leaves imageUri and shareStatus
        // unchanged.
        val imageResult = challengeRepository.loadChallenge(presetId)
            .map { challenge -> shareRepository.createAwardImage(challenge) }
            .flatMap { image -> imageRepository.saveImage(image) }
            .flatMap { path -> shareRepository.getShareUri(path) }
        when (imageResult) {
            is LoadFailure -> Unit
            is LoadSuccess -> {
                // Set through value, so this must be called on the main thread.
                imageUri.value = imageResult.data
                shareStatus = "Yes"
            }
        }
    }

    /**
     * Display content for the award screen; buttonIcon is null when no icon is shown.
     */
    data class AwardData(
        @RawRes val animationRawRes: Int,
        val titleText: String,
        val descriptionText: String,
        val buttonText: String,
        val buttonIcon: Drawable?
    )
}
