package app.viewmodel

import analytics.AnalyticsTracker
import android.app.Application
import android.net.Uri
import base.BaseViewModel
import base.MutableStateLiveData
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragmentArgs
import images.ImageRepository
import repository.ChallengeRepository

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
}
