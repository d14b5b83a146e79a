package app.viewmodel

import app.analytics2.CompositeHabitWriter as AnalyticsTracker
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.prefs3.BaseCoroutineViewModel as BaseViewModel
import app.prefs3.SingleEventLiveData as MutableStateLiveData
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragmentArgs
import app.sharing.ShareImageSaver as ImageRepository
import app.data.challenge.ChallengeViewRepository as ChallengeRepository
import kotlinx.coroutines.launch

class ChallengeInviteViewModel(
    application: Application,
    val challengeRepository: ChallengeRepository,
    val imageStore: ImageRepository,
    val analytics: AnalyticsTracker,
    val presetId: ValidId,
    val source: String?
) : BaseViewModel(application) {
    /**
     * Receives the saved invite image path posted by ChallengeInviteShareCoroutine.
     */
    val shareUri = MutableStateLiveData<Uri>(false)

    val promiseState = MutableStateLiveData<ChallengePromiseFragmentArgs>(false)

    /** The challenge drawn on the invite card. */
    val challengeView: LiveData<ChallengeView?> = challengeRepository.challengeFlow(presetId).asLiveData(coroutineContext)

    /** Saves the invite card as an image and offers it to the share sheet ([shareUri]). */
    fun sharePrepare(bitmap: Bitmap, isBet: Boolean) {
        launch { ChallengeInviteShareCoroutine(this@ChallengeInviteViewModel, bitmap, isBet).run() }
    }

    /** The invite step is over: on to the promise, with or without a bet. */
    fun done(isBet: Boolean) {
        promiseState.postValue(ChallengePromiseFragmentArgs(presetId, isBet, source))
    }
}
