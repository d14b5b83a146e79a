/*
 * Flow whose collect behaviour is chosen by mode when it is built. Modes 0 and 1 collect a single
 * upstream flow through a wrapping collector that also gets a view model: a splash view model for
 * 0, a challenge view model for 1. Any other mode treats source as an array of flows and combines
 * them with an ExperimentsUiStateBuilder. A suspended upstream result is returned as it is;
 * otherwise collect returns Unit.
 */
package app.viewmodel;

import brimedex.experiments.CombineSuspendLambda;
import brimedex.experiments.ExperimentsUiStateBuilder;
import brimedex.experiments.ObjectArrayFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow2 implements Flow {
   // Selects which upstream/collector pairing collect() uses.
   public final int mode;
   /**
    * A Flow for modes 0 and 1 and a Flow[] otherwise. parameter must be the matching view model or
    * builder, or the casts in collect throw ClassCastException.
    */
   public final Object source;
   public final Object parameter;

   public SwitchingFlow2(int mode, Object source, Object parameter) {
      this.mode = mode;
      this.source = source;
      this.parameter = parameter;
   }

   public Object collect(final FlowCollector collector, Continuation continuation) {
      Object outcome;
      switch(this.mode) {
      case 0:
         Flow splashFlow = (Flow)this.source;
         SplashProposalCollector splashCollector = new SplashProposalCollector(collector, (SplashViewModel)this.parameter);
         outcome = splashFlow.collect((FlowCollector)splashCollector, continuation);
         // COROUTINE_SUSPENDED has to be returned unchanged so that the caller suspends and is
         // resumed later.
         if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
         }
         break;
      case 1:
         Flow challengeFlow = (Flow)this.source;
         ChallengeMapCollector challengeCollector = new ChallengeMapCollector(collector, (ChallengeViewModel)this.parameter);
         outcome = challengeFlow.collect((FlowCollector)challengeCollector, continuation);
         if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
         }
         break;
      default:
         Flow[] flows = (Flow[])this.source;
         // oh.n_2.a gets the flows twice, wrapped in ObjectArrayFactory and as the plain array,
         // along with the builder lambda and the downstream collector.
         outcome = oh.n_2.a(continuation, new ObjectArrayFactory(flows), new CombineSuspendLambda(null, (ExperimentsUiStateBuilder)this.parameter), collector, flows);
         if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
         }
      }

      return Unit.INSTANCE;
   }
}
