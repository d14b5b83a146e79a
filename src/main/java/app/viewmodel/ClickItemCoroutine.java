package app.viewmodel;

import app.ids.IdentifiedItem;
import app.ids.ValidIdAdapter;
import com.brivirel.productive.ui.screens.category.CategoryDispatchFunction;
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload;

@Hf.e_2(c = "com.brivirel.productive.viewmodel.HabitsViewModel$clickItem$1", f = "HabitsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClickItemCoroutine extends Hf.i_2 implements Pf.p_2 {
    public final IdentifiedItem item;
    public final HabitsViewModel viewModel;
    public final int index;

    public ClickItemCoroutine(IdentifiedItem identifiedItem, HabitsViewModel habitsViewModel, int index, Ff.e_2 continuation) {
        super(2, continuation);
        this.item = identifiedItem;
        this.viewModel = habitsViewModel;
        this.index = index;
    }

    @Override
    public final Ff.e_2 create(Object value, Ff.e_2 continuation) {
        HabitsViewModel habitsViewModel = this.viewModel;
        return new ClickItemCoroutine(this.item, habitsViewModel, this.index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClickItemCoroutine) create((kh.B_2) scope, (Ff.e_2) continuation)).invokeSuspend(Af.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Gf.a_2 coroutineSingletons = Gf.a_2.COROUTINE_SUSPENDED;
        Af.t_2.b(outcome);
        w3.n_2 maybeFetchValidIds = ValidIdAdapter.fetchValidIds(item);
        HabitsViewModel habitsViewModel = viewModel;

        w3.n_2 validIds = maybeFetchValidIds.a(new CategoryDispatchFunction(habitsViewModel, 6));
        // A w3.m_2 result publishes nothing. A w3.p_2 result publishes its DetailsPayload paired
        // with the clicked index. Any other type throws Af.o_2.
        if (!(validIds instanceof w3.m_2)) {
            if (!(validIds instanceof w3.p_2)) {
                throw new Af.o_2();
            }
            DetailsPayload detailsPayload = (DetailsPayload) ((w3.p_2) validIds).a;
            habitsViewModel.payloadState.i(new Af.q_2<>(detailsPayload, new Integer(index)));
        }
        return Af.I_2.a;
    }
}
