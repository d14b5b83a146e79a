/*
 * View model behind the challenges tutorial coach marks. It holds the current OnboardingStep and a
 * pair of screen rectangles for each step. Each rectangle comes from a lazy initializer set up in
 * the constructor, so it is built once, on first read. step2 and step3 launch main-thread
 * coroutines that change the step. load sets an event with cancel set to true, and onReady passes
 * the TUTORIAL_CHALLENGE key to the analytics controller.
 */
package app.viewmodel;

import android.app.Application;
import android.graphics.Rect;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;

import app.core.ChallengePromiseState;
import app.data.challenge.LazyAction;
import app.legal3.SettingsAction;
import app.legal3.SubscriptionAction;
import app.prefs3.SingleEventLiveData;
import app.proposal.ProposalsController;
import app.providers.ServiceFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ChallengesTutorialViewModel extends BaseViewModel<ChallengePromiseState<? extends Object>> {
   public final ProposalsController analytics;
   public final SingleEventLiveData<Pair<Rect, Rect>> step1Rects;
   /**
    * ChallengesTutorialStep2Job sets this to (contentRect, navRect), in that order.
    */
   public final SingleEventLiveData<Pair<Rect, Rect>> step2Rects;
   public final SingleEventLiveData<ChallengePromiseState<Object>> stepContent;
   public final MutableLiveData<OnboardingStep> currentStep;
   /**
    * contentRect and navRect are built from this view model, anchorRect and fabRect from the
    * application; none is built until its first getValue.
    */
   public final Lazy<Rect> anchorRect;
   public final Lazy<Rect> contentRect;
   public final Lazy<Rect> fabRect;
   public final Lazy<Rect> navRect;

   public ChallengesTutorialViewModel(Application application, ProposalsController analytics) {
      super(application);
      this.analytics = analytics;
      this.step1Rects = new SingleEventLiveData<>(false);
      this.step2Rects = new SingleEventLiveData<>(false);
      this.stepContent = new SingleEventLiveData<>(false);
      this.currentStep = new MutableLiveData<>();
      this.anchorRect = LazyKt.lazy(new ServiceFactory<Rect>(application, 5));
      this.contentRect = (Lazy) LazyKt.lazy(new LazyAction(this, 4));
      this.fabRect = (Lazy) LazyKt.lazy(new SettingsAction(application, 2));
      this.navRect = (Lazy) LazyKt.lazy(new SubscriptionAction(this, 3));
   }

   @Override
   public final void load() {
      // load fetches nothing: it sets a cancel result on the base class's events right away.
      CancelResultValue cancelResult = new CancelResultValue(true);
      this.getEvents().setValue(cancelResult);
   }

   @Override
   public final void onReady() {
      this.analytics.unlock("TUTORIAL_CHALLENGE");
   }

   /**
    * Step 2: step 1's coach mark led the user to open the drawer; the coach mark moves on
    * (`ChallengesTutorialStep2Job`, on the main thread, where the step's live data is set).
    */
   public final void step2() {
      BuildersKt.launch(this, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ChallengesTutorialStep2Job(this, null));
   }

   /** Step 3: the user reached the challenges; the tutorial ends (`TutorialStep3Action`). */
   public final void step3() {
      BuildersKt.launch(this, Dispatchers.getMain(), CoroutineStart.DEFAULT, new TutorialStep3Action(this, null));
   }

   /**
    * The first call runs the lazy initializer; every later call returns the same Rect.
    */
   public final Rect getAnchorRect() {
      return (Rect)this.anchorRect.getValue();
   }

   public final Rect getFabRect() {
      return (Rect)this.fabRect.getValue();
   }

   /**
    * Event that carries one cancel flag; equals, hashCode and toString depend on that flag alone.
    */
   public static final class CancelResultValue implements ActionStateViewModel.UiEvent {
      public final boolean cancel;

      public CancelResultValue(boolean cancel) {
         this.cancel = cancel;
      }

      @Override
      public final boolean equals(Object other) {
         // Identity returns true at once; otherwise only another CancelResultValue with the same
         // flag is equal. e.g. Result(cancel=true) equals a second Result(cancel=true), but not
         // Result(cancel=false) or an object of another type.
         if (this != other) {
            if (other instanceof CancelResultValue) {
               CancelResultValue otherResult = (CancelResultValue)other;
               if (this.cancel == otherResult.cancel) {
                  return true;
               }
            }
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         // Matches equals: equal flags give equal hashes, 1231 for true and 1237 for false.
         return Boolean.hashCode(this.cancel);
      }

      @Override
      public final String toString() {
         // Prints as Result(cancel=true) or Result(cancel=false); the text starts with Result, not
         // with the class name.
         return new StringBuilder("Result(cancel=").append(this.cancel).append(")").toString();
      }
   }
}
