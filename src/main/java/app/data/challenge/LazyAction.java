package app.data.challenge;

import app.viewmodel.ChallengesTutorialViewModel;

import android.graphics.Rect;

import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerFragment;
import com.brivirel.productive.ui.screens.rate_review.TopImageRateReviewFragment;

// Shared no-argument action; kind selects what is done with target
public final class LazyAction implements Pf.a_2 {

    public final Object target;
    public final int kind;

    public LazyAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // target must be of the type each case casts to, or ClassCastException is thrown.
        switch (kind) {
            case 0:
                com.google.firebase.firestore.e_2 registration = (com.google.firebase.firestore.e_2) target;
                com.google.firebase.firestore.core.e_2 eventListener = registration.a;
                com.google.firebase.firestore.core.q_2 client = registration.b;
                com.google.firebase.firestore.core.C_2 queryListener = registration.c;
                // The listener flag is set before the task is queued on client.d.
                eventListener.c = true;
                // Fails fast with NullPointerException if client is null.
                client.getClass();
                Vd.b_2 task = new Vd.b_2(3, client, queryListener);
                client.d.b(task);
                return Af.I_2.a;
            case 1:
                return ResourcePickerFragment.provideLazyValue((ResourcePickerFragment) target);
            case 2:
                a0.h0_2 state = (a0.h0_2) target;
                // Flips the stored boolean; a null value throws NullPointerException on unboxing.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Af.I_2.a;
            case 3:
                return TopImageRateReviewFragment.provideLazyValue((TopImageRateReviewFragment) target);
            default:
                // Any kind outside 0 to 3 lands here, so target must then be a
                // ChallengesTutorialViewModel.
                ChallengesTutorialViewModel challengesTutorialViewModel = (ChallengesTutorialViewModel) target;
                // Left and top are the anchor's centre, while right and bottom take its width and
                // height; e.g. anchor (10,20,50,60) gives Rect(30,40,40,40).
                Rect rect = new Rect(challengesTutorialViewModel.getAnchorRect().left + (challengesTutorialViewModel.getAnchorRect().width() / 2), challengesTutorialViewModel.getAnchorRect().top + (challengesTutorialViewModel.getAnchorRect().height() / 2), challengesTutorialViewModel.getAnchorRect().width(), challengesTutorialViewModel.getAnchorRect().height());
                return rect;
        }
    }
}
