package privacy.settings.ui;

import state.compose.h0_2;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.r0_2;
import brimedex.experiments.ExperimentsViewModel;
import app.habit.schedule.ActionDispatchFunction;
import app.habit.schedule.ChangeCheckFunction;
import app.habit.schedule.IChallengeRepository;
import app.layout.ColumnLayout;
import app.promise.ChallengePromiseState;
import app.evdaro.DebugMenuItem;
import app.viewmodel.CancelProposalViewModel;
import app.viewmodel.ChallengeViewModel;
import app.viewmodel.HabitDetailsViewModel;
import zenrotec.BackendChosenCoroutine;
import zenrotec.ZenroTecViewModel;
import zenrotec.SelectableEndpoint;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment;
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockFragment;
import com.brivirel.productive.ui.screens.main.MainActivity;
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment;
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment;
import com.brivirel.productive.ui.screens.today.RecordsFragment;
import com.dormevan.brimedex.ui.mainscreen.BrimeDexEvent;
import com.dormevan.brimedex.ui.mainscreen.BrimeDexFragment;
import com.dormevan.brimedex.ui.mainscreen.BrimeDexViewModel;
import com.dormevan.brimedex.ui.mainscreen.ToggleClickedCoroutine;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import me.toptas.fancyshowcase.FancyShowCaseView;
import org.threeten.bp.LocalDate;
import s0.F_2;

/**
 * Shared single-argument callback; {@code classId} selects which handler runs against {@code target}.
 */
// Left out (on compile-excludes.txt): the classIds of DispatchingFunction other than 4 (MainActivity's, compiled
// there), the other parts of this R8-merged lambda group (obfuscated Compose state, the debug menu's and other screens'
// handlers, declared nowhere or left out). Lines kept as they were.
final class DispatchingFunctionOtherParts implements Function1 {
    public final int classId;
    public final Object target;

    @Override
    public final Object invoke(Object p1) {
        // p1 and target are cast per case, so a wrong type for the given classId throws
        // ClassCastException. Every classId not listed here falls through to the default branch.
        switch (this.classId) {
            case 0:
                TrackerListItem trackerListItem = (TrackerListItem) p1;
                h0_2 mutableState = (h0_2) this.target;
                mutableState.setValue(trackerListItem);
                return Unit.INSTANCE;
            case 1:
                SelectableEndpoint endpoint = (SelectableEndpoint) p1;
                ZenroTecViewModel zenroTecViewModel = (ZenroTecViewModel) this.target;
                // Launched in the view model's scope, so the endpoint switch is cancelled if that
                // view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(zenroTecViewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new BackendChosenCoroutine(zenroTecViewModel, endpoint, null));
                return Unit.INSTANCE;
            case 2:
                F_2 it = (F_2) p1;
                // Runs the callback only when focus is gained. Losing focus does nothing.
                if (it.getHasFocus()) {
                    ((Function0) this.target).invoke();
                }
                return Unit.INSTANCE;
            case 3:
                HabitDetailsViewModel.Streak streak = (HabitDetailsViewModel.Streak) p1;
                HabitDetailsFragment habitDetailsFragment = (HabitDetailsFragment) this.target;
                return HabitDetailsFragment.handleStreak(habitDetailsFragment, streak);
            case 5:
                String clickedElementId = (String) p1;
                r0_2 viewModelLazy = (r0_2) this.target;
                BrimeDexViewModel brimeDexViewModel = BrimeDexFragment.onCreateView$lambda$1(viewModelLazy);
                DebugMenuItem debugMenuItem = brimeDexViewModel.menuItems.findItem(clickedElementId);
                if (debugMenuItem instanceof DebugMenuItem.DebugMenuToggle) {
                    // Runs in GlobalScope on the main dispatcher, so the toggle work is not tied
                    // to the fragment's or view model's lifetime.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            new ToggleClickedCoroutine((DebugMenuItem.DebugMenuToggle) debugMenuItem, brimeDexViewModel, null));
                } else if (debugMenuItem instanceof DebugMenuItem.DebugMenuSection) {
                    brimeDexViewModel.events.i(new BrimeDexEvent.OpenSection(clickedElementId));
                } else if (debugMenuItem instanceof DebugMenuItem.DebugMenuInfo) {
                    brimeDexViewModel.events.i(new BrimeDexEvent.ShowInfo(((DebugMenuItem.DebugMenuInfo) debugMenuItem).message));
                } else if (debugMenuItem instanceof DebugMenuItem.DebugMenuAction) {
                    // Actions need no handling on click.
                } else {
                    // A null lookup means the id is unknown and is reported as ItemNotFound. Any
                    // other non-null item type throws.
                    if (debugMenuItem != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                    brimeDexViewModel.events.i(BrimeDexEvent.ItemNotFound.INSTANCE);
                }
                return Unit.INSTANCE;
            case 6:
                CancelProposalViewModel.CancelResult cancelResult = (CancelProposalViewModel.CancelResult) p1;
                HabitsLockFragment habitsLockFragment = (HabitsLockFragment) this.target;
                return HabitsLockFragment.handleCancelResult(habitsLockFragment, cancelResult);
            case 7:
                LocalDate newValue = (LocalDate) p1;
                HabitFiniteGoalFragment habitFiniteGoalFragment = (HabitFiniteGoalFragment) this.target;
                return HabitFiniteGoalFragment.handleDate(habitFiniteGoalFragment, newValue);
            case 8:
                ChallengePromiseState state = (ChallengePromiseState) p1;
                RecordsBaseFragment recordsBaseFragment = (RecordsBaseFragment) this.target;
                return RecordsBaseFragment.handleState(recordsBaseFragment, state);
            case 9:
                Af.q_2 value = (Af.q_2) p1;
                RecordsFragment recordsFragment = (RecordsFragment) this.target;
                return RecordsFragment.handleValue(recordsFragment, value);
            case 10:
                ValidId id = (ValidId) p1;
                ChallengeViewModel challengeViewModel = (ChallengeViewModel) this.target;
                IChallengeRepository challengeRepository = challengeViewModel.challengeRepository;
                // The date is read once, so the lookup and the final step agree on the day even
                // across midnight.
                LocalDate dateOnly = LocalDate.now();
                return challengeRepository.dataSource.find(id, dateOnly)
                        .then(new ColumnLayout(new ChangeCheckFunction(0), 1))
                        .then(new ActionDispatchFunction(challengeRepository, 0))
                        .thenApply(new ChallengeLambda(1, dateOnly, id));
            // Any classId above 10 lands here. p1 must be a non-null Boolean, or the cast or
            // unboxing throws.
            default:
                ((ExperimentsViewModel) this.target).uiState.i(null, ((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * The target comes first and the classId second, the reverse of the field order.
     */
    public DispatchingFunctionOtherParts(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
