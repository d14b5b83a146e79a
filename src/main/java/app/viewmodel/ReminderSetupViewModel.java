package app.viewmodel;

import android.app.Application;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.ui.screens.new_habit.reminder.ReminderItemAdapter;
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel;

import java.util.List;

import base.BaseViewModel;
import base.MutableStateLiveData;
import app.challenge2.SubsHook;
import kotlin.Unit;
import app.permission.NotificationsStatus;
import app.paywall.PaywallLauncher;
import preferences.PreferencesRepository;

/**
 * Holds reminder setup state and one-shot event holders. Nothing is loaded here, so every holder
 * starts empty until a caller sets it.
 */
public final class ReminderSetupViewModel extends BaseViewModel {
    public static final int DEFAULT_MODE = 0;
    public final SubsHook subsHook;
    public final PaywallLauncher paywallLauncher;
    public final PreferencesRepository preferencesRepository;
    public final NotificationsStatus notificationsStatus;
    public final androidx.lifecycle.O_2<List<ReminderItemAdapter<?>>> items;
    public final MutableStateLiveData<HabitReminderTimeModel> timePickerEvent;
    public final MutableStateLiveData<ValidId> reminderIdEvent;
    public final MutableStateLiveData<Boolean> toggleEvent;
    public final MutableStateLiveData<Unit> closeEventData;
    // Same instance as closeEventData, exposed without its type argument.
    public final MutableStateLiveData closeEvent;

    public ReminderSetupViewModel(Application application, SubsHook subsHook, PaywallLauncher paywallLauncher, PreferencesRepository preferencesRepository, NotificationsStatus notificationsStatus) {
        super(application);
        this.subsHook = subsHook;
        this.paywallLauncher = paywallLauncher;
        this.preferencesRepository = preferencesRepository;
        this.notificationsStatus = notificationsStatus;
        items = new androidx.lifecycle.O_2<>();
        // Every MutableStateLiveData in this class is built with the same false argument. Keep new
        // holders consistent with these.
        timePickerEvent = new MutableStateLiveData<>(false);
        reminderIdEvent = new MutableStateLiveData<>(false);
        toggleEvent = new MutableStateLiveData<>(false);
        closeEventData = new MutableStateLiveData<>(false);
        // closeEvent is an alias rather than a second holder. Replacing either field with a fresh
        // instance would split observers between two objects.
        closeEvent = closeEventData;
    }
}
