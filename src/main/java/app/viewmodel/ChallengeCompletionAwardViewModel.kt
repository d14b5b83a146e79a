/*
 * Drives the challenge award screen for one preset. On creation it loads the challenge and posts a
 * single AwardData with the animation, a title formatted from the challenge's title (empty if
 * loading fails), and the description, button text and icon. Separately, loadAwardImage loads the
 * challenge again, renders an award image, saves it and posts the resulting Uri as a one-off event
 * for sharing, marking shareStatus when that succeeds. The two paths share no state apart from the
 * repositories and presetId.
 */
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
import arrow.core.None as LoadFailure
import arrow.core.Some as LoadSuccess
import arrow.core.toOption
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
     * Reads "No" until loadAwardImage has posted an image Uri, then "Yes"; a failed attempt leaves
     * it as it was.
     */
    var shareStatus: String = "No"

    private val appContext: Application get() = getApplication()

    init {
        launch {
            // Fixed to true, so each if below takes its first branch and the button always gets an
            // icon.
            val isEligible = true
            val challengeResult = challengeRepository.loadChallenge(presetId)
            with(appContext) {
                // LoadFailure and LoadSuccess are arrow's None and Some under other names, so this
                // when covers both cases of the loaded Option.
                val titleText = when (challengeResult) {
                    is LoadFailure -> ""
                    is LoadSuccess -> getString(2132017268, getStringRes(challengeResult.value.title))
                }
                // Posted: this coroutine runs on the view model's IO dispatcher.
                awardData.postValue(AwardData(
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
                ))
            }
        }
        launch {
        }
    }

    /**
     * Must be called from a coroutine. If any step fails, whether loading the challenge or saving
     * the image (its result turned into an Option), the chain stops and neither imageUri nor
     * shareStatus changes.
     */
    suspend fun loadAwardImage() {
        val imageResult = challengeRepository.loadChallenge(presetId)
            .map { challenge -> shareRepository.createAwardImage(challenge) }
            // The saver writes the image, named after the preset (ChallengeShareUriJob), and gives its shareable (FileProvider) Uri.
            .flatMap { image -> imageRepository.save(image, "challenge_${presetId.v}_completed").toOption() }
        when (imageResult) {
            is LoadFailure -> Unit
            is LoadSuccess -> {
                imageUri.postValue(imageResult.value)
                shareStatus = "Yes"
            }
        }
    }

    /**
     * Ready-to-show strings and resources for the award screen; buttonIcon may be null, in which
     * case the button has no icon.
     */
    data class AwardData(
        @RawRes val animationRawRes: Int,
        val titleText: String,
        val descriptionText: String,
        val buttonText: String,
        val buttonIcon: Drawable?
    )
}
