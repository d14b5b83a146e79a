/*
 * Coroutine body that fills the units goal screen from a HabitEditor.UnitsGoal model. It writes
 * four holders of the view model in a fixed order: the checked text, the selected unit button id,
 * the goal, and an enabled value from the repository. create and invoke only rebuild the action
 * with the same view model and model and run invokeSuspend, which never suspends.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.UnitOfMeasurement;

import app.habit.schedule.HabitEditor;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.HabitUnitsGoalViewModel$initUiWithModel$1", f = "HabitUnitsGoalViewModel.kt", l = {}, m = "invokeSuspend")
public final class UnitsGoalInitAction extends SuspendLambda implements Function2 {
    public final HabitUnitsGoalViewModel2 viewModel;
    public final HabitEditor.UnitsGoal model;

    public UnitsGoalInitAction(HabitUnitsGoalViewModel2 viewModel, HabitEditor.UnitsGoal model, Continuation<? super UnitsGoalInitAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UnitsGoalInitAction(viewModel, model, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj1) {
        return ((UnitsGoalInitAction) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HabitUnitsGoalViewModel2 viewModel = this.viewModel;
        androidx.lifecycle.K_2 textLiveData = viewModel.textLiveData;
        HabitEditor.UnitsGoal model = this.model;
        textLiveData.i(model.checkedText);
        androidx.lifecycle.K_2 selectedIdLiveData = viewModel.selectedIdLiveData;
        // getUnitButtonId receives only the view model, not model, so the button id comes from the
        // view model's own state.
        int unitButtonId = HabitUnitsGoalViewModel2.getUnitButtonId(viewModel);
        selectedIdLiveData.i(new Integer(unitButtonId));
        androidx.lifecycle.K_2 labelResLiveData = viewModel.labelResLiveData;
        int goal = model.goal;
        // labelResLiveData receives model.goal itself, boxed; no lookup is made from it.
        labelResLiveData.i(new Integer(goal));
        androidx.lifecycle.K_2 enabledLiveData = viewModel.enabledLiveData;
        UnitOfMeasurement unitOfMeasurement = model.unitOfMeasurement;
        int goalValue = model.goal;
        // monthlyRepeatCount gets the goal, the unit and true; its result is the value
        // enabledLiveData receives.
        enabledLiveData.i(viewModel.repository.monthlyRepeatCount(goalValue, unitOfMeasurement, true));
        return Unit.INSTANCE;
    }
}
