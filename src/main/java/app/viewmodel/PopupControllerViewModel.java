package app.viewmodel;

import android.app.Application;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.PopupEntity;

import app.data.challenge.HabitStatsCounter;
import app.data.challenge.PopupGate;

import app.habit.schedule.DailyStatsCounter;

import kotlin.Pair;
import kotlin.Triple;

import lifecycle.BaseViewModel;
import lifecycle.MutableStateLiveData;

import popups.PopupResources;

import proposals.ProposalsController;

import org.threeten.bp.LocalDate;

/**
 * Android: com.brivirel.productive.viewmodel.PopupControllerViewModel
 */
public final class PopupControllerViewModel extends BaseViewModel {

    public final HabitStatsCounter preferences;

    public final PopupResources pickerData;

    public final PopupGate popupStore;

    public final MutableStateLiveData<Triple<LocalDate, Integer, Integer>> showPopupEvent;

    public final MutableStateLiveData<Pair<LocalDate, Integer>> closePopupEvent;

    /**
     * The constructor never sets this, so it starts as null.
     */
    public kh.C0_2 currentJob;

    public w3.n_2<ValidId> currentHabitId;

    public final DailyStatsCounter tracker;

    public final ProposalsController resourceProvider;

    public PopupControllerViewModel(Application application, HabitStatsCounter preferences, PopupResources pickerData, PopupGate popupStore, DailyStatsCounter tracker, ProposalsController resourceProvider) {
        super(application);
        this.preferences = preferences;
        this.pickerData = pickerData;
        this.popupStore = popupStore;
        this.tracker = tracker;
        this.resourceProvider = resourceProvider;
        this.showPopupEvent = new MutableStateLiveData<>(false);
        this.closePopupEvent = new MutableStateLiveData<>(false);
        // Starts as w3.m_2.a, the same value ValidIdMapper returns for any non-ValidId input.
        this.currentHabitId = w3.m_2.a;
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
