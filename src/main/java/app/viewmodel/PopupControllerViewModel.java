package app.viewmodel;

import android.app.Application;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.PopupEntity;

import app.data.challenge.HabitStatsCounter;
import app.data.challenge.PopupGate;

import app.habit.schedule.DailyStatsCounter;
import app.prefs3.BaseCoroutineViewModel;
import app.prefs3.SingleEventLiveData;
import app.proposal.ProposalsController;

import arrow.core.None;
import arrow.core.Option;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import popups.PopupResources;

import org.threeten.bp.LocalDate;

/**
 * Android: com.brivirel.productive.viewmodel.PopupControllerViewModel
 */
public final class PopupControllerViewModel extends BaseCoroutineViewModel {

    public final HabitStatsCounter preferences;

    public final PopupResources pickerData;

    public final PopupGate popupStore;

    public final SingleEventLiveData<Triple<LocalDate, Integer, Integer>> showPopupEvent;

    public final SingleEventLiveData<Pair<LocalDate, Integer>> closePopupEvent;

    /**
     * The constructor never sets this, so it starts as null.
     */
    public Job currentJob;

    public Option<ValidId> currentHabitId;

    public final DailyStatsCounter tracker;

    public final ProposalsController proposalsController;

    public PopupControllerViewModel(Application application, HabitStatsCounter preferences, PopupResources pickerData, PopupGate popupStore, DailyStatsCounter tracker, ProposalsController proposalsController) {
        super(application);
        this.preferences = preferences;
        this.pickerData = pickerData;
        this.popupStore = popupStore;
        this.tracker = tracker;
        this.proposalsController = proposalsController;
        this.showPopupEvent = new SingleEventLiveData<>(false);
        this.closePopupEvent = new SingleEventLiveData<>(false);
        // Starts as None, the same value ValidIdMapper returns for any non-ValidId input.
        this.currentHabitId = None.INSTANCE;
    }

    /** The day-finished pop-up to show: (date, title, message). */
    public final SingleEventLiveData<Triple<LocalDate, Integer, Integer>> getPopup1Event() {
        return showPopupEvent;
    }

    /** The streak pop-up to show: (date, streak days). */
    public final SingleEventLiveData<Pair<LocalDate, Integer>> getPopup2Event() {
        return closePopupEvent;
    }

    /** Works out which pop-up (if any) the given date earns; a newer date replaces a running check. */
    public final void showPopupsFor(LocalDate date) {
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        currentJob = BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowPopupsHandler(this, date, null));
    }

    /** The day-finished pop-up was closed: the streak pop-up may follow. */
    public final void popup1Closed(LocalDate date) {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Popup1ClosedHandler(this, date, null));
    }

    /** The streak pop-up was closed: pending proposals may follow. */
    public final void popup2Closed(LocalDate date) {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Popup2ClosedHandler(this, null));
    }

    // ========== Static helpers ==========

    public static final void saveSeenPopup(PopupControllerViewModel controller, LocalDate date, PopupEntity.Type type, boolean seen) {
        // Builds a new entity on every call. Whether a second save for the same date and type
        // replaces the first is left to repository.savePopup.
        PopupEntity popupEntity = new PopupEntity(date, type, seen);
        PopupGate popupStore = controller.popupStore;
        popupStore.repository.savePopup(popupEntity);
    }
}
