/*
 * Coroutine body for the info tap on a category's preset. It turns the tapped item into a ValidId
 * through a chain of option steps and, when one is found, posts InfoTextArgs of type HABIT on the
 * view model's infoText. create and invoke only rebuild the action with the same item and view
 * model and run invokeSuspend, which never suspends.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.InfoTextType;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.ui.screens.category.PresetItem;
import com.brivirel.productive.ui.screens.infoText.InfoTextArgs;

import app.ids.ValidIdAdapter;
import app.data.query.MultiTaskFunctionOtherParts;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.functions.HabitModuleLambda;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.CategoryViewModel$infoClick$1", f = "CategoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class CategoryInfoClickAction extends SuspendLambda implements Function2 {
    public final PresetItem item;
    public final CategoryViewModel viewModel;

    public CategoryInfoClickAction(PresetItem item, CategoryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CategoryInfoClickAction(item, viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj1) {
        return ((CategoryInfoClickAction) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The chain below starts from this result for the tapped item; the view model and the
        // fixed arguments 7 and 3 feed its middle steps.
        w3.n_2 option = ValidIdAdapter.fetchValidIds(item);
        CategoryViewModel viewModel = this.viewModel;
        // AsValidIdFunction is the last mapping: any value that is not a ValidId becomes None
        // there.
        w3.n_2 result = option.a(new MultiTaskFunctionOtherParts(viewModel, 7)).b(new HabitModuleLambda(3)).a(AsValidIdFunction.INSTANCE);
        // An m_2 result posts nothing; a result that is neither m_2 nor p_2 throws
        // NoWhenBranchMatchedException.
        if (!(result instanceof w3.m_2)) {
            if (!(result instanceof w3.p_2)) {
                throw new NoWhenBranchMatchedException();
            }
            ValidId validId = (ValidId) ((w3.p_2) result).a;
            viewModel.infoText.i(new InfoTextArgs(validId, InfoTextType.HABIT));
        }
        return Unit.INSTANCE;
    }
}
