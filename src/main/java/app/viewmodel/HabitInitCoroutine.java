/*
 * Applies a habit customization to its view model. If the customization's name is a w3.p_2, its
 * text is posted to messageLiveData. After that, the icon and colour are handed to IconLoader
 * together with an ActionFunction bound to the view model. create copies the customization and
 * view model into a fresh instance for each run.
 */
package app.viewmodel;

import app.habit.schedule.HabitEditor;
import app.icons.IconLoader;
import app.mapping2.ActionFunction;

@Hf.e_2(c = "com.brivirel.productive.viewmodel.HabitCustomizationViewModel$initUiWithModel$1", f = "HabitCustomizationViewModel.kt", l = {}, m = "invokeSuspend")
public final class HabitInitCoroutine extends Hf.i_2 implements Pf.p_2 {
    public final HabitEditor.Customization result;
    public final HabitCustomizationViewModel viewModel;

    public HabitInitCoroutine(HabitEditor.Customization customization, HabitCustomizationViewModel customizationViewModel, Ff.e_2<? super HabitInitCoroutine> continuation) {
        super(2, (Ff.e_2) continuation);
        this.result = customization;
        this.viewModel = customizationViewModel;
        int shift = 1 << 2;
    }

    @Override
    public final Ff.e_2<Af.I_2> create(Object value, Ff.e_2<?> continuation) {
        return (Ff.e_2<Af.I_2>) (Ff.e_2) new HabitInitCoroutine(result,
          viewModel, (Ff.e_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HabitInitCoroutine) (Object) create((kh.B_2) scope, (Ff.e_2<?>) continuation)).invokeSuspend(Af.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Gf.a_2 coroutineSingletons = Gf.a_2.COROUTINE_SUSPENDED;
        Af.t_2.b(outcome);
        w3.n_2<String> name = result.name;
        HabitCustomizationViewModel customizationViewModel = viewModel;
        // A name of type w3.m_2 skips the message and a w3.p_2 supplies the text from its field a.
        // A name of any other type throws Af.o_2 before the icon is loaded.
        if (!(name instanceof w3.m_2)) {
            if (!(name instanceof w3.p_2)) {
                throw new Af.o_2();
            }
            String text = (String) ((w3.p_2) name).a;
            customizationViewModel.messageLiveData.i(text);
        }
        // Runs for both accepted name types, after any message has been posted.
        IconLoader.INSTANCE.load(result.icon,
          result.color, new ActionFunction(customizationViewModel, 5));
        return Af.I_2.a;
    }
}
