/*
 * Holds the reminder setup screen's state: a LiveData list of reminder rows and four one-shot
 * event holders for the time picker, a reminder id, a toggle flag and closing. updateItems turns
 * reminder entities into HabitReminderItem rows and replaces the whole list in one setValue.
 */
package app.viewmodel;

import android.app.Application;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.ui.screens.new_habit.reminder.ReminderItemAdapter;
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel;

import java.util.ArrayList;
import java.util.List;

import com.brivirel.productive.data.model.entity.HabitReminderEntity;
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitReminderItem;

import androidx.lifecycle.MutableLiveData;
import app.prefs3.BaseCoroutineViewModel;
import app.prefs3.SingleEventLiveData;
import app.challenge2.SubsHook;
import kotlin.Unit;
import app.permission.NotificationsStatus;
import app.paywall.PaywallLauncher;
import app.config.strings.PreferenceStore;

public final class ReminderSetupViewModel extends BaseCoroutineViewModel {
    public static final int DEFAULT_MODE = 0;
    public final SubsHook subsHook;
    public final PaywallLauncher paywallLauncher;
    public final PreferenceStore preferencesRepository;
    public final NotificationsStatus notificationsStatus;
    /**
     * items has no value until updateItems first runs, so observers see nothing before then.
     */
    public final MutableLiveData<List<ReminderItemAdapter<?>>> items;
    public final SingleEventLiveData<HabitReminderTimeModel> timePickerEvent;
    public final SingleEventLiveData<ValidId> reminderIdEvent;
    public final SingleEventLiveData<Boolean> toggleEvent;
    public final SingleEventLiveData<Unit> closeEventData;
    // Same instance as closeEventData, exposed without its type argument.
    public final SingleEventLiveData closeEvent;

    public ReminderSetupViewModel(Application application, SubsHook subsHook, PaywallLauncher paywallLauncher, PreferenceStore preferencesRepository, NotificationsStatus notificationsStatus) {
        super(application);
        this.subsHook = subsHook;
        this.paywallLauncher = paywallLauncher;
        this.preferencesRepository = preferencesRepository;
        this.notificationsStatus = notificationsStatus;
        items = new MutableLiveData<>();
        // Every SingleEventLiveData in this class is built with the same false argument. Keep new
        // holders consistent with these.
        timePickerEvent = new SingleEventLiveData<>(false);
        reminderIdEvent = new SingleEventLiveData<>(false);
        toggleEvent = new SingleEventLiveData<>(false);
        closeEventData = new SingleEventLiveData<>(false);
        closeEvent = closeEventData;
    }

    /** Publishes the editor's reminders as list rows (the reminders screen's updateItems). */
    public final void updateItems(List<HabitReminderEntity> reminders) {
        // A new list is built on every call, so the list posted earlier is replaced, never
        // changed; an empty input posts an empty list, not null.
        List<ReminderItemAdapter<?>> rows = new ArrayList<>();
        for (HabitReminderEntity entity : reminders) {
            // Each row keeps the entity id in its string form together with the time; a null id
            // throws NullPointerException from toString.
            rows.add(new HabitReminderItem(entity.getId().toString(), entity.getTime()));
        }
        // setValue must be called on the main thread; from a background thread LiveData throws
        // IllegalStateException.
        items.setValue(rows);
    }
}
