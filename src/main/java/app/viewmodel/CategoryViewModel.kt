/*
 * Loads one category's display data when created and turns taps on preset rows into one-shot
 * events for the editor and info-text screens. The init block logs an event, looks the category up
 * by categoryId and posts the title text, background drawable id and color value to categoryInfo.
 * Both tap handlers fetch the preset's details by its id, then post to editorPayload or infoText
 * for observers to read. Posting lets that work run off the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.challenge2.ThresholdCheck
import app.core.ChallengePromiseState
import app.analytics2.CompositeHabitWriter
import app.events.CategoryEvent
import app.data.challenge.DailyCountHolder
import app.data.challenge.HabitDataSource
import app.data.challenge.ResultHolder
import app.paywall.PaywallLauncher
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import app.resources2.getDrawableId
import app.resources2.getStringRes
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.ui.screens.category.PresetItem
import com.brivirel.productive.ui.screens.infoText.InfoTextRequest
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CategoryViewModel(
    application: Application,
    val categoryRepository: ResultHolder,
    habitDataSource: HabitDataSource,
    val categoryUseCase: DailyCountHolder,
    private val analytics: ThresholdCheck,
    private val eventLogger: CompositeHabitWriter,
    val settings: PaywallLauncher,
    val categoryId: ValidId
) :
    BaseCoroutineViewModel(application) {

    /**
     * Holds the category's title string, background drawable resource id and color int, in that
     * order.
     */
    val categoryInfo: MutableLiveData<Triple<String, Int, Int>> = MutableLiveData<Triple<String, Int, Int>>()
    val editorPayload = SingleEventLiveData<EditorPayload>(initiallyActive = false)
    val infoText = SingleEventLiveData<InfoTextRequest>(initiallyActive = false)

    val resultState = SingleEventLiveData<ChallengePromiseState<Any>>(initiallyActive = false)
    val savingState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val deletingState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    init {
        // postValue, not setValue, is used because this coroutine need not run on the main thread.
        launch {

            eventLogger.tracker.track(CategoryEvent(3))

            // Nothing is sent to categoryInfo when no category has the id, so observers then see
            // no value.
            categoryRepository.result.getCategoryById(categoryId)
                ?.let { categoryEntity ->
                    categoryInfo.postValue(
                        Triple(
                        application.getStringRes(categoryEntity.title),
                        application.getDrawableId(categoryEntity.background),
                        categoryEntity.color.v
                    ))
                }
        }
    }

    /** A preset row opens the editor with that preset, for a new habit (a one-time preset's editor is the one-time task's). */
    internal suspend fun handleCategoryClick(item: PresetItem) {
        // A preset that cannot be found yields null here, so oneTime is then false and the editor
        // opens as for a repeating habit.
        val oneTime = categoryUseCase.dailyCount.getPresetDetail(ValidId(item.id.toLong()))?.repeat == Repeat.ONE_TIME
        // InvalidId in the first slot means no existing habit is being edited; the preset id is
        // the same Long converted from item.id.
        editorPayload.postValue(EditorPayload(InvalidId(), ValidId(item.id.toLong()), oneTime))
    }

    /** A preset's info button opens its info text, when the preset has one. */
    internal suspend fun handleCategoryInfoClick(item: PresetItem) {
        // Nothing is posted when the preset is missing or its infoTextId is not a ValidId.
        val infoTextId = categoryUseCase.dailyCount.getPresetDetail(ValidId(item.id.toLong()))?.infoTextId
        if (infoTextId is ValidId) infoText.postValue(InfoTextRequest(infoTextId, InfoTextType.HABIT))
    }
}
