/*
 * One Function0 whose classId picks the receiver type and the work: 0 finishes a
 * PrivacyBannerActivity, 1 builds view model parameters from an OnboardingCreateFragment, and
 * every other id does the same from a RecordsStatFragment.
 */
package app.legal3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.brivirel.productive.legal.PrivacyBannerActivity;
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment;
import com.brivirel.productive.ui.screens.records.RecordsStatFragment;

public final class FragmentAction implements Function0 {
    public final int classId;
    public final Object receiver;

    public FragmentAction(Object obj, int classId) {
        this.classId = classId;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((PrivacyBannerActivity) this.receiver).finish();
                return Unit.INSTANCE;
            case 1:
                return OnboardingCreateFragment.createViewModelParameters((OnboardingCreateFragment) this.receiver);
            // Every id other than 0 and 1, negatives included, lands here, so the receiver must be
            // a RecordsStatFragment or the cast fails.
            default:
                return RecordsStatFragment.createViewModelParameters((RecordsStatFragment) this.receiver);
        }
    }
}
