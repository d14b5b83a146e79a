package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.challenge2.ThresholdCheck
import app.analytics2.AnalyticsTracker
import app.data.challenge.DailyCountHolder
import app.data.challenge.HabitDataSource
import app.data.challenge.ResultHolder
import app.events.CategoryEvent
import app.paywall.PaywallLauncher
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import app.resources2.getDrawableId
import app.resources2.getStringRes
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.infoText.InfoTextData
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the category once on creation and exposes its title text, background drawable id and color
 * as one Triple.
 */
class CategoryViewModel(
    application: Application,
    private val categoryRepository: ResultHolder,
    habitDataSource: HabitDataSource,
    private val categoryUseCase: DailyCountHolder,
    private val analytics: ThresholdCheck,
    private val eventLogger: AnalyticsTracker,
    val settings: PaywallLauncher,
    private val categoryId: ValidId
) :
    BaseCoroutineViewModel(application) {

    val categoryInfo: MutableLiveData<Triple<String, Int, Int>> = MutableLiveData<Triple<String, Int, Int>>()
    val editorPayload = SingleEventLiveData<EditorPayload>(startSubscribed = false)
    val infoText = SingleEventLiveData<InfoTextData>(startSubscribed = false)

    val resultState = SingleEventLiveData<ChallengePromiseState<Any>>(startSubscribed = false)
    val savingState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val deletingState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    init {
        launch {

            // The event is tracked before the lookup, so it is logged even when no category
            // matches the id.
            eventLogger.tracker.track(CategoryEvent(3))

            // toOption and onSome mean nothing is sent to categoryInfo when getById finds no
            // entity, so observers then see no value.
            categoryRepository.result.getById(categoryId)
                .toOption()
                .onSome { categoryEntity ->
                    categoryInfo.i(
                        Triple(
                        application.getStringRes(categoryEntity.title),
                        application.getDrawableId(categoryEntity.background),
                        categoryEntity.color.v
                    ))
                }
        }
    }
}
