/*
 * Continuation object for HabitDetailsViewModel.mapToHeaderModel. When resumed, it saves the value
 * in result, marks stateBits and calls mapToHeaderModel again with this object as the
 * continuation. This class itself writes only result and stateBits; the other fields start at null
 * or 0 and are left for mapToHeaderModel to use.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.CompositeHabit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitDetailsViewModel", f = "HabitDetailsViewModel.kt", l = {186}, m = "mapToHeaderModel")
public final class MapToHeaderModelContinuation extends ContinuationImpl {
    public Object result;

    public int stateBits;

    public HabitDetailsViewModel.ColorScheme colorScheme;

    public int count;

    public String summary;

    public HabitDetailsViewModel.ReminderState reminderState;

    public String habitName;

    public CompositeHabit habit;

    public int index;

    public final HabitDetailsViewModel owner;

    public MapToHeaderModelContinuation(HabitDetailsViewModel habitDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = habitDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is 0x80000000, so the OR sets only the sign bit and keeps the low
        // bits; a value of 1 becomes -2147483647.
        this.stateBits |= Integer.MIN_VALUE;
        return HabitDetailsViewModel.mapToHeaderModel(owner, null, null, this);
    }

}
