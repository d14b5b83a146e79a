/*
 * Continuation object for NewHabitViewModel.saveValid. On resume it stores the value in result,
 * sets the sign bit of label, and calls saveValid again with null, 0 and this object. Here the
 * sign bit goes into label, not flags. This class sets none of flags, habit, validId or viewModel.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.CompositeHabit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.NewHabitViewModel", f = "NewHabitViewModel.kt", l = {543}, m = "saveValid")
public final class SaveValidContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public CompositeHabit habit;

    public w3.n_2 validId;

    public int flags;

    public NewHabitViewModel viewModel;

    public final NewHabitViewModel owner;

    public SaveValidContinuation(NewHabitViewModel newHabitViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = newHabitViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NewHabitViewModel.saveValid(owner, null, 0, this);
    }

}
