/*
 * Coroutine body that moves the challenges tutorial to its second step. It sets STEP_2 as the
 * current step, then sets step2Rects to one pair made of the content rectangle and the navigation
 * rectangle. ChallengesTutorialViewModel.step2 launches it on the main dispatcher, and it finishes
 * without suspending.
 */
package app.viewmodel;

import android.graphics.Rect;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.ChallengesTutorialViewModel$step2$1", f = "ChallengesTutorialViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChallengesTutorialStep2Job extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final ChallengesTutorialViewModel viewModel;

   public ChallengesTutorialStep2Job(ChallengesTutorialViewModel viewModel, Continuation<? super ChallengesTutorialStep2Job> completion) {
      // Arity 2 matches Function2: the coroutine scope and the continuation that invoke receives.
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ChallengesTutorialStep2Job(this.viewModel, (Continuation) completion));
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      // Each invoke builds a new instance through create and runs its body at once, with Unit as
      // the resumed result.
      return ((ChallengesTutorialStep2Job)(Object)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ChallengesTutorialViewModel model = this.viewModel;
      model.currentStep.setValue(OnboardingStep.STEP_2);
      // Reading contentRect and navRect runs each one's lazy initializer on first use; later reads
      // return the same Rect objects, so each later step-2 pair holds those same instances.
      Pair rects = new Pair((Rect)model.contentRect.getValue(), (Rect)model.navRect.getValue());
      model.step2Rects.setValue(rects);
      return Unit.INSTANCE;
   }
}
