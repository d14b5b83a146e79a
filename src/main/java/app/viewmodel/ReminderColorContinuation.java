/*
 * Continuation object for HabitDetailsViewModel.getReminderColor. On resume it stores the value in
 * result, sets the sign bit of stateBits, and calls getReminderColor again with null and this
 * object. This class leaves the viewModel field null; owner is the fixed instance the call returns
 * to.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitDetailsViewModel", f = "HabitDetailsViewModel.kt", l = {341}, m = "getReminderColor")
public final class ReminderColorContinuation extends ContinuationImpl {
    public HabitDetailsViewModel viewModel;

    public Object result;

    public int stateBits;

    public final HabitDetailsViewModel owner;

    public ReminderColorContinuation(HabitDetailsViewModel habitDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = habitDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.getReminderColor(null, this);
    }

}
