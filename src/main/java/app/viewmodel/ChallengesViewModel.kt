package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.MutableStateLiveData
import app.config.strings.PreferencesRepository
import app.data.challenge.ChallengeRepository
import app.data.challenge.ChallengeStore
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenges.ChallengeActiveItem
import com.brivirel.productive.ui.screens.challenges.ChallengeRegularItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ChallengesViewModel(
    application: Application,
    private val challengeRepository: ChallengeRepository,
    private val challengeStore: ChallengeStore,
    private val calendarStore: PreferencesRepository
) : BaseViewModel(application) {

    val payloadEvent = MutableStateLiveData<ChallengePayload?>()

    /**
     * The map starts empty, so collectors see an empty state before the store's first emission.
     */
    val challengeMap = kotlinx.coroutines.flow.MutableStateFlow<MutableMap<String, ChallengesModel>>(mutableMapOf())

    init {
        launch {
            challengeStore.challengesFlow()
                .flowOn(Dispatchers.IO)
                .collect {
                    challengeMap.value = it
                }
        }
    }

    data class ChallengesModel(
        var activeHeaderText: String,
        var activeChallenges: List<ChallengeActiveItem>,
        var regularChallenges: List<ChallengeRegularItem>
    )

}
