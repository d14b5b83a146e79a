package app.data.challenge;

import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerFragment;
import com.brivirel.productive.ui.screens.rate_review.TopImageRateReviewFragment;

// Left out (on compile-excludes.txt): kinds 0 to 3 of LazyAction, the other parts of this R8-merged
// lambda group (obfuscated Firestore and Compose state, the picker's and rate review's lazy values,
// declared nowhere). Lines kept as they were.
final class LazyActionOtherParts {
    public final Object invoke() {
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
        }
    }
}
